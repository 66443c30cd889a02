package com.selvivia.yifenqidaikuannew.base;

import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives one API answer. A result whose code is HttpResult.SUCCESS goes to onSuccess; any other
 * code goes to onFail with the server's msg, and a network or parse error with its message.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    /**
     * Runs the request on the io scheduler and hands its answer to subscriber on the main thread.
     */
    public static <T> BaseSubscriber<T> subscribe(Observable<T> observable, BaseSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String message);

    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult && ((HttpResult) t).code != HttpResult.SUCCESS) {
            onFail(((HttpResult) t).msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {
        dispose();
    }
}

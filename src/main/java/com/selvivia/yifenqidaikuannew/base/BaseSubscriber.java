package com.selvivia.yifenqidaikuannew.base;

import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one API answer. A result whose code is HttpResult.SUCCESS goes to onSuccess; any other
 * code goes to onFail with the server's msg, and a network or parse error with its message.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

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

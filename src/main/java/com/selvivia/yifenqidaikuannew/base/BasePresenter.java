package com.selvivia.yifenqidaikuannew.base;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view while it is attached and the model it calls. Subscriptions run the request on
 * the io scheduler, deliver on the main thread and are disposed when the view detaches.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected M mModel;
    private V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
        mModel = createModel();
    }

    protected abstract M createModel();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        disposables.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    protected <T> void addSubscriber(Observable<T> observable, BaseSubscriber<T> subscriber) {
        disposables.add(BaseSubscriber.subscribe(observable, subscriber));
    }
}

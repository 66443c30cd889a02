/*
 * Gives every screen one onCreate path: layout, view binding, EventBus registration, then the two
 * hooks that subclasses override. onDestroy disposes requests, unregisters and unbinds. The
 * CompositeDisposable is owned by the activity, so a response arriving after the screen closes is
 * dropped instead of touching unbound views.
 */
package com.selvivia.yifenqidaikuannew.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvivia.yifenqidaikuannew.event.FinishEvent;
import com.selvivia.yifenqidaikuannew.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every screen: sets the layout from createLayout, binds its views with ButterKnife, then runs
 * initViews and initData. Requests added with addSubscriber are disposed with the screen, and a
 * FinishEvent (posted on logout) closes every open screen.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int createLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        // Must follow setContentView, because binding looks up the @BindView ids in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initViews runs before initData, so data loading can rely on the adapters and listeners
        // set up there.
        initViews();
        initData();
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showToast(@StringRes int message) {
        showToast(getString(message));
    }

    public <T> void addSubscriber(Observable<T> observable, BaseSubscriber<T> subscriber) {
        // Returns at once; the answer arrives later on the main thread through subscriber.
        disposables.add(BaseSubscriber.subscribe(observable, subscriber));
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending callbacks before unbind nulls the bound fields they would
        // use.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}

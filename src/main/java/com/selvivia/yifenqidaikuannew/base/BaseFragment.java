/*
 * Mirrors BaseActivity for fragments, but ties its work to the fragment's view rather than to the
 * fragment. Binding happens on each onCreateView, and both requests and bindings end in
 * onDestroyView, so a fragment whose view is recreated binds and runs initViews again.
 */
package com.selvivia.yifenqidaikuannew.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Every tab: inflates createLayout, binds its views with ButterKnife and runs initViews. Requests
 * added with addSubscriber are disposed with the view.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int createLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(createLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews() {
    }

    public void startActivity(Class<?> cls) {
        // getActivity() is non-null only while the fragment is attached, so call this only from
        // attached states.
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    public <T> void addSubscriber(Observable<T> observable, BaseSubscriber<T> subscriber) {
        disposables.add(BaseSubscriber.subscribe(observable, subscriber));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }
}

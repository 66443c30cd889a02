/*
 * ButterKnife.bind(this, view) in BaseFragment creates this binding, which sets recyclerView from
 * the inflated view; BaseFragment's onDestroyView calls unbind to clear it.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;

/**
 * Binds CenterlistFragment's product list.
 */
public class CenterlistFragment_ViewBinding implements Unbinder {
  private CenterlistFragment target;

  @UiThread
  public CenterlistFragment_ViewBinding(CenterlistFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no recycler_list or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterlistFragment target = this.target;
    // A second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Created by ButterKnife when HomeFragment binds its inflated view. The constructor stores the
 * target and fills its two fields, and unbind clears them so the fragment holds no views after
 * onDestroyView.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;

/**
 * Binds HomeFragment's hot-product list and the refresh layout around it; the header's views are
 * found by HomeFragment itself.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Both lookups throw IllegalStateException when an id is missing or its view is of another
    // type, so the layout must hold both.
    target.rcl_remen = Utils.findRequiredViewAsType(source, R.id.rcl_home_fragment_remen, "field 'rcl_remen'", RecyclerView.class);
    target.sw_ref = Utils.findRequiredViewAsType(source, R.id.swf_home, "field 'sw_ref'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.rcl_remen = null;
    target.sw_ref = null;
  }
}

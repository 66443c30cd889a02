/*
 * Connects MyFragment to its inflated layout. The constructor finds three views by id and stores
 * them in the fragment's fields, then gives each of eight views a click listener that forwards to
 * onViewClicked. The clickable views are kept in fields so unbind can remove their listeners and
 * clear the fragment's view fields. unbind may run only once per binding, after the constructor.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.views.NormalTextView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private MyFragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View llMyTousuView;

  private View llHomeXyedView;

  private View llHomeWriteView;

  private View llHomeJkzlView;

  private View llHomeJkjlView;

  private View llHomeLxkfView;

  private View tvMyGuanyuView;

  private View ivMySettingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Lookup fails with an exception naming the field if the id is absent from the layout or the
    // view has another type, so the layout must contain all three.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_name'", NormalTextView.class);
    target.rcl_list = Utils.findRequiredViewAsType(source, R.id.rcl_my_fragment_list, "field 'rcl_list'", RecyclerView.class);
    target.tv_chenggong = Utils.findRequiredViewAsType(source, R.id.tv_my_chenggong, "field 'tv_chenggong'", TextView.class);
    View view;
    // One local variable is reused for every clickable view, so each view is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_my_tousu, "method 'onViewClicked'");
    llMyTousuView = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_xyed, "method 'onViewClicked'");
    llHomeXyedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_write, "method 'onViewClicked'");
    llHomeWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_jkzl, "method 'onViewClicked'");
    llHomeJkzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_jkjl, "method 'onViewClicked'");
    llHomeJkjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_lxkf, "method 'onViewClicked'");
    llHomeLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_guanyu, "method 'onViewClicked'");
    tvMyGuanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_setting, "method 'onViewClicked'");
    ivMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding views of a destroyed layout.
    target.tv_name = null;
    target.rcl_list = null;
    target.tv_chenggong = null;

    // Listeners are removed as well as the references, since each listener holds the fragment.
    llMyTousuView.setOnClickListener(null);
    llMyTousuView = null;
    llHomeXyedView.setOnClickListener(null);
    llHomeXyedView = null;
    llHomeWriteView.setOnClickListener(null);
    llHomeWriteView = null;
    llHomeJkzlView.setOnClickListener(null);
    llHomeJkzlView = null;
    llHomeJkjlView.setOnClickListener(null);
    llHomeJkjlView = null;
    llHomeLxkfView.setOnClickListener(null);
    llHomeLxkfView = null;
    tvMyGuanyuView.setOnClickListener(null);
    tvMyGuanyuView = null;
    ivMySettingView.setOnClickListener(null);
    ivMySettingView = null;
  }
}

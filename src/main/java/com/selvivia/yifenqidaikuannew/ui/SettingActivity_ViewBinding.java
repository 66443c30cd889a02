/*
 * Sets SettingActivity's cacheTv field and attaches one shared click listener to four entries,
 * keeping each entry view so that unbind can detach its listener. It builds on
 * BaseActivity_ViewBinding: the constructor calls super first, and unbind calls super.unbind last,
 * after its own fields are cleared.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;
import com.selvivia.yifenqidaikuannew.views.NormalTextView;

/**
 * Binds SettingActivity's cache label and routes its four entries' clicks to onViewClicked.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View tvClearView;
  private View tvAboutView;
  private View tvExitView;
  private View tvNotifyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, the activity's whole window, its decor view, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'cacheTv'", NormalTextView.class);
    // One listener serves all four views, so onViewClicked receives the clicked view and tells the
    // entries apart by it. The debouncing ignores clicks that arrive before it re-enables itself
    // on the main thread, so a quick double tap reaches onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    tvClearView = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView.setOnClickListener(listener);
    tvAboutView = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView.setOnClickListener(listener);
    tvExitView = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView.setOnClickListener(listener);
    tvNotifyView = Utils.findRequiredView(source, R.id.tv_notify, "method 'onViewClicked'");
    tvNotifyView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheTv = null;

    // Removing the listeners keeps the views from calling into the activity after unbind.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvNotifyView.setOnClickListener(null);
    tvNotifyView = null;

    super.unbind();
  }
}

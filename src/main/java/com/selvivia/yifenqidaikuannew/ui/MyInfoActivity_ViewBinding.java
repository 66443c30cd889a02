/*
 * Wires a MyInfoActivity to its layout. The constructor looks up two text inputs and three
 * clickable views and stores them in the activity's fields. Clicks on all three clickable views
 * are routed to the activity's single onViewClicked handler. unbind reverses this: it clears those
 * fields and listeners, then lets the base binding release its own views. Every lookup is
 * required, so construction fails unless the activity's content already contains all five ids.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;

public class MyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInfoActivity target;

  /**
   * Kept only so unbind can detach the listeners attached in the constructor.
   */
  private View zhengClickView;
  private View fanClickView;
  private View okClickView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_storeinformation_dianpumingc, "field 'et_name'", EditText.class);
    target.et_Shenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_storeinformation_shenfenzheng, "field 'et_Shenfenzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_storeinformation_zheng, "field 'iv_Zheng' and method 'onViewClicked'");
    target.iv_Zheng = Utils.castView(view, R.id.iv_storeinformation_zheng, "field 'iv_Zheng'", ImageView.class);
    zhengClickView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a double tap does not run onViewClicked twice. The handler receives the clicked view and can
    // tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_storeinformation_fan, "field 'iv_Fan' and method 'onViewClicked'");
    target.iv_Fan = Utils.castView(view, R.id.iv_storeinformation_fan, "field 'iv_Fan'", ImageView.class);
    fanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openstore_kaidian, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_openstore_kaidian, "field 'tv_ok'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_Shenfenzheng = null;
    target.iv_Zheng = null;
    target.iv_Fan = null;
    target.tv_ok = null;

    zhengClickView.setOnClickListener(null);
    zhengClickView = null;
    fanClickView.setOnClickListener(null);
    fanClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;

    super.unbind();
  }
}

/*
 * Binds the TopTitleBar with id tb_orderlist_activity_title into MyOrderListActivity's tb_title
 * field. On unbind it clears that field and then delegates to the base binding.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;
import com.selvivia.yifenqidaikuannew.views.TopTitleBar;

public class MyOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderListActivity target;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // The one-argument form roots the lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_orderlist_activity_title, "field 'tb_title'", TopTitleBar.class);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    super.unbind();
  }
}

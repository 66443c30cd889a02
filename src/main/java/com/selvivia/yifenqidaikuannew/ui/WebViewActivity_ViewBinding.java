/*
 * Looks up the activity's title and web view in a root view and stores them in its fields, after
 * the base binding has bound its own; unbind clears them again and may run only once.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;

/**
 * Binds WebViewActivity's title and web view.
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or it has another type, so a layout change
    // fails at bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webView = null;

    super.unbind();
  }
}

/*
 * Binds LoginActivity's fields to views under a layout root and routes clicks on seven views to
 * onViewClicked. The constructor looks each view up by id, failing with an error that names the
 * field if a required view is missing. Each click goes through DebouncingOnClickListener, so rapid
 * repeat taps are dropped. Clickable views are kept in private fields so unbind can detach their
 * listeners. unbind clears the activity's view fields, removes the listeners and then calls the
 * base unbind, and it may run only once.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View tvLoginLoginView;

  private View tvBottomView;

  private View ivLoginPasswordView;

  private View llLoginCodeView;

  private View etLoginPasswordView;

  private View tvLoginGetcodeView;

  private View llLoginPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, then this class's lookups.
    super(target, source);

    this.target = target;

    target.et_Phione = Utils.findRequiredViewAsType(source, R.id.et_login_phione, "field 'et_Phione'", EditText.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_Code'", EditText.class);
    View view;
    // A view that is both a field and a click source is found once and then cast, so the same
    // instance is stored for unbinding; field-only views use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'tv_Login' and method 'onViewClicked'");
    target.tv_Login = Utils.castView(view, R.id.tv_login_login, "field 'tv_Login'", TextView.class);
    tvLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_getcode, "field 'tv_getcode' and method 'onViewClicked'");
    target.tv_getcode = Utils.castView(view, R.id.tv_login_getcode, "field 'tv_getcode'", TextView.class);
    tvLoginGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_yanzhengma = Utils.findRequiredViewAsType(source, R.id.rl_login_yanzhengma, "field 'rl_yanzhengma'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_login_password, "field 'et_password' and method 'onViewClicked'");
    target.et_password = Utils.castView(view, R.id.et_login_password, "field 'et_password'", EditText.class);
    etLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_password, "field 'iv_password' and method 'onViewClicked'");
    target.iv_password = Utils.castView(view, R.id.iv_login_password, "field 'iv_password'", ImageView.class);
    ivLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_mima = Utils.findRequiredViewAsType(source, R.id.rl_login_mima, "field 'rl_mima'", RelativeLayout.class);
    target.tv_Code = Utils.findRequiredViewAsType(source, R.id.tv_login_code, "field 'tv_Code'", TextView.class);
    target.view_Code = Utils.findRequiredView(source, R.id.view_login_code, "field 'view_Code'");
    target.tv_Password = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tv_Password'", TextView.class);
    target.view_Password = Utils.findRequiredView(source, R.id.view_login_password, "field 'view_Password'");
    // tv_bottom, ll_login_code and ll_login_password are click-only, and no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onViewClicked'");
    tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_code, "method 'onViewClicked'");
    llLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_password, "method 'onViewClicked'");
    llLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phione = null;
    target.et_Code = null;
    target.tv_Login = null;
    target.tv_getcode = null;
    target.rl_yanzhengma = null;
    target.et_password = null;
    target.iv_password = null;
    target.rl_mima = null;
    target.tv_Code = null;
    target.view_Code = null;
    target.tv_Password = null;
    target.view_Password = null;

    // Listeners are detached so the views no longer hold the anonymous listeners that reference
    // the activity.
    tvLoginLoginView.setOnClickListener(null);
    tvLoginLoginView = null;
    tvLoginGetcodeView.setOnClickListener(null);
    tvLoginGetcodeView = null;
    etLoginPasswordView.setOnClickListener(null);
    etLoginPasswordView = null;
    ivLoginPasswordView.setOnClickListener(null);
    ivLoginPasswordView = null;
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    llLoginCodeView.setOnClickListener(null);
    llLoginCodeView = null;
    llLoginPasswordView.setOnClickListener(null);
    llLoginPasswordView = null;

    super.unbind();
  }
}

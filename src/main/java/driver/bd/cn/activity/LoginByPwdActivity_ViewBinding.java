/*
 * Binds the password field of LoginByPwdActivity and routes clicks on three views to its clickView
 * method with ButterKnife. Each view is kept in a field so that unbind can remove its listener.
 * unbind also clears the password field and can run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  private LoginByPwdActivity target;

  private View tvSendPwdView;

  private View btnLoginView;

  private View tvResetPwdView;

  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // Without a root, the window's decor view is searched, so the layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // The lookup throws if the id is missing; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_send_pwd, "method 'clickView'");
    tvSendPwdView = view;
    // The debouncing listener ignores further clicks that arrive before the main thread re-enables
    // clicks after the previous one, which filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickView'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'clickView'");
    tvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPwdActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    tvSendPwdView.setOnClickListener(null);
    tvSendPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
  }
}

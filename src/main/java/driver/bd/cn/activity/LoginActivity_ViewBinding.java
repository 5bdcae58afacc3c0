/*
 * Finds LoginActivity's phone field, button and checkbox, and routes clicks on the button and
 * three text links to the activity's clickView, which tells them apart by view id. Each clicked
 * view is stored in its own field so unbind can detach its listener. unbind also nulls the
 * activity's fields and throws if called a second time.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View tvGoRegistView;

  private View tvScretView;

  private View tvUserView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // btn_login is one view used twice: as the mBtnNext field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnNext' and method 'clickView'");
    target.mBtnNext = Utils.castView(view, R.id.btn_login, "field 'mBtnNext'", Button.class);
    btnLoginView = view;
    // Each listener is a DebouncingOnClickListener, which ignores a quick repeat tap, so clickView
    // cannot start LoginByPwdActivity twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // The three links get no activity field. Only this binding holds them, and only so that unbind
    // can reach them.
    view = Utils.findRequiredView(source, R.id.tv_go_regist, "method 'clickView'");
    tvGoRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scret, "method 'clickView'");
    tvScretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'clickView'");
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mEtPhone = null;
    target.mCbAgree = null;

    // The listener is removed from each stored view before its reference is dropped, so later
    // clicks no longer reach an activity whose fields are now null.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvGoRegistView.setOnClickListener(null);
    tvGoRegistView = null;
    tvScretView.setOnClickListener(null);
    tvScretView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
  }
}

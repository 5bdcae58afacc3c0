/*
 * Binds RegistActivity's get-code text, login link, register button and two input fields. Taps on
 * the first three call getCode, finishPage and startRegist. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind also nulls every bound field on the activity and
 * throws if called twice. The one-argument constructor searches the window's decor view, so the
 * layout must already be inflated.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private RegistActivity target;

  private View tvGetCodeView;

  private View tvGoLoginView;

  private View btnRegistView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped and then cast, because the same view serves as the typed field and as the
    // listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debounced, so a quick double tap does not fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'mTvHasAccount' and method 'finishPage'");
    target.mTvHasAccount = Utils.castView(view, R.id.tv_go_login, "field 'mTvHasAccount'", TextView.class);
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishPage();
      }
    });
    // The register button follows the same pattern, so a double tap cannot start two
    // registrations.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'startRegist'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startRegist();
      }
    });
    // The two input fields take no clicks, so they are found already typed and no reference is
    // kept.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtVertifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mTvHasAccount = null;
    target.mBtnRegist = null;
    target.mEtPhoneNum = null;
    target.mEtVertifyCode = null;

    // Listeners are removed through the binding's own view references, which stay valid after the
    // activity fields are nulled.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
  }
}

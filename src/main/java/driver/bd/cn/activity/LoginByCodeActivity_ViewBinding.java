/*
 * Connects the four view fields of LoginByCodeActivity to the views of its layout using
 * ButterKnife, and unbind clears them again.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.widget.CodeEditText;

public class LoginByCodeActivity_ViewBinding implements Unbinder {
  private LoginByCodeActivity target;

  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.mCtCode = Utils.findRequiredViewAsType(source, R.id.ct_code, "field 'mCtCode'", CodeEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'mTvPhoneTips'", TextView.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginByCodeActivity target = this.target;
    // A second unbind fails instead of running again, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtCode = null;
    target.mBtnLogin = null;
    target.mTvPhoneTips = null;
    target.mTvTimeCount = null;
  }
}

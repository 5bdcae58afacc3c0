/*
 * Connects SettingActivity to its layout: the constructor looks up each required view under a
 * source root, stores the ones the activity keeps as fields, and attaches click listeners that all
 * forward to the activity's single clickView, which gets the clicked view so it can tell the four
 * rows apart by id. The clickable views are also kept here so unbind can detach their listeners
 * and then null both these references and the activity's fields.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlModifyPwdView;

  private View btnLoginOutView;

  private View rlVersionMsgView;

  private View rlSetPwdView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The description string only feeds the exception raised when the id is missing from the
    // layout; this view is both stored as a field and made clickable.
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd' and method 'clickView'");
    target.mRlModifyPwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'", RelativeLayout.class);
    rlModifyPwdView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled, so clickView runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.mLlSetPwd = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd, "field 'mLlSetPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'clickView'");
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_msg, "method 'clickView'");
    rlVersionMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_pwd, "method 'clickView'");
    rlSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mRlModifyPwd = null;
    target.mLlSetPwd = null;

    rlModifyPwdView.setOnClickListener(null);
    rlModifyPwdView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    rlVersionMsgView.setOnClickListener(null);
    rlVersionMsgView = null;
    rlSetPwdView.setOnClickListener(null);
    rlSetPwdView = null;
  }
}

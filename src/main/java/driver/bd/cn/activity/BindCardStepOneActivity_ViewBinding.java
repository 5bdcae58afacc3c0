/*
 * Attaches BindCardStepOneActivity to its layout. The constructor looks up the bank-number field
 * and two clickable views, and unbind later detaches them. Both clicks go to the activity's single
 * viewOnclick handler, which has to tell them apart by view id.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.widget.BankCardNumEditText;

public class BindCardStepOneActivity_ViewBinding implements Unbinder {
  private BindCardStepOneActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor installed.
   */
  private View btnDoNextView;

  private View tvShowTipsView;

  public BindCardStepOneActivity_ViewBinding(BindCardStepOneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be attached
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindCardStepOneActivity_ViewBinding(final BindCardStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", BankCardNumEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_do_next, "method 'viewOnclick'");
    btnDoNextView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_tips, "method 'viewOnclick'");
    tvShowTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindCardStepOneActivity target = this.target;
    // unbind may run only once; a null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBankNum = null;

    btnDoNextView.setOnClickListener(null);
    btnDoNextView = null;
    tvShowTipsView.setOnClickListener(null);
    tvShowTipsView = null;
  }
}

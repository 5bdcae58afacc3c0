/*
 * Connects BindCardStepTwoActivity's phone field, three labels and next button to the views under
 * a root, and routes button clicks to viewOnclick. unbind nulls those fields and removes the
 * listener.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BindCardStepTwoActivity_ViewBinding implements Unbinder {
  private BindCardStepTwoActivity target;

  /**
   * Held so unbind can clear the click listener it set.
   */
  private View btnDoNextView;

  public BindCardStepTwoActivity_ViewBinding(BindCardStepTwoActivity target) {
    // The one-argument form binds against the decor view, so the activity's layout must already be
    // attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  public BindCardStepTwoActivity_ViewBinding(final BindCardStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_do_next, "method 'viewOnclick'");
    btnDoNextView = view;
    // The debounced listener drops repeat taps that arrive before the main thread has handled the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindCardStepTwoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvName = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;

    btnDoNextView.setOnClickListener(null);
    btnDoNextView = null;
  }
}

/*
 * Connects BillBackActivity's annotated view fields to its layout and routes taps on the confirm
 * button to report. The one-argument constructor uses the window's decor view as the lookup root.
 * unbind reverses every binding and may run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BillBackActivity_ViewBinding implements Unbinder {
  private BillBackActivity target;

  private View mBtnConfirmView;

  public BillBackActivity_ViewBinding(BillBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillBackActivity_ViewBinding(final BillBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, naming the field in
    // the message, so the layout and the fields must match.
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    target.mEtInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'mEtInputContent'", EditText.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'report'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    // A debounced listener forwards confirm clicks to report, using the target captured by this
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    target.mTvEtHint = Utils.findRequiredViewAsType(source, R.id.tv_et_hint, "field 'mTvEtHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BillBackActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPic = null;
    target.mEtInputContent = null;
    target.mLlHint = null;
    target.mTvTextNum = null;
    target.mBtnConfirm = null;
    target.mTvEtHint = null;

    // The saved view reference lets the listener be detached after the field itself is nulled.
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
  }
}

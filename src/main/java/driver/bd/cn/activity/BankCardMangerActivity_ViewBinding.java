/*
 * Connects BankCardMangerActivity's annotated fields and its click handler to views of its layout.
 * The constructor looks up each required view under source and assigns it to the matching field.
 * It also routes clicks on tv_bind_card and tv_del_card to viewOnclick. unbind undoes all of this:
 * it nulls the fields and removes both listeners.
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

public class BankCardMangerActivity_ViewBinding implements Unbinder {
  private BankCardMangerActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View tvBindCardView;

  private View tvDelCardView;

  public BankCardMangerActivity_ViewBinding(BankCardMangerActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardMangerActivity_ViewBinding(final BankCardMangerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mRlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'mRlBankCard'", RelativeLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNodata'", LinearLayout.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    target.mLlDelet = Utils.findRequiredViewAsType(source, R.id.ll_delet, "field 'mLlDelet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "method 'viewOnclick'");
    tvBindCardView = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after another one, so a
    // double tap runs viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_card, "method 'viewOnclick'");
    tvDelCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardMangerActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBankCard = null;
    target.mLlNodata = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mTvBankType = null;
    target.mLlDelet = null;

    tvBindCardView.setOnClickListener(null);
    tvBindCardView = null;
    tvDelCardView.setOnClickListener(null);
    tvDelCardView = null;
  }
}

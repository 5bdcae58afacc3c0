/*
 * Connects WalletFragment to its layout. The constructor finds each required view in source,
 * stores it in the fragment's fields, and routes clicks on four views to clickView through
 * debouncing listeners. The clickable views are also kept here so unbind can detach their
 * listeners later. unbind clears the fragment's fields and these references, and a second call
 * throws because target is already null.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View ivLeftView;

  private View tvBankCardView;

  private View ivRightView;

  private View tvDetailView;

  /**
   * The findRequired helpers throw if a view with the id is missing or has another type; the
   * quoted text names the field or method in that error.
   */
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'mTvTotalAccount'", TextView.class);
    target.mTvReAccount = Utils.findRequiredViewAsType(source, R.id.tv_re_account, "field 'mTvReAccount'", TextView.class);
    target.mTvEdAccount = Utils.findRequiredViewAsType(source, R.id.tv_ed_account, "field 'mTvEdAccount'", TextView.class);
    // iv_left is both a field and a click target, so it is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'clickView'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // triggers clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "method 'clickView'");
    tvBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'clickView'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'clickView'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // target doubles as the bound state: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mTvTotalAccount = null;
    target.mTvReAccount = null;
    target.mTvEdAccount = null;
    target.iv_left = null;

    // Listeners are removed before the references are dropped so the views stop holding callbacks
    // into the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvBankCardView.setOnClickListener(null);
    tvBankCardView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}

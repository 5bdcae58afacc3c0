/*
 * Connects the order detail layout to FixDetailActivity: five views are stored in its fields and
 * the pay text is wired to clickView. The tv_pay view is also kept in its own field, so unbind can
 * remove its listener after clearing the activity's fields. unbind works once and throws on a
 * second call.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class FixDetailActivity_ViewBinding implements Unbinder {
  private FixDetailActivity target;

  /**
   * Reference to the tv_pay view, kept only so unbind can detach its click listener.
   */
  private View tvPayView;

  public FixDetailActivity_ViewBinding(FixDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixDetailActivity_ViewBinding(final FixDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    // tv_pay is fetched once and used both as the tvPay field and as the click source. The
    // debouncing listener drops a repeated tap that arrives before the previous one is handled,
    // which keeps clickView from launching payment twice.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'clickView'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FixDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderno = null;
    target.llContent = null;
    target.tvAllmoney = null;
    target.tvPay = null;
    target.llBottom = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}

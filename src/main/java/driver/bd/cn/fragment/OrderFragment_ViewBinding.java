/*
 * Connects OrderFragment's fields to its layout. The constructor finds and casts the bill list,
 * tab layout, refresh layout, title bar, multi-state view and left icon. Taps on the left icon go
 * to clickView through a debouncing listener. unbind nulls those fields, removes that one
 * listener, and throws if called twice.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View ivLeftClickView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mStlTittlTab = Utils.findRequiredViewAsType(source, R.id.stl_title_tab, "field 'mStlTittlTab'", SlidingScaleTabLayout.class);
    target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.ly_pull_refresh, "field 'mSrlOrder'", SmartRefreshLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // iv_left is both a field and the only click target, so it is looked up once and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'clickView'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBill = null;
    target.mStlTittlTab = null;
    target.mSrlOrder = null;
    target.mRlTitle = null;
    target.iv_left = null;
    target.mMultiStateView = null;

    // Detaches the listener, which still references the fragment through its captured target.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}

/*
 * Assigns BehindOrderListActivity's five annotated view fields from its layout, and unbind sets
 * them back to null. No click listeners are set here, because the activity wires its own listeners
 * in init.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class BehindOrderListActivity_ViewBinding implements Unbinder {
  private BehindOrderListActivity target;

  public BehindOrderListActivity_ViewBinding(BehindOrderListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BehindOrderListActivity_ViewBinding(BehindOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the layout must contain
    // all five ids.
    target.mStlTittlTab = Utils.findRequiredViewAsType(source, R.id.stl_title_tab, "field 'mStlTittlTab'", SlidingScaleTabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.ly_pull_refresh, "field 'mSrlOrder'", SmartRefreshLayout.class);
    target.et_orderno = Utils.findRequiredViewAsType(source, R.id.et_orderno, "field 'et_orderno'", EditText.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BehindOrderListActivity target = this.target;
    // A second call to unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlTittlTab = null;
    target.rv = null;
    target.mSrlOrder = null;
    target.et_orderno = null;
    target.mMultiStateView = null;
  }
}

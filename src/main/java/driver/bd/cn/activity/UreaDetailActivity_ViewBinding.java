/*
 * Connects UreaDetailActivity's annotated fields to the views of its layout and sends clicks on
 * four views to its onClick. The constructor finds each view by ID inside a source view (the
 * window's decor view by default), casts it to the field's type and stores it in the activity.
 * unbind later clears the same fields and detaches the listeners, and it may be called only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class UreaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null in unbind, and that null is how a
   * second unbind is detected.
   */
  private UreaDetailActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View tvCopyView;
  private View llNaviView;
  private View tvBottomLeftView;
  private View tvBottomRightView;

  public UreaDetailActivity_ViewBinding(UreaDetailActivity target) {
    // By default, views are looked up in the window's decor view. The layout must therefore
    // already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UreaDetailActivity_ViewBinding(final UreaDetailActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view, because those views need both a field and a
    // listener.
    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.llWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'llWarn'", LinearLayout.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener filters out rapid repeat clicks. It then passes the clicked view to
    // target.onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDrivername = Utils.findRequiredViewAsType(source, R.id.tv_drivername, "field 'tvDrivername'", TextView.class);
    target.tvCarinfo = Utils.findRequiredViewAsType(source, R.id.tv_carinfo, "field 'tvCarinfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_navi, "field 'llNavi' and method 'onClick'");
    target.llNavi = Utils.castView(view, R.id.ll_navi, "field 'llNavi'", LinearLayout.class);
    llNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceno = Utils.findRequiredViewAsType(source, R.id.tv_deviceno, "field 'tvDeviceno'", TextView.class);
    target.tvAddtype = Utils.findRequiredViewAsType(source, R.id.tv_addtype, "field 'tvAddtype'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPerPrice = Utils.findRequiredViewAsType(source, R.id.tv_per_price, "field 'tvPerPrice'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.llCreatetime = Utils.findRequiredViewAsType(source, R.id.ll_createtime, "field 'llCreatetime'", LinearLayout.class);
    target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
    target.llPaytime = Utils.findRequiredViewAsType(source, R.id.ll_paytime, "field 'llPaytime'", LinearLayout.class);
    target.tvCanceltime = Utils.findRequiredViewAsType(source, R.id.tv_canceltime, "field 'tvCanceltime'", TextView.class);
    target.tv_canceltype = Utils.findRequiredViewAsType(source, R.id.tv_canceltype, "field 'tv_canceltype'", TextView.class);
    target.llCanceltime = Utils.findRequiredViewAsType(source, R.id.ll_canceltime, "field 'llCanceltime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onClick'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onClick'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom0 = Utils.findRequiredViewAsType(source, R.id.ll_bottom0, "field 'llBottom0'", LinearLayout.class);
    target.tvBottomCenter = Utils.findRequiredViewAsType(source, R.id.tv_bottom_center, "field 'tvBottomCenter'", TextView.class);
    target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'llBottom1'", LinearLayout.class);
    // The refund views are bound the same way as the others, even though the activity declares
    // them later in the class.
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
  }

  @Override
  public void unbind() {
    UreaDetailActivity target = this.target;
    // A second call throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the activity must not touch its views.
    target.tvWarn = null;
    target.llWarn = null;
    target.tvOrderno = null;
    target.tvCopy = null;
    target.tvDrivername = null;
    target.tvCarinfo = null;
    target.tvAddress = null;
    target.llNavi = null;
    target.tvDeviceno = null;
    target.tvAddtype = null;
    target.tvCount = null;
    target.tvPerPrice = null;
    target.tvTotalMoney = null;
    target.tvCreatetime = null;
    target.llCreatetime = null;
    target.tvPaytime = null;
    target.llPaytime = null;
    target.tvCanceltime = null;
    target.tv_canceltype = null;
    target.llCanceltime = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.llBottom0 = null;
    target.tvBottomCenter = null;
    target.llBottom1 = null;
    target.ll_refund = null;
    target.tv_refund = null;

    // Each listener captures the activity, so detaching them removes those references from the
    // views.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llNaviView.setOnClickListener(null);
    llNaviView = null;
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
  }
}

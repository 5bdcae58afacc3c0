/*
 * Looks up each required view of RescueDetailActivity in a root view, failing if one is absent or
 * of the wrong type. It keeps the four clickable views so unbind can detach their listeners. All
 * binding happens in the constructor. unbind may run only once, and after it the activity's view
 * fields are null.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;

/**
 * Binds the rescue order views and sends clicks on tv_copy, tv_detail, tv_pay and iv_call to
 * clickView through DebouncingOnClickListener.
 */
public class RescueDetailActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private RescueDetailActivity target;

  /**
   * These four views are held only so unbind can remove their listeners.
   */
  private View tvCopyView;

  private View tvDetailView;

  private View tvPayView;

  /**
   * No activity field receives iv_call, so this reference and its click listener are its only
   * binding.
   */
  private View ivCallView;

  public RescueDetailActivity_ViewBinding(RescueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RescueDetailActivity_ViewBinding(final RescueDetailActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is looked up, cast into its field,
    // kept, and then given its listener.
    View view;
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    // The description names both the field and the method, so a missing tv_copy fails with a
    // message covering both uses.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'clickView'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // Every handler calls the same clickView with the clicked view, so clickView must tell the
    // views apart by id. DebouncingOnClickListener drops repeated clicks that arrive too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvDrivername = Utils.findRequiredViewAsType(source, R.id.tv_drivername, "field 'tvDrivername'", TextView.class);
    target.tvCarinfo = Utils.findRequiredViewAsType(source, R.id.tv_carinfo, "field 'tvCarinfo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llBottom0 = Utils.findRequiredViewAsType(source, R.id.ll_bottom0, "field 'llBottom0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'clickView'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'clickView'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'llBottom1'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vImageWatcher = Utils.findRequiredViewAsType(source, R.id.v_image_watcher, "field 'vImageWatcher'", ImageWatcher.class);
    // iv_call is looked up with only a method description, because no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'clickView'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    RescueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderno = null;
    target.tvCopy = null;
    target.tvDrivername = null;
    target.tvCarinfo = null;
    target.tvType = null;
    target.tvAppointTime = null;
    target.tvRemark = null;
    target.llBottom0 = null;
    target.tvDetail = null;
    target.tvPay = null;
    target.llBottom1 = null;
    target.tvCancel = null;
    target.rv = null;
    target.vImageWatcher = null;

    // Listeners are removed from the kept views so they no longer call into the activity after
    // unbind.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}

/*
 * Connects MineFragment's annotated fields and click method to the inflated layout. The
 * constructor looks up each view by id in source and stores typed references in the fragment's
 * fields. For the twelve clickable ids it attaches a debouncing listener that passes the view to
 * clickView, which then switches on its id. References to the clickable views are kept here so
 * that unbind can detach their listeners. unbind clears the fragment's fields and those listeners
 * and can run only once per binding.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private MineFragment target;

  /**
   * Each of these view fields holds a view that got a listener, kept only so unbind can remove it;
   * some, such as rl_my_car's, have no matching fragment field.
   */
  private View rlChClickView;

  private View rlLeaderClickView;

  private View llWarnClickView;

  private View rlMyCarClickView;

  private View ivQrCodeClickView;

  private View ivRightClickView;

  private View rlSignClickView;

  private View btnConfirmClickView;

  private View ivLeftClickView;

  private View rlPrivateClickView;

  private View btnOutdateClickView;

  private View ivHeadClickView;

  /**
   * Each required lookup throws if the id is missing from source, and the quoted text names the
   * field or method in the error, so a layout that drops a view fails at bind time.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvVertifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_vertify_status, "field 'mTvVertifyStatus'", TextView.class);
    target.mTvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'mTvDriverPhone'", TextView.class);
    target.mRlVertify = Utils.findRequiredViewAsType(source, R.id.rl_vertify, "field 'mRlVertify'", RelativeLayout.class);
    target.tvDriverPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone2, "field 'tvDriverPhone2'", TextView.class);
    target.tvVerifyReason = Utils.findRequiredViewAsType(source, R.id.tv_verify_reason, "field 'tvVerifyReason'", TextView.class);
    // Views that are both a field and a click target are found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_ch, "field 'rlCh' and method 'clickView'");
    target.rlCh = Utils.castView(view, R.id.rl_ch, "field 'rlCh'", RelativeLayout.class);
    rlChClickView = view;
    // The listener captures target, which is why unbind has to remove it before the fragment can
    // be released from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rl_outdate = Utils.findRequiredViewAsType(source, R.id.rl_outdate, "field 'rl_outdate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_leader, "field 'rl_leader' and method 'clickView'");
    target.rl_leader = Utils.castView(view, R.id.rl_leader, "field 'rl_leader'", RelativeLayout.class);
    rlLeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ll_verify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'll_verify'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warn, "field 'll_warn' and method 'clickView'");
    target.ll_warn = Utils.castView(view, R.id.ll_warn, "field 'll_warn'", LinearLayout.class);
    llWarnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Click-only views: the fragment has no field for them, only the listener.
    view = Utils.findRequiredView(source, R.id.rl_my_car, "method 'clickView'");
    rlMyCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'clickView'");
    ivQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'clickView'");
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'clickView'");
    rlSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickView'");
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'clickView'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private, "method 'clickView'");
    rlPrivateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outdate, "method 'clickView'");
    btnOutdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'clickView'");
    ivHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it keeps no references to the released layout.
    target.mRlTitle = null;
    target.mTvVertifyStatus = null;
    target.mTvDriverPhone = null;
    target.mRlVertify = null;
    target.tvDriverPhone2 = null;
    target.tvVerifyReason = null;
    target.rlCh = null;
    target.rl_outdate = null;
    target.rl_leader = null;
    target.ll_verify = null;
    target.tv_reason = null;
    target.tv_warn = null;
    target.ll_warn = null;

    // Removing each listener drops the view's reference to the fragment through the listener's
    // captured target.
    rlChClickView.setOnClickListener(null);
    rlChClickView = null;
    rlLeaderClickView.setOnClickListener(null);
    rlLeaderClickView = null;
    llWarnClickView.setOnClickListener(null);
    llWarnClickView = null;
    rlMyCarClickView.setOnClickListener(null);
    rlMyCarClickView = null;
    ivQrCodeClickView.setOnClickListener(null);
    ivQrCodeClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    rlSignClickView.setOnClickListener(null);
    rlSignClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    rlPrivateClickView.setOnClickListener(null);
    rlPrivateClickView = null;
    btnOutdateClickView.setOnClickListener(null);
    btnOutdateClickView = null;
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
  }
}

/*
 * Wires BillDetailActivity's view fields to its layout. These cover text views for route,
 * contacts, goods and order data, three action buttons, the bottom bar, two image rows with their
 * lists, an image watcher, a multi-state container, and the remark and money views. Every click
 * binding, including the tv_line text that has no field, goes to the single clickView method,
 * which receives the clicked view. unbind clears the fields and listeners and may run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import driver.bd.cn.R;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as already cleared.
   */
  private BillDetailActivity target;

  /**
   * Each clickable view is kept separately from the activity's fields so unbind can still remove
   * its listener after those fields are nulled.
   */
  private View mBtnConfirmView;

  private View mBtnErroReportView;

  private View mBtnOrderLineView;

  /**
   * tv_line is reachable only through this reference, since the activity has no field for it.
   */
  private View mTvLineView;

  /**
   * Uses the decor view as the root, so every id is searched across the whole window.
   */
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another type fails at bind time, naming the
    // field in the message. Field and id names differ in places; for example, mTvWallBillCost
    // reads tv_order_amount and mTvReceiceName reads tv_revceiv_name.
    target.mTvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'mTvStartCity'", TextView.class);
    target.mTvStartAre = Utils.findRequiredViewAsType(source, R.id.tv_start_area, "field 'mTvStartAre'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'mTvEndCity'", TextView.class);
    target.mTvEndArea = Utils.findRequiredViewAsType(source, R.id.tv_end_area, "field 'mTvEndArea'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'mTvSendName'", TextView.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    target.mTvReceiceName = Utils.findRequiredViewAsType(source, R.id.tv_revceiv_name, "field 'mTvReceiceName'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_revceiv_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodWeight = Utils.findRequiredViewAsType(source, R.id.tv_good_weight, "field 'mTvGoodWeight'", TextView.class);
    target.mTvGoodVol = Utils.findRequiredViewAsType(source, R.id.tv_good_vol, "field 'mTvGoodVol'", TextView.class);
    target.mTvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mTvGoodNum'", TextView.class);
    target.mTvWallBillCost = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvWallBillCost'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvCreatTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_ch, "field 'mTvStatus'", TextView.class);
    // Each button's view is found once, cast for its field, and saved for listener removal. A
    // debounced listener passes the clicked view p0 on to clickView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'clickView'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_err_report, "field 'mBtnErroReport' and method 'clickView'");
    target.mBtnErroReport = Utils.castView(view, R.id.btn_err_report, "field 'mBtnErroReport'", Button.class);
    mBtnErroReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_line, "field 'mBtnOrderLine' and method 'clickView'");
    target.mBtnOrderLine = Utils.castView(view, R.id.btn_order_line, "field 'mBtnOrderLine'", Button.class);
    mBtnOrderLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.ll_pic0 = Utils.findRequiredViewAsType(source, R.id.ll_pic0, "field 'll_pic0'", LinearLayout.class);
    target.ll_pic1 = Utils.findRequiredViewAsType(source, R.id.ll_pic1, "field 'll_pic1'", LinearLayout.class);
    target.rv0 = Utils.findRequiredViewAsType(source, R.id.rv0, "field 'rv0'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.vImageWatcher = Utils.findRequiredViewAsType(source, R.id.v_image_watcher, "field 'vImageWatcher'", ImageWatcher.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_remark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark2, "field 'tv_remark2'", TextView.class);
    target.rl_money = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rl_money'", RelativeLayout.class);
    // tv_line gets only a click binding; the description names just the method because no field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.tv_line, "method 'clickView'");
    mTvLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity holds no views after unbinding.
    target.mTvStartCity = null;
    target.mTvStartAre = null;
    target.mTvStartAddress = null;
    target.mTvEndCity = null;
    target.mTvEndArea = null;
    target.mTvEndAddress = null;
    target.mTvSendName = null;
    target.mTvSendPhone = null;
    target.mTvReceiceName = null;
    target.mTvReceivePhone = null;
    target.mTvGoodName = null;
    target.mTvGoodWeight = null;
    target.mTvGoodVol = null;
    target.mTvGoodNum = null;
    target.mTvWallBillCost = null;
    target.mTvOrderNum = null;
    target.mTvCreatTime = null;
    target.mTvStatus = null;
    target.mBtnConfirm = null;
    target.mBtnErroReport = null;
    target.mBtnOrderLine = null;
    target.mLlBottom = null;
    target.ll_pic0 = null;
    target.ll_pic1 = null;
    target.rv0 = null;
    target.rv1 = null;
    target.vImageWatcher = null;
    target.mMultiStateView = null;
    target.tv_remark = null;
    target.tv_remark2 = null;
    target.rl_money = null;

    // Listeners are detached from the saved views, because each listener holds the target captured
    // in the constructor.
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
    mBtnErroReportView.setOnClickListener(null);
    mBtnErroReportView = null;
    mBtnOrderLineView.setOnClickListener(null);
    mBtnOrderLineView = null;
    mTvLineView.setOnClickListener(null);
    mTvLineView = null;
  }
}

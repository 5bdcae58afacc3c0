/*
 * Fills ScanDetailActivity's 50 view fields from views found under a root view and hooks five
 * views to clickView; unbind reverses both. Views that are also click targets are looked up once
 * and then cast. The listener views are held in fields of their own only so unbind can detach
 * them. Any missing id or wrong type aborts the constructor with IllegalStateException, which
 * leaves the fields bound so far set, the rest untouched and no later listener attached.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import driver.bd.cn.R;

/**
 * Binds the line waybill views and sends clicks on tv_car_num, tv_car_leader, ll_upload_pic,
 * ll_accept and iv_del_pic to clickView through DebouncingOnClickListener.
 */
public class ScanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private ScanDetailActivity target;

  /**
   * Kept only for unbind, which clears this view's listener. The same view also sits in
   * target.mTvCarNum until unbind nulls it.
   */
  private View tvCarNumView;

  private View tvCarLeaderView;

  private View llUploadPicView;

  /**
   * ll_accept has no field in the activity, so this is the only reference the binding keeps to it.
   */
  private View llAcceptView;

  private View ivDelPicView;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public ScanDetailActivity_ViewBinding(ScanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDetailActivity_ViewBinding(final ScanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class. The quoted text names
    // the field in the exception if the id is absent or of another type.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'mTvReleaseTime'", TextView.class);
    target.mTvStartPerson = Utils.findRequiredViewAsType(source, R.id.tv_start_person, "field 'mTvStartPerson'", TextView.class);
    target.mTvStartPhone = Utils.findRequiredViewAsType(source, R.id.tv_start_phone, "field 'mTvStartPhone'", TextView.class);
    target.mTvReceiverNum = Utils.findRequiredViewAsType(source, R.id.tv_receiver_num, "field 'mTvReceiverNum'", TextView.class);
    target.mTvRouteName = Utils.findRequiredViewAsType(source, R.id.tv_route_name, "field 'mTvRouteName'", TextView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvTotalWeg = Utils.findRequiredViewAsType(source, R.id.tv_total_weg, "field 'mTvTotalWeg'", TextView.class);
    target.mTvRestWeg = Utils.findRequiredViewAsType(source, R.id.tv_rest_weg, "field 'mTvRestWeg'", TextView.class);
    target.mTvStartPri = Utils.findRequiredViewAsType(source, R.id.tv_start_pri, "field 'mTvStartPri'", TextView.class);
    target.mTvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'mTvStartCity'", TextView.class);
    target.mTvEndpri = Utils.findRequiredViewAsType(source, R.id.tv_end_pri, "field 'mTvEndpri'", TextView.class);
    target.mTvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'mTvEndCity'", TextView.class);
    // mIvHasRespices must be an ImageView in the layout; a view of another type with this id
    // throws here.
    target.mIvHasRespices = Utils.findRequiredViewAsType(source, R.id.iv_has_respices, "field 'mIvHasRespices'", ImageView.class);
    target.mTvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mTvGoodsType'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvLoadPlace = Utils.findRequiredViewAsType(source, R.id.tv_load_place, "field 'mTvLoadPlace'", TextView.class);
    target.mTvUnLoadPlace = Utils.findRequiredViewAsType(source, R.id.tv_unload_place, "field 'mTvUnLoadPlace'", TextView.class);
    target.mTvOrderNumUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_num_unit, "field 'mTvOrderNumUnit'", TextView.class);
    // The field name and the id differ: mTvOrderTotalAccount is R.id.tv_total_account, so a search
    // by either name alone misses the other.
    target.mTvOrderTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'mTvOrderTotalAccount'", TextView.class);
    target.mEtOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'mEtOrderNum'", EditText.class);
    // mEtOrderUnit is bound to R.id.et_unit, another place where the field and id names differ.
    target.mEtOrderUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtOrderUnit'", EditText.class);
    // tv_car_num is both a field and a click target, so the view is found once without a type
    // check and then cast for the field. The quoted text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_car_num, "field 'mTvCarNum' and method 'clickView'");
    target.mTvCarNum = Utils.castView(view, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    tvCarNumView = view;
    // The debouncing listener ignores further clicks until a runnable it posts on the view runs,
    // so rapid taps reach clickView once. The clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_leader, "field 'mTvCarLeader' and method 'clickView'");
    target.mTvCarLeader = Utils.castView(view, R.id.tv_car_leader, "field 'mTvCarLeader'", TextView.class);
    tvCarLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // ll_car_leader_content is a field only and takes no clicks.
    target.mLlCarLeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_car_leader_content, "field 'mLlCarLeaderContent'", LinearLayout.class);
    // Same pattern as tv_car_num, but the cast is to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_upload_pic, "field 'mLlUploadPic' and method 'clickView'");
    target.mLlUploadPic = Utils.castView(view, R.id.ll_upload_pic, "field 'mLlUploadPic'", LinearLayout.class);
    llUploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    // iv_del_pic is bound after iv_pic. Both are ImageViews, and only the delete view gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_del_pic, "field 'mIvDelPic' and method 'clickView'");
    target.mIvDelPic = Utils.castView(view, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
    ivDelPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mRlPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_pic_container, "field 'mRlPicContainer'", RelativeLayout.class);
    target.mTvFreightUnit = Utils.findRequiredViewAsType(source, R.id.tv_freight_unit, "field 'mTvFreightUnit'", TextView.class);
    target.mEtOrderWg = Utils.findRequiredViewAsType(source, R.id.et_order_wg, "field 'mEtOrderWg'", EditText.class);
    target.mRlLoadWeight = Utils.findRequiredViewAsType(source, R.id.rl_load_weight, "field 'mRlLoadWeight'", RelativeLayout.class);
    target.mTvTotalWegTip = Utils.findRequiredViewAsType(source, R.id.tv_total_weg_tip, "field 'mTvTotalWegTip'", TextView.class);
    target.mEtLoadOrderWeight = Utils.findRequiredViewAsType(source, R.id.et_load_order_weight, "field 'mEtLoadOrderWeight'", EditText.class);
    target.mTvOrderNumCondi = Utils.findRequiredViewAsType(source, R.id.tv_order_num_condi, "field 'mTvOrderNumCondi'", TextView.class);
    target.mRlOrderVolume = Utils.findRequiredViewAsType(source, R.id.rl_order_volume, "field 'mRlOrderVolume'", RelativeLayout.class);
    target.mEtOrderVolume = Utils.findRequiredViewAsType(source, R.id.et_order_volume, "field 'mEtOrderVolume'", EditText.class);
    // mRlOrderCount is R.id.rl_count, not a matching id name.
    target.mRlOrderCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'mRlOrderCount'", RelativeLayout.class);
    target.mEtOrderunivalence = Utils.findRequiredViewAsType(source, R.id.et_order_univalence, "field 'mEtOrderunivalence'", EditText.class);
    target.mLlOrderNum = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'mLlOrderNum'", LinearLayout.class);
    target.mRlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'mRlAmount'", RelativeLayout.class);
    // MultiStateView comes from the com.kennyc library; a plain layout with this id would fail the
    // cast.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.llYunfei = Utils.findRequiredViewAsType(source, R.id.ll_yunfei, "field 'llYunfei'", LinearLayout.class);
    target.etWk = Utils.findRequiredViewAsType(source, R.id.et_wk, "field 'etWk'", EditText.class);
    // vv1 and vv2 are bound as plain View, so only their presence is checked, not their type.
    target.vv1 = Utils.findRequiredView(source, R.id.vv1, "field 'vv1'");
    target.vv2 = Utils.findRequiredView(source, R.id.vv2, "field 'vv2'");
    target.etDf = Utils.findRequiredViewAsType(source, R.id.et_df, "field 'etDf'", EditText.class);
    target.etXf = Utils.findRequiredViewAsType(source, R.id.et_xf, "field 'etXf'", EditText.class);
    // mTvdriverName is bound to R.id.tv_car_driver, while tv_leader below keeps the id's own name.
    target.mTvdriverName = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'mTvdriverName'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    // Bound last, after every field. If any lookup above throws, ll_accept gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_accept, "method 'clickView'");
    llAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target before clearing it, so the nulling below still reaches the activity.
    ScanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so none of these fields still points at a
    // view after unbind.
    target.mTvCompanyName = null;
    target.mTvReleaseTime = null;
    target.mTvStartPerson = null;
    target.mTvStartPhone = null;
    target.mTvReceiverNum = null;
    target.mTvRouteName = null;
    target.mTvOrderName = null;
    target.mTvTotalWeg = null;
    target.mTvRestWeg = null;
    target.mTvStartPri = null;
    target.mTvStartCity = null;
    target.mTvEndpri = null;
    target.mTvEndCity = null;
    target.mIvHasRespices = null;
    target.mTvGoodsType = null;
    target.mTvGoodsName = null;
    target.mTvLoadPlace = null;
    target.mTvUnLoadPlace = null;
    target.mTvOrderNumUnit = null;
    target.mTvOrderTotalAccount = null;
    target.mEtOrderNum = null;
    target.mEtOrderUnit = null;
    target.mTvCarNum = null;
    target.mTvCarLeader = null;
    target.mLlCarLeaderContent = null;
    target.mLlUploadPic = null;
    target.mIvPic = null;
    target.mIvDelPic = null;
    target.mRlPicContainer = null;
    target.mTvFreightUnit = null;
    target.mEtOrderWg = null;
    target.mRlLoadWeight = null;
    target.mTvTotalWegTip = null;
    target.mEtLoadOrderWeight = null;
    target.mTvOrderNumCondi = null;
    target.mRlOrderVolume = null;
    target.mEtOrderVolume = null;
    target.mRlOrderCount = null;
    target.mEtOrderunivalence = null;
    target.mLlOrderNum = null;
    target.mRlAmount = null;
    target.mMultiStateView = null;
    target.llYunfei = null;
    target.etWk = null;
    target.vv1 = null;
    target.vv2 = null;
    target.etDf = null;
    target.etXf = null;
    target.mTvdriverName = null;
    target.tv_leader = null;

    // Listeners are detached so the views stop holding listeners that refer to the activity; each
    // stored view is then cleared.
    tvCarNumView.setOnClickListener(null);
    tvCarNumView = null;
    tvCarLeaderView.setOnClickListener(null);
    tvCarLeaderView = null;
    llUploadPicView.setOnClickListener(null);
    llUploadPicView = null;
    // ll_accept's listener is removed through llAcceptView, its only reference here.
    llAcceptView.setOnClickListener(null);
    llAcceptView = null;
    ivDelPicView.setOnClickListener(null);
    ivDelPicView = null;
  }
}

/*
 * Assigns every annotated view field of CarEditActivity by id from the activity's window, checking
 * each view's class, and sets them all back to null in unbind. Binding is all-or-nothing per field
 * order: the first id missing from the layout, or a view of another class, throws an
 * IllegalStateException naming that field, and the fields after it stay unset. Only the target is
 * held, so unbind works once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

/**
 * Binds the car detail and edit views. Clicks are wired by the activity itself through
 * setOnClickListener, so no listener is set here.
 */
public class CarEditActivity_ViewBinding implements Unbinder {
  /**
   * The only state kept. It becomes null after unbind.
   */
  private CarEditActivity target;

  /**
   * Uses the decor view as root, so any id in the activity's content can be found.
   * ButterKnife.bind on an activity passes the same decor view to the two-argument constructor.
   */
  public CarEditActivity_ViewBinding(CarEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs forty lookups, each a find plus a class check. Their order only decides which missing
   * id is reported first.
   */
  public CarEditActivity_ViewBinding(CarEditActivity target, View source) {
    this.target = target;

    // ev_licens_organization, et_car_ower, et_use_type and several date and colour ids are also
    // bound by CarAddActivity_ViewBinding. An id only has to be unique within the layout this
    // activity inflates.
    target.mEtCarLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtCarLicensOrganization'", EditText.class);
    target.mEtCarOwer = Utils.findRequiredViewAsType(source, R.id.et_car_ower, "field 'mEtCarOwer'", EditText.class);
    target.mtvAuthorityDate = Utils.findRequiredViewAsType(source, R.id.tv_authority_date, "field 'mtvAuthorityDate'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mTvCarLength'", TextView.class);
    // mTvCarNum is checked as an EditText despite its prefix, so tv_car_num must be an EditText or
    // a subclass in the layout.
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", EditText.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    // tv_drive_date and tv_commit use the id itself as the field name, and they bind like the
    // rest.
    target.tv_drive_date = Utils.findRequiredViewAsType(source, R.id.tv_drive_date, "field 'tv_drive_date'", TextView.class);
    target.mTvRegistDate = Utils.findRequiredViewAsType(source, R.id.tv_regist_date, "field 'mTvRegistDate'", TextView.class);
    target.mTvCarEneger = Utils.findRequiredViewAsType(source, R.id.tv_car_enger, "field 'mTvCarEneger'", TextView.class);
    target.mEtFullWeight = Utils.findRequiredViewAsType(source, R.id.et_full_weight, "field 'mEtFullWeight'", EditText.class);
    target.mTvEngerType = Utils.findRequiredViewAsType(source, R.id.tv_enger_type, "field 'mTvEngerType'", TextView.class);
    target.mEtVehicleNum = Utils.findRequiredViewAsType(source, R.id.et_vehicle_num, "field 'mEtVehicleNum'", EditText.class);
    // These images are RImageView, so the layout must use that class or a subclass at these ids.
    // Otherwise the class check throws.
    target.mIvBxk = Utils.findRequiredViewAsType(source, R.id.iv_bxk, "field 'mIvBxk'", RImageView.class);
    target.mIvDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlxkz, "field 'mIvDlxkz'", RImageView.class);
    target.mIvDlysxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlysxkz, "field 'mIvDlysxkz'", RImageView.class);
    target.mIvRchz = Utils.findRequiredViewAsType(source, R.id.iv_rchz, "field 'mIvRchz'", RImageView.class);
    // The four mLlStep containers and the four mTvStep labels bind by id like the other fields.
    target.mLlDoNext = Utils.findRequiredViewAsType(source, R.id.ll_do_next, "field 'mLlDoNext'", LinearLayout.class);
    target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
    target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'mLlStepOne'", LinearLayout.class);
    target.mLlStepThree = Utils.findRequiredViewAsType(source, R.id.ll_step_three, "field 'mLlStepThree'", LinearLayout.class);
    target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'mLlStepTwo'", LinearLayout.class);
    // Each mRv container has image fields with the same id suffix, one mIv and one mIvCast.
    target.mRvBxk = Utils.findRequiredViewAsType(source, R.id.rv_bxk, "field 'mRvBxk'", RelativeLayout.class);
    target.mRvDlxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlxkz, "field 'mRvDlxkz'", RelativeLayout.class);
    target.mRvRchz = Utils.findRequiredViewAsType(source, R.id.rv_rchz, "field 'mRvRchz'", RelativeLayout.class);
    target.mRvdlysxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlysxkz, "field 'mRvdlysxkz'", RelativeLayout.class);
    target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
    target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
    target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
    // mEtCarWeight and mEtFullWeight are both checked as EditText.
    target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.mIvCastRchz = Utils.findRequiredViewAsType(source, R.id.iv_cast_rchz, "field 'mIvCastRchz'", RImageView.class);
    target.mIvCastBxk = Utils.findRequiredViewAsType(source, R.id.iv_cast_bxk, "field 'mIvCastBxk'", RImageView.class);
    target.mIvCastDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlxkz, "field 'mIvCastDlxkz'", RImageView.class);
    target.mIvCastDlysxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlysxkz, "field 'mIvCastDlysxkz'", RImageView.class);
    target.mEtCarUseType = Utils.findRequiredViewAsType(source, R.id.et_use_type, "field 'mEtCarUseType'", EditText.class);
    // Only the number is an EditText; the matching date below is a TextView.
    target.mEtroadTransportLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_transportlicense_num, "field 'mEtroadTransportLicenseNumber'", EditText.class);
    target.mTvRoadTransportLicenseDate = Utils.findRequiredViewAsType(source, R.id.tv_roadtransportlicense_date, "field 'mTvRoadTransportLicenseDate'", TextView.class);
    target.mTvTruckTractorTips = Utils.findRequiredViewAsType(source, R.id.tv_truck_tractor_tips, "field 'mTvTruckTractorTips'", TextView.class);
    // Checked as an EditText even though its id starts with tv_.
    target.mEtRoadOperativeLicense = Utils.findRequiredViewAsType(source, R.id.tv_road_operative_license, "field 'mEtRoadOperativeLicense'", EditText.class);
  }

  @Override
  public void unbind() {
    CarEditActivity target = this.target;
    // A second call throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. A field added to the
    // constructor must be added here too, or it keeps its view after unbind.
    target.mEtCarLicensOrganization = null;
    target.mEtCarOwer = null;
    target.mtvAuthorityDate = null;
    target.mTvCarLength = null;
    target.mTvCarNum = null;
    target.mTvCarType = null;
    target.tv_drive_date = null;
    target.mTvRegistDate = null;
    target.mTvCarEneger = null;
    target.mEtFullWeight = null;
    target.mTvEngerType = null;
    target.mEtVehicleNum = null;
    target.mIvBxk = null;
    target.mIvDlxkz = null;
    target.mIvDlysxkz = null;
    target.mIvRchz = null;
    target.mLlDoNext = null;
    target.mLlStepFour = null;
    target.mLlStepOne = null;
    target.mLlStepThree = null;
    target.mLlStepTwo = null;
    target.mRvBxk = null;
    target.mRvDlxkz = null;
    target.mRvRchz = null;
    target.mRvdlysxkz = null;
    target.mTvStepFour = null;
    target.mTvStepOne = null;
    target.mTvStepThree = null;
    target.mTvStepTwo = null;
    target.mEtCarWeight = null;
    target.tv_commit = null;
    target.mIvCastRchz = null;
    target.mIvCastBxk = null;
    target.mIvCastDlxkz = null;
    target.mIvCastDlysxkz = null;
    target.mEtCarUseType = null;
    target.mEtroadTransportLicenseNumber = null;
    target.mTvRoadTransportLicenseDate = null;
    target.mTvTruckTractorTips = null;
    target.mEtRoadOperativeLicense = null;
  }
}

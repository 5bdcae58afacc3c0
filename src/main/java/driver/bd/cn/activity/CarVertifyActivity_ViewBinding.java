/*
 * Binds the vehicle-verification screen's views into the fields of CarVertifyActivity and clears
 * them again. Construction looks up every id under a root view, the window's decor view by
 * default, and casts each match to the field's declared type. A missing id or a view of the wrong
 * type makes ButterKnife's lookup throw IllegalStateException, so a layout change here has to be
 * matched in the activity. unbind drops the activity and nulls every field, and a second unbind
 * throws. The lookups only succeed once the layout is in the window, so binding must come after
 * the content view is set.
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

public class CarVertifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CarVertifyActivity target;

  /**
   * Uses the whole window as the search root, so any id anywhere in the activity's content can be
   * found.
   */
  public CarVertifyActivity_ViewBinding(CarVertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description, such as "field 'mLlStepOne'", that only appears in the
   * exception message when the id is missing or the view has a different class.
   */
  public CarVertifyActivity_ViewBinding(CarVertifyActivity target, View source) {
    this.target = target;

    // Four step containers, one per step of the verification flow, followed by their four labels.
    target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'mLlStepOne'", LinearLayout.class);
    target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'mLlStepTwo'", LinearLayout.class);
    target.mLlStepThree = Utils.findRequiredViewAsType(source, R.id.ll_step_three, "field 'mLlStepThree'", LinearLayout.class);
    target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
    target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
    target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
    target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
    // Four RelativeLayout holders, each paired below with an RImageView under the iv_ id of the
    // same suffix and a second RImageView under the iv_cast_ id.
    target.mRvdlysxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlysxkz, "field 'mRvdlysxkz'", RelativeLayout.class);
    target.mRvDlxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlxkz, "field 'mRvDlxkz'", RelativeLayout.class);
    target.mRvRchz = Utils.findRequiredViewAsType(source, R.id.rv_rchz, "field 'mRvRchz'", RelativeLayout.class);
    target.mRvBxk = Utils.findRequiredViewAsType(source, R.id.rv_bxk, "field 'mRvBxk'", RelativeLayout.class);
    // These casts require the layout to use RImageView from the ruffian widget library; a plain
    // ImageView at these ids would fail the type check.
    target.mIvDlysxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlysxkz, "field 'mIvDlysxkz'", RImageView.class);
    target.mIvDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlxkz, "field 'mIvDlxkz'", RImageView.class);
    target.mIvRchz = Utils.findRequiredViewAsType(source, R.id.iv_rchz, "field 'mIvRchz'", RImageView.class);
    target.mIvBxk = Utils.findRequiredViewAsType(source, R.id.iv_bxk, "field 'mIvBxk'", RImageView.class);
    target.mIvCastDlysxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlysxkz, "field 'mIvCastDlysxkz'", RImageView.class);
    target.mIvCastDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlxkz, "field 'mIvCastDlxkz'", RImageView.class);
    target.mIvCastRchz = Utils.findRequiredViewAsType(source, R.id.iv_cast_rchz, "field 'mIvCastRchz'", RImageView.class);
    target.mIvCastBxk = Utils.findRequiredViewAsType(source, R.id.iv_cast_bxk, "field 'mIvCastBxk'", RImageView.class);
    // Read-only vehicle attributes shown as TextViews. The user types into the EditText fields
    // further down.
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mTvCarLength'", TextView.class);
    // The field name and the id spell differently (mTvCarEneger and tv_car_enger); only the id
    // decides which view is found.
    target.mTvCarEneger = Utils.findRequiredViewAsType(source, R.id.tv_car_enger, "field 'mTvCarEneger'", TextView.class);
    target.mEtVehicleNum = Utils.findRequiredViewAsType(source, R.id.et_vehicle_num, "field 'mEtVehicleNum'", EditText.class);
    target.mEtCarOwer = Utils.findRequiredViewAsType(source, R.id.et_car_ower, "field 'mEtCarOwer'", EditText.class);
    target.mTvEngerType = Utils.findRequiredViewAsType(source, R.id.tv_enger_type, "field 'mTvEngerType'", TextView.class);
    target.mEtCarUseType = Utils.findRequiredViewAsType(source, R.id.et_use_type, "field 'mEtCarUseType'", EditText.class);
    // The id uses the ev_ prefix rather than et_. The lookup goes by id alone, so the prefix has
    // no effect.
    target.mEtCarLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtCarLicensOrganization'", EditText.class);
    target.mTvRegistDate = Utils.findRequiredViewAsType(source, R.id.tv_regist_date, "field 'mTvRegistDate'", TextView.class);
    target.mtvAuthorityDate = Utils.findRequiredViewAsType(source, R.id.tv_authority_date, "field 'mtvAuthorityDate'", TextView.class);
    target.mLlDoNext = Utils.findRequiredViewAsType(source, R.id.ll_do_next, "field 'mLlDoNext'", LinearLayout.class);
    target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
    target.mEtFullWeight = Utils.findRequiredViewAsType(source, R.id.et_full_weight, "field 'mEtFullWeight'", EditText.class);
    // The id carries a tv_ prefix but the field is an EditText, so the view in the layout must be
    // an EditText or subclass for the cast to pass.
    target.mEtRoadOperativeLicense = Utils.findRequiredViewAsType(source, R.id.tv_road_operative_license, "field 'mEtRoadOperativeLicense'", EditText.class);
    target.mEtroadTransportLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_transportlicense_num, "field 'mEtroadTransportLicenseNumber'", EditText.class);
    target.mTvRoadTransportLicenseDate = Utils.findRequiredViewAsType(source, R.id.tv_roadtransportlicense_date, "field 'mTvRoadTransportLicenseDate'", TextView.class);
    target.mTvTruckTractorTips = Utils.findRequiredViewAsType(source, R.id.tv_truck_tractor_tips, "field 'mTvTruckTractorTips'", TextView.class);
    // The one field without the m prefix. Its description string matches the field name, so an
    // error message would name tv_drive_date.
    target.tv_drive_date = Utils.findRequiredViewAsType(source, R.id.tv_drive_date, "field 'tv_drive_date'", TextView.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared first; an exception thrown while nulling
    // fields would still leave the binding marked as cleared.
    CarVertifyActivity target = this.target;
    // A second unbind, or unbind after a failed clear, ends here instead of nulling fields on a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no view references, and any code that touches these
    // fields after unbind gets null.
    target.mLlStepOne = null;
    target.mLlStepTwo = null;
    target.mLlStepThree = null;
    target.mLlStepFour = null;
    target.mTvStepOne = null;
    target.mTvStepTwo = null;
    target.mTvStepThree = null;
    target.mTvStepFour = null;
    target.mRvdlysxkz = null;
    target.mRvDlxkz = null;
    target.mRvRchz = null;
    target.mRvBxk = null;
    target.mIvDlysxkz = null;
    target.mIvDlxkz = null;
    target.mIvRchz = null;
    target.mIvBxk = null;
    target.mIvCastDlysxkz = null;
    target.mIvCastDlxkz = null;
    target.mIvCastRchz = null;
    target.mIvCastBxk = null;
    target.mTvCarNum = null;
    target.mTvCarType = null;
    target.mTvCarLength = null;
    target.mTvCarEneger = null;
    target.mEtVehicleNum = null;
    target.mEtCarOwer = null;
    target.mTvEngerType = null;
    target.mEtCarUseType = null;
    target.mEtCarLicensOrganization = null;
    target.mTvRegistDate = null;
    target.mtvAuthorityDate = null;
    target.mLlDoNext = null;
    target.mEtCarWeight = null;
    target.mEtFullWeight = null;
    target.mEtRoadOperativeLicense = null;
    target.mEtroadTransportLicenseNumber = null;
    target.mTvRoadTransportLicenseDate = null;
    target.mTvTruckTractorTips = null;
    target.tv_drive_date = null;
  }
}

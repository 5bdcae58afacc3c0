/*
 * Finds the widgets of a driver verification screen in a view tree and stores them in fields of
 * the given DriverVertifyActivity, then clears those fields again in unbind. The constructor must
 * run after the activity's layout is in place, because each lookup fails when the id is absent or
 * the view has another type. No click listeners are attached here, so unbind only has to drop
 * references. unbind works once per instance, and a second call throws.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

/**
 * Holds the activity from construction until unbind; a null value marks a binding that has already
 * been cleared.
 */
public class DriverVertifyActivity_ViewBinding implements Unbinder {
    private DriverVertifyActivity target;

    /**
     * Uses the window's decor view as the search root, so an id anywhere in the activity's content
     * is found. Calling this before the content view is set makes the required lookups fail.
     */
    public DriverVertifyActivity_ViewBinding(DriverVertifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequiredViewAsType call finds the view by id and casts it to the given class.
     * The quoted text names the field in the exception raised when the view is missing or the cast
     * fails, so a layout without R.id.ll_step_one stops construction at the first field.
     */
    public DriverVertifyActivity_ViewBinding(DriverVertifyActivity target, View source) {
        this.target = target;

        // The four step containers and, below them, the four step labels are assigned in one pass.
        // The activity reads these fields directly, so they are usable only after this constructor
        // returns.
        target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'mLlStepOne'", LinearLayout.class);
        target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'mLlStepTwo'", LinearLayout.class);
        target.mLlStepThree = Utils.findRequiredViewAsType(source, R.id.ll_step_three, "field 'mLlStepThree'", LinearLayout.class);
        target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
        target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
        target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
        target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
        target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
        // Ids and field names do not always match (rv_sfzzm feeds mRvSfzm), so renaming either
        // side means editing this mapping by hand.
        target.mRvSfzm = Utils.findRequiredViewAsType(source, R.id.rv_sfzzm, "field 'mRvSfzm'", RelativeLayout.class);
        target.mRvSfzfm = Utils.findRequiredViewAsType(source, R.id.rv_sfzfm, "field 'mRvSfzfm'", RelativeLayout.class);
        target.mRvJsz = Utils.findRequiredViewAsType(source, R.id.rv_jsz, "field 'mRvJsz'", RelativeLayout.class);
        target.mRvCyzgz = Utils.findRequiredViewAsType(source, R.id.rv_cyzgz, "field 'mRvCyzgz'", RelativeLayout.class);
        target.mIvSfzm = Utils.findRequiredViewAsType(source, R.id.iv_sfzzm, "field 'mIvSfzm'", RImageView.class);
        target.mIvSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_sfzfm, "field 'mIvSfzfm'", RImageView.class);
        target.mIvJsz = Utils.findRequiredViewAsType(source, R.id.iv_jsz, "field 'mIvJsz'", RImageView.class);
        target.mIvCyzgz = Utils.findRequiredViewAsType(source, R.id.iv_cyzgz, "field 'mIvCyzgz'", RImageView.class);
        target.mIvCastSfzm = Utils.findRequiredViewAsType(source, R.id.iv_cast_sfzzm, "field 'mIvCastSfzm'", RImageView.class);
        target.mIvCastSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_cast_sfzfm, "field 'mIvCastSfzfm'", RImageView.class);
        target.mIvCastJsz = Utils.findRequiredViewAsType(source, R.id.iv_cast_jsz, "field 'mIvCastJsz'", RImageView.class);
        target.mIvCastCyzgz = Utils.findRequiredViewAsType(source, R.id.iv_cast_cyzgz, "field 'mIvCastCyzgz'", RImageView.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvDriverId = Utils.findRequiredViewAsType(source, R.id.tv_driver_id, "field 'mTvDriverId'", TextView.class);
        target.mTvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'mTvDriverPhone'", TextView.class);
        target.mTvDriverLicenceType = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_type, "field 'mTvDriverLicenceType'", TextView.class);
        target.mBtnDoNext = Utils.findRequiredViewAsType(source, R.id.btn_do_next, "field 'mBtnDoNext'", Button.class);
        target.mTvCheckFailTips = Utils.findRequiredViewAsType(source, R.id.tv_checkfail_tips, "field 'mTvCheckFailTips'", TextView.class);
        target.mTvCyzg = Utils.findRequiredViewAsType(source, R.id.tv_cyzg, "field 'mTvCyzg'", TextView.class);
        target.mTvLicenseStart = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_start, "field 'mTvLicenseStart'", TextView.class);
        target.mTvLicenseEnd = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_end, "field 'mTvLicenseEnd'", TextView.class);


        // mEtLicensOrganization is cast to EditText, unlike the TextViews around it, so the view
        // at ev_licens_organization in the layout must be editable text or construction fails.
        target.tv_bus_date = Utils.findRequiredViewAsType(source, R.id.tv_bus_date, "field 'tv_bus_date'", TextView.class);
        target.tv_qua_date = Utils.findRequiredViewAsType(source, R.id.tv_qua_date, "field 'tv_qua_date'", TextView.class);
        target.mEtLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtLicensOrganization'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a repeated call finds
        // null and throws instead of clearing twice.
        DriverVertifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is set to null here, so the activity keeps no
        // view references after unbind. A field added to the constructor must also be cleared
        // here.
        target.mLlStepOne = null;
        target.mLlStepTwo = null;
        target.mLlStepThree = null;
        target.mLlStepFour = null;
        target.mTvStepOne = null;
        target.mTvStepTwo = null;
        target.mTvStepThree = null;
        target.mTvStepFour = null;
        target.mRvSfzm = null;
        target.mRvSfzfm = null;
        target.mRvJsz = null;
        target.mRvCyzgz = null;
        target.mIvSfzm = null;
        target.mIvSfzfm = null;
        target.mIvJsz = null;
        target.mIvCyzgz = null;
        target.mIvCastSfzm = null;
        target.mIvCastSfzfm = null;
        target.mIvCastJsz = null;
        target.mIvCastCyzgz = null;
        target.mTvDriverName = null;
        target.mTvDriverId = null;
        target.mTvDriverPhone = null;
        target.mTvDriverLicenceType = null;
        target.mBtnDoNext = null;
        target.mTvCheckFailTips = null;
        target.mTvCyzg = null;
        target.mTvLicenseStart = null;
        target.mTvLicenseEnd = null;
        target.tv_bus_date=null;
        target.tv_qua_date=null;
        target.mEtLicensOrganization=null;
    }
}

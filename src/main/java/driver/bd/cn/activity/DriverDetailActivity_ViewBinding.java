/*
 * Looks up the views of a DriverDetailActivity layout by resource id and writes them straight into
 * the activity's fields; unbind later sets each of those same fields back to null. Because another
 * class assigns these fields, they must not be private in the activity. Both constructors end up
 * doing all the lookups in one pass. The target reference lives only between construction and the
 * first unbind, and that null state is what rejects a second unbind.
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

public class DriverDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null means the bindings are already
     * cleared.
     */
    private DriverDetailActivity target;

    public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
        // Searches the window's decor view, so call this only after the activity's content view is
        // set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public DriverDetailActivity_ViewBinding(DriverDetailActivity target, View source) {
        // The target is stored before any lookup. If a later lookup throws, the fields assigned
        // before it stay set on the activity, because nothing rolls them back.
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // from source or the view is not of the given class. The quoted field description goes
        // into that error message, so keep it matching the field name.
        target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'mLlStepOne'", LinearLayout.class);
        target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'mLlStepTwo'", LinearLayout.class);
        target.mLlStepThree = Utils.findRequiredViewAsType(source, R.id.ll_step_three, "field 'mLlStepThree'", LinearLayout.class);
        target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
        target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
        target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
        target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
        target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
        // Field and id names differ here and in the matching image views: mRvSfzm reads
        // R.id.rv_sfzzm and mIvSfzm reads R.id.iv_sfzzm. Search by the id, not the field name,
        // when editing the layout.
        target.mRvSfzm = Utils.findRequiredViewAsType(source, R.id.rv_sfzzm, "field 'mRvSfzm'", RelativeLayout.class);
        target.mRvSfzfm = Utils.findRequiredViewAsType(source, R.id.rv_sfzfm, "field 'mRvSfzfm'", RelativeLayout.class);
        target.mRvJsz = Utils.findRequiredViewAsType(source, R.id.rv_jsz, "field 'mRvJsz'", RelativeLayout.class);
        target.mRvCyzgz = Utils.findRequiredViewAsType(source, R.id.rv_cyzgz, "field 'mRvCyzgz'", RelativeLayout.class);
        // The class check means the views with these ids must be RImageView instances, the widget
        // class from com.ruffian.library, and not plain ImageViews.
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
        // This field is bound as an EditText despite its Tv prefix. A plain TextView at
        // tv_driver_licence_type would fail the type check and throw.
        target.mTvDriverLicenceType = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_type, "field 'mTvDriverLicenceType'", EditText.class);
        target.mBtnDoNext = Utils.findRequiredViewAsType(source, R.id.btn_do_next, "field 'mBtnDoNext'", Button.class);
        target.mTvCheckFailTips = Utils.findRequiredViewAsType(source, R.id.tv_checkfail_tips, "field 'mTvCheckFailTips'", TextView.class);
        // This is also an EditText despite the Tv prefix, so the same type rule applies to
        // tv_cyzg.
        target.mTvCyzg = Utils.findRequiredViewAsType(source, R.id.tv_cyzg, "field 'mTvCyzg'", EditText.class);
        target.mTvLicenseStart = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_start, "field 'mTvLicenseStart'", TextView.class);
        target.mTvLicenseEnd = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_end, "field 'mTvLicenseEnd'", TextView.class);
        // These two fields keep the snake_case ids as their names; unbind clears them under the
        // same names.
        target.tv_bus_date = Utils.findRequiredViewAsType(source, R.id.tv_bus_date, "field 'tv_bus_date'", TextView.class);
        target.tv_qua_date = Utils.findRequiredViewAsType(source, R.id.tv_qua_date, "field 'tv_qua_date'", TextView.class);
        // The id uses an ev_ prefix while the field uses mEt; the EditText type check applies here
        // too.
        target.mEtLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtLicensOrganization'", EditText.class);
    }

    @Override
    public void unbind() {
        DriverDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated unbind is rejected
        // by the guard above.
        this.target = null;

        // Each field set in the constructor has a matching null assignment here, so the activity
        // stops holding these views. Any field added to the constructor needs a line here as well.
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
        target.tv_bus_date = null;
        target.tv_qua_date = null;
        target.mEtLicensOrganization = null;
    }
}

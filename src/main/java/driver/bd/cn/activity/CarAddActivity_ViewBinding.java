/*
 * Ties CarAddActivity's annotated fields to views in its window. It keeps each clickable view so
 * that unbind can detach that view's listener later. Construction fails fast: a missing id or a
 * view of the wrong class throws, with a message that names the field or the method. unbind
 * reverses every assignment and can run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

/**
 * Binds the add-car form and sends its clicks to clickView through DebouncingOnClickListener.
 */
public class CarAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CarAddActivity target;

  /**
   * Like the other four View fields, this is kept only so unbind can clear its listener.
   */
  private View rvXszView;

  private View tvCarEngerView;

  private View tvRegistDateView;

  private View tvAuthorityDateView;

  /**
   * The only clickable view that has no matching field in the activity.
   */
  private View btnCommitView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  public CarAddActivity_ViewBinding(CarAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException carrying this description if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.rv_xsz, "field 'mRvXsz' and method 'clickView'");
    // castView throws if the found view is not a RelativeLayout.
    target.mRvXsz = Utils.castView(view, R.id.rv_xsz, "field 'mRvXsz'", RelativeLayout.class);
    rvXszView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is released
    // on the next main-thread pass, so a double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and clickView switches on its id.
        target.clickView(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the class check in one call, for fields that have
    // no click handler.
    target.mIvXsz = Utils.findRequiredViewAsType(source, R.id.iv_xsz, "field 'mIvXsz'", ImageView.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_enger, "field 'mTvCarEneger' and method 'clickView'");
    target.mTvCarEneger = Utils.castView(view, R.id.tv_car_enger, "field 'mTvCarEneger'", TextView.class);
    tvCarEngerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mEtVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'mEtVin'", EditText.class);
    target.mEtCarOwer = Utils.findRequiredViewAsType(source, R.id.et_car_ower, "field 'mEtCarOwer'", EditText.class);
    target.mEtUseType = Utils.findRequiredViewAsType(source, R.id.et_use_type, "field 'mEtUseType'", EditText.class);
    target.mEtInstitution = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtInstitution'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_date, "field 'mTvRegistDate' and method 'clickView'");
    target.mTvRegistDate = Utils.castView(view, R.id.tv_regist_date, "field 'mTvRegistDate'", TextView.class);
    tvRegistDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authority_date, "field 'mTvIssueDate' and method 'clickView'");
    target.mTvIssueDate = Utils.castView(view, R.id.tv_authority_date, "field 'mTvIssueDate'", TextView.class);
    tvAuthorityDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only a listener is set, because the commit button has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clickView'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. Then each listener is removed, so the views stop holding the
    // anonymous listeners that reference target.
    target.mRvXsz = null;
    target.mIvXsz = null;
    target.mEtCarNum = null;
    target.mTvCarEneger = null;
    target.mEtVin = null;
    target.mEtCarOwer = null;
    target.mEtUseType = null;
    target.mEtInstitution = null;
    target.mTvRegistDate = null;
    target.mTvIssueDate = null;

    rvXszView.setOnClickListener(null);
    rvXszView = null;
    tvCarEngerView.setOnClickListener(null);
    tvCarEngerView = null;
    tvRegistDateView.setOnClickListener(null);
    tvRegistDateView = null;
    tvAuthorityDateView.setOnClickListener(null);
    tvAuthorityDateView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

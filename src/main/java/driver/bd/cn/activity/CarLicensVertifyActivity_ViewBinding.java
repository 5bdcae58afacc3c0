/*
 * Connects the layout views of CarLicensVertifyActivity to its fields and routes clicks on the
 * license area, colour field and Next button to clickView. Each view is looked up as required when
 * constructed. Every click goes through a DebouncingOnClickListener, and unbind clears the fields
 * and listeners once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

public class CarLicensVertifyActivity_ViewBinding implements Unbinder {
  private CarLicensVertifyActivity target;

  private View rvXszView;

  private View tvCarEngerView;

  private View btnDoNextView;

  public CarLicensVertifyActivity_ViewBinding(CarLicensVertifyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CarLicensVertifyActivity_ViewBinding(final CarLicensVertifyActivity target,
      View source) {
    this.target = target;

    View view;
    // rv_xsz is bound both as the mRvXsz field and as a click source.
    view = Utils.findRequiredView(source, R.id.rv_xsz, "field 'mRvXsz' and method 'clickView'");
    target.mRvXsz = Utils.castView(view, R.id.rv_xsz, "field 'mRvXsz'", RelativeLayout.class);
    rvXszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mIvXsz = Utils.findRequiredViewAsType(source, R.id.iv_xsz, "field 'mIvXsz'", RImageView.class);
    target.mIvCastXsz = Utils.findRequiredViewAsType(source, R.id.iv_cast_xsz, "field 'mIvCastXsz'", RImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_enger, "field 'mTvCarEneger' and method 'clickView'");
    target.mTvCarEneger = Utils.castView(view, R.id.tv_car_enger, "field 'mTvCarEneger'", TextView.class);
    tvCarEngerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    // btn_do_next has no field; it is bound only as a click source.
    view = Utils.findRequiredView(source, R.id.btn_do_next, "method 'clickView'");
    btnDoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarLicensVertifyActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvXsz = null;
    target.mIvXsz = null;
    target.mIvCastXsz = null;
    target.mTvCarEneger = null;
    target.mTvCarNum = null;

    // Removing the listeners stops these views from calling back into the cleared activity.
    rvXszView.setOnClickListener(null);
    rvXszView = null;
    tvCarEngerView.setOnClickListener(null);
    tvCarEngerView = null;
    btnDoNextView.setOnClickListener(null);
    btnDoNextView = null;
  }
}

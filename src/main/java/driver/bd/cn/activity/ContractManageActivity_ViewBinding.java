/*
 * Connects ContractManageActivity's annotated fields and its click method to views in the layout.
 * The one-argument constructor searches from the window's decor view, and the two-argument one
 * searches from any given root. Both document links pass taps to clickView through debouncing
 * listeners. unbind clears the activity's fields, and it clears the listeners through the two view
 * references kept here.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class ContractManageActivity_ViewBinding implements Unbinder {
  private ContractManageActivity target;

  private View viewTvContract;

  private View viewTvEntrust;

  public ContractManageActivity_ViewBinding(ContractManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractManageActivity_ViewBinding(final ContractManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view has the wrong type; the field name
    // goes into the error message.
    target.ll_hasdata = Utils.findRequiredViewAsType(source, R.id.ll_hasdata, "field 'll_hasdata'", LinearLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'clickView'");
    viewTvContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entrust, "method 'clickView'");
    viewTvEntrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractManageActivity target = this.target;
    // A second unbind call fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_hasdata = null;
    target.tv_nodata = null;

    viewTvContract.setOnClickListener(null);
    viewTvContract = null;
    viewTvEntrust.setOnClickListener(null);
    viewTvEntrust = null;
  }
}

/*
 * Binds BindLeaderActivity's state view, name and phone labels, and delete label from a root view,
 * sending delete taps to clickView. unbind releases all of them.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import driver.bd.cn.R;

public class BindLeaderActivity_ViewBinding implements Unbinder {
  private BindLeaderActivity target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View tvDeleteView;

  public BindLeaderActivity_ViewBinding(BindLeaderActivity target) {
    // Binding against the decor view requires the activity's layout to be attached first.
    this(target, target.getWindow().getDecorView());
  }

  public BindLeaderActivity_ViewBinding(final BindLeaderActivity target, View source) {
    this.target = target;

    View view;
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The delete view is both stored in a field and made clickable. It is therefore looked up once
    // and then cast with castView, which fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'clickView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindLeaderActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_delete = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}

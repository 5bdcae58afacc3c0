/*
 * Links SelPayActivity's annotated fields to views in its layout and routes clicks on the two
 * option rows and the commit button to clickView. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set. unbind reverses all of this: it nulls
 * the target's view fields and detaches the three listeners. A second call to unbind throws
 * IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class SelPayActivity_ViewBinding implements Unbinder {
  private SelPayActivity target;

  /**
   * These three views are kept so unbind can detach their listeners; the commit view is stored
   * only here, not on the target.
   */
  private View llWechatView;
  private View llAliView;
  private View tvCommitView;

  public SelPayActivity_ViewBinding(SelPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelPayActivity_ViewBinding(final SelPayActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // findRequiredView throws if the id is missing, with this description naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'clickView'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    llWechatView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'll_ali' and method 'clickView'");
    target.ll_ali = Utils.castView(view, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickView'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above, instead of touching
    // views that were already released.
    this.target = null;

    target.tv_type = null;
    target.ll_wechat = null;
    target.iv_wechat = null;
    target.ll_ali = null;
    target.iv_ali = null;
    target.tv_money = null;

    // Detaching the listeners drops their references to the activity.
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

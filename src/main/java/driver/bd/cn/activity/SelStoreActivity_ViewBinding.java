/*
 * Binds SelStoreActivity's list, commit button and MultiStateView from the given root view,
 * throwing if any id is missing. Commit clicks go to clickView through a debouncing listener.
 * unbind clears those fields and the listener, and throws IllegalStateException if it is called
 * twice.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import driver.bd.cn.R;

public class SelStoreActivity_ViewBinding implements Unbinder {
  private SelStoreActivity target;

  /**
   * Held so unbind can remove the commit listener after the target is released.
   */
  private View tvCommitView;

  public SelStoreActivity_ViewBinding(SelStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelStoreActivity_ViewBinding(final SelStoreActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The description names both the field and the method, so an error for a missing id points to
    // both.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'clickView'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    SelStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.rv = null;
    target.tvCommit = null;
    target.mMultiStateView = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

/*
 * Binds the checkbox and commit button into DeleteAccountActivity and routes commit taps to
 * clickView through a debouncing listener. unbind nulls both fields and removes the listener.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvCommitView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", AppCompatCheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'clickView'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive before the first one is
    // handled, which limits duplicate log-off requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.tvCommit = null;

    // Removing the listener stops a late tap from calling clickView on an activity that is already
    // unbound.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

/*
 * Binds the WebView, progress bar and error panel into CustomWebActivity by id. unbind clears the
 * activity reference first, then nulls the three fields, and throws if called again.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class CustomWebActivity_ViewBinding implements Unbinder {
  private CustomWebActivity target;

  public CustomWebActivity_ViewBinding(CustomWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any of the three ids missing from the layout, or found with a different view class, makes the
   * lookup throw while the activity is being bound.
   */
  public CustomWebActivity_ViewBinding(CustomWebActivity target, View source) {
    this.target = target;

    target.mWbDetails = Utils.findRequiredViewAsType(source, R.id.wb_details, "field 'mWbDetails'", WebView.class);
    target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomWebActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbDetails = null;
    target.mPbWeb = null;
    target.mLlError = null;
  }
}

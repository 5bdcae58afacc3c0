/*
 * Binds the code-entry field of BindCardStepThreeActivity from the given root view and clears it
 * on unbind. A second unbind throws IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.widget.CodeEditText;

public class BindCardStepThreeActivity_ViewBinding implements Unbinder {
  private BindCardStepThreeActivity target;

  public BindCardStepThreeActivity_ViewBinding(BindCardStepThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCardStepThreeActivity_ViewBinding(BindCardStepThreeActivity target, View source) {
    this.target = target;

    // Fails if the layout has no ct_code view, or if that view is not a CodeEditText.
    target.mCtCode = Utils.findRequiredViewAsType(source, R.id.ct_code, "field 'mCtCode'", CodeEditText.class);
  }

  @Override
  public void unbind() {
    BindCardStepThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtCode = null;
  }
}

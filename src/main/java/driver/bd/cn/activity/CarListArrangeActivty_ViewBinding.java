/*
 * Binds the single RecyclerView of CarListArrangeActivty to its mRvCar field and clears it again
 * on unbind.
 */
package driver.bd.cn.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class CarListArrangeActivty_ViewBinding implements Unbinder {
  private CarListArrangeActivty target;

  public CarListArrangeActivty_ViewBinding(CarListArrangeActivty target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarListArrangeActivty_ViewBinding(CarListArrangeActivty target, View source) {
    this.target = target;

    target.mRvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mRvCar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarListArrangeActivty target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCar = null;
  }
}

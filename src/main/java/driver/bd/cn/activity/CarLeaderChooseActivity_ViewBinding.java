/*
 * Finds the required RecyclerView rv_leader in a root view and assigns it to the activity's
 * mRvLeader. unbind later clears that field.
 */
package driver.bd.cn.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;

/**
 * Binds the leader list.
 */
public class CarLeaderChooseActivity_ViewBinding implements Unbinder {
  private CarLeaderChooseActivity target;

  /**
   * When no root is given, the window's decor view is searched.
   */
  public CarLeaderChooseActivity_ViewBinding(CarLeaderChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarLeaderChooseActivity_ViewBinding(CarLeaderChooseActivity target, View source) {
    this.target = target;

    target.mRvLeader = Utils.findRequiredViewAsType(source, R.id.rv_leader, "field 'mRvLeader'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarLeaderChooseActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLeader = null;
  }
}

/*
 * Binds the views of an AddRescueActivity layout into the activity's fields and makes six of them
 * forward clicks to the activity's clickView method. The constructor does all the lookups and
 * attaches the listeners. It keeps the activity in target and keeps each clickable view in its own
 * field, so that unbind can later clear the activity's fields and remove those listeners. A
 * binding is meant to be constructed once and unbound once, because a second unbind throws.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class AddRescueActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses this null to detect a repeated
   * call.
   */
  private AddRescueActivity target;

  /**
   * Each of these six view fields holds a clickable view found in the constructor, so unbind can
   * detach its listener without looking the view up again.
   */
  private View tvSel0View;

  private View tvSel1View;

  private View llSeltimeView;

  private View tvRuleView;

  private View tvCommitView;

  private View ivCallView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AddRescueActivity_ViewBinding(AddRescueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception when the id is absent from source, so a layout
   * missing any of these ids cannot be bound.
   */
  public AddRescueActivity_ViewBinding(final AddRescueActivity target, View source) {
    this.target = target;

    View view;
    target.rvValidateMug = Utils.findRequiredViewAsType(source, R.id.rv_validate_mug, "field 'rvValidateMug'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvDrivername = Utils.findRequiredViewAsType(source, R.id.tv_drivername, "field 'tvDrivername'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // The shared local view is reused for each clickable view: it is found once, cast into the
    // activity field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sel0, "field 'tvSel0' and method 'clickView'");
    target.tvSel0 = Utils.castView(view, R.id.tv_sel0, "field 'tvSel0'", TextView.class);
    tvSel0View = view;
    // All six listeners call the same clickView method, so that method must tell the views apart
    // by id; the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel1, "field 'tvSel1' and method 'clickView'");
    target.tvSel1 = Utils.castView(view, R.id.tv_sel1, "field 'tvSel1'", TextView.class);
    tvSel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seltime, "field 'llSeltime' and method 'clickView'");
    target.llSeltime = Utils.castView(view, R.id.ll_seltime, "field 'llSeltime'", LinearLayout.class);
    llSeltimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'clickView'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'clickView'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'clickView'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * Clears every bound field and listener so the activity keeps no stale views or callbacks once
   * its views are gone.
   */
  @Override
  public void unbind() {
    AddRescueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field clearing makes any later unbind call fail fast instead of
    // clearing the same fields again.
    this.target = null;

    target.rvValidateMug = null;
    target.tv_time = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.llLocation = null;
    target.tvDrivername = null;
    target.tvCar = null;
    target.tvSel0 = null;
    target.tvSel1 = null;
    target.llSeltime = null;
    target.etRemark = null;
    target.cb = null;
    target.tvRule = null;
    target.tvCommit = null;
    target.ivCall = null;

    // The anonymous listeners hold a reference to the activity, so detaching them stops the views
    // from keeping the activity reachable.
    tvSel0View.setOnClickListener(null);
    tvSel0View = null;
    tvSel1View.setOnClickListener(null);
    tvSel1View = null;
    llSeltimeView.setOnClickListener(null);
    llSeltimeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}

/*
 * Binds the views of an AddUreaActivity layout into the activity's fields and makes five of them
 * forward clicks to the activity's clickView method. The constructor looks up each required view
 * and attaches the listeners. It keeps the activity in target and each clickable view in its own
 * field, so unbind can later null the activity's fields and detach those listeners. One binding is
 * unbound at most once: a second call throws.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class AddUreaActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind; a null here means the bindings were already cleared.
   */
  private AddUreaActivity target;

  /**
   * Each of these five fields remembers a view given a click listener in the constructor, so
   * unbind can remove exactly those listeners.
   */
  private View llSelstoreView;

  private View tvSel0View;

  private View tvSel1View;

  private View tvAgreeView;

  private View tvCommitView;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public AddUreaActivity_ViewBinding(AddUreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when its id is missing from source, so binding fails as a whole
   * if the layout lacks any of these views.
   */
  public AddUreaActivity_ViewBinding(final AddUreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvDrivername = Utils.findRequiredViewAsType(source, R.id.tv_drivername, "field 'tvDrivername'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // The shared local view is reused for each clickable view: it is found once, cast into the
    // activity field, stored for unbind, and given a debouncing listener that drops rapid repeat
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_selstore, "field 'llSelstore' and method 'clickView'");
    target.llSelstore = Utils.castView(view, R.id.ll_selstore, "field 'llSelstore'", LinearLayout.class);
    llSelstoreView = view;
    // All five listeners call the one clickView method, which chooses what to do from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel0, "field 'tvSel0' and method 'clickView'");
    target.tvSel0 = Utils.castView(view, R.id.tv_sel0, "field 'tvSel0'", TextView.class);
    tvSel0View = view;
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
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvStorePrice = Utils.findRequiredViewAsType(source, R.id.tv_store_price, "field 'tvStorePrice'", TextView.class);
    target.tvPerPrice = Utils.findRequiredViewAsType(source, R.id.tv_per_price, "field 'tvPerPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'clickView'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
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
    // tv_unit is bound last but before any click can arrive, so setChangeView can always set the
    // unit label.
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  /**
   * Nulls every bound field, which among other things makes the activity's tvCar null check end a
   * car callback that arrives after the views are gone.
   */
  @Override
  public void unbind() {
    AddUreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvLocation = null;
    target.ivLocation = null;
    target.tvDrivername = null;
    target.tvCar = null;
    target.tvStore = null;
    target.llSelstore = null;
    target.tvSel0 = null;
    target.tvSel1 = null;
    target.etMoney = null;
    target.tvStorePrice = null;
    target.tvPerPrice = null;
    target.tvCount = null;
    target.llCount = null;
    target.tvAllprice = null;
    target.cbAgree = null;
    target.tvAgree = null;
    target.tvCommit = null;
    target.tv_unit = null;

    // Removes the listeners, which hold the activity, so the views no longer keep it reachable or
    // forward clicks to it.
    llSelstoreView.setOnClickListener(null);
    llSelstoreView = null;
    tvSel0View.setOnClickListener(null);
    tvSel0View = null;
    tvSel1View.setOnClickListener(null);
    tvSel1View = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

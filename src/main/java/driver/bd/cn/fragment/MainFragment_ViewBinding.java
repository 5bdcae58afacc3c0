/*
 * Looks up the home tab's views in the inflated layout and assigns the title bar, banner image and
 * line list to the fragment's fields. It sets a debouncing click listener on the banner and the
 * four entries, each forwarding to clickView. Each clickable view is kept in a field so unbind can
 * remove its listener. unbind may run once; afterwards the fragment's bound fields are null.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

/**
 * Binds the home tab and sends clicks on the banner and the entries to clickView.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View ivBannerView;

  private View llScanView;

  private View llUreaView;

  private View llRescueView;

  private View llContractView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the layout, and the quoted text
    // names the field or method in that error.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'clickView'");
    // The banner is both a field and a click target, so the one lookup serves both.
    target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mRvLines = Utils.findRequiredViewAsType(source, R.id.rv_lines, "field 'mRvLines'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'clickView'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_urea, "method 'clickView'");
    llUreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rescue, "method 'clickView'");
    llRescueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract, "method 'clickView'");
    llContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mIvBanner = null;
    target.mRvLines = null;

    // Clearing each listener stops the views from calling into the fragment after unbinding.
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llUreaView.setOnClickListener(null);
    llUreaView = null;
    llRescueView.setOnClickListener(null);
    llRescueView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;
  }
}

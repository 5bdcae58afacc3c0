/*
 * Connects RoutingActivity's map view and address texts to views under a root view and routes
 * btn_navi clicks to navigation. unbind nulls those fields and detaches the listener.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import driver.bd.cn.R;

/**
 * Binds the map and the two addresses and sends clicks on btn_navi to navigation.
 */
public class RoutingActivity_ViewBinding implements Unbinder {
  private RoutingActivity target;

  private View btnNaviView;

  public RoutingActivity_ViewBinding(RoutingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutingActivity_ViewBinding(final RoutingActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mTvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'mTvSendAddress'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
    // btn_navi has no field. Only its listener is kept, in btnNaviView, so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_navi, "method 'navigation'");
    btnNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // navigation takes no argument, so the clicked view is dropped.
        target.navigation();
      }
    });
  }

  @Override
  public void unbind() {
    RoutingActivity target = this.target;
    // A second unbind throws, because target is set to null next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mMapView is null, so any MapView lifecycle call must come before unbind.
    target.mMapView = null;
    target.mTvSendAddress = null;
    target.mTvReceiveAddress = null;

    btnNaviView.setOnClickListener(null);
    btnNaviView = null;
  }
}

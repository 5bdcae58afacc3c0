/*
 * Binds a DeliverTrackActivity's map view and its two time labels to the activity's fields by
 * resource id, and unbind later sets those fields back to null. Either constructor does every
 * lookup at once. The binding holds its target only until unbind, so unbind works once per
 * instance.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import driver.bd.cn.R;

/**
 * 配送轨迹
 */
public class DeliverTrackActivity_ViewBinding implements Unbinder {
    private DeliverTrackActivity target;

    public DeliverTrackActivity_ViewBinding(DeliverTrackActivity target) {
        // The views are looked up from the window's decor view, so this constructor must run after
        // the activity has set its content view, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public DeliverTrackActivity_ViewBinding(DeliverTrackActivity target, View source) {
        this.target = target;

        target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliverTrackActivity target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMap = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
    }
}

/*
 * Draws the recorded route of one waybill on an AMap map. init reads the waybill number and a
 * finished flag from the intent extras, shows a progress dialog and asks the position model for
 * the points. The model replies through getDriverPositionSuccess or fail, and both hide the
 * dialog. initData filters the points, marks the start, each later point and, for finished bills,
 * the end, and then joins them with a polyline. The MapView gets its create and destroy lifecycle
 * calls from this activity.
 */
package driver.bd.cn.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverPositionInfo;
import driver.bd.cn.model.IDriverPositonModel;
import driver.bd.cn.model.impl.DriverPostiontModel;
import driver.bd.cn.view.IDriverTrackView;

import java.util.ArrayList;
import java.util.List;

public class DeliverTrackActivity extends BaseActivity implements IDriverTrackView {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    private String mWallBillNum;
    private IDriverPositonModel mModel;
    private AMap aMap;
    private boolean mIsFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its own onCreate with the saved state before the map can render.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        mMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_delivertrack;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("运单轨迹");
        mModel = new DriverPostiontModel(this);
        Bundle bundle = getIntent().getExtras();
        // When "bill_finish" is true, the last point gets the end icon instead of the ordinary
        // one.
        mIsFinish = bundle.getBoolean("bill_finish");
        mWallBillNum = bundle.getString("billNumber");
        // Configures the map only on the first call, turning off the location button and zoom
        // controls and starting at zoom level 15.
        if (aMap == null) {
            aMap = mMap.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setMyLocationButtonEnabled(false);   // 是否显示地位位置按钮
            mUiSettings.setZoomControlsEnabled(false);// 是否显示缩放按钮
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }

        showProDialogHint();
        mModel.getPositionInfo(mWallBillNum);
    }

    private void initData(List<DriverPositionInfo> list) {
        hideProDialogHint();
        // A null or empty result only hides the dialog; the map and time labels stay blank.
        if (list != null && list.size() > 0) {
            List<DriverPositionInfo> positionInfoList = new ArrayList<>();
            for (DriverPositionInfo info : list) {
                // Drops points whose latitude or longitude is zero or negative. For example,
                // points (31.2,121.4), (0,0), (31.3,121.5) leave two points.
                if (info.getLatitude() > 0 && info.getLongitude() > 0) {
                    positionInfoList.add(info);
                }
            }
            // If every point was dropped, nothing is drawn and the time labels keep their previous
            // text.
            if (positionInfoList.isEmpty()) {
                return;
            }
            double startLatitude = positionInfoList.get(0).getLatitude();//获取纬度
            double startLongitude = positionInfoList.get(0).getLongitude();//获取经度
            // Start and end times come from the first and last kept points, in the order the model
            // returned them.
            mTvStartTime.setText(positionInfoList.get(0).getCreateTime());
            mTvEndTime.setText(positionInfoList.get(positionInfoList.size() - 1).getCreateTime());
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qd)));
            options.setFlat(true);
            options.position(new LatLng(startLatitude, startLongitude));
            aMap.addMarker(options);

            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(new LatLng(startLatitude, startLongitude));
            // Centres the camera on the start point, keeping the zoom level set in init.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(startLatitude, startLongitude)));
            // Starts at index 1 because the start point already has its marker. With four kept
            // points on a finished bill, indices 1 and 2 get icon_zjd and index 3 gets icon_zd; an
            // unfinished bill uses icon_zjd for all three. With one point the loop is skipped, and
            // the line has a single vertex.
            for (int i = 1; i < positionInfoList.size(); i++) {
                MarkerOptions driverOptions = new MarkerOptions();
                if (mIsFinish && i == positionInfoList.size() - 1) {
                    driverOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zd)));
                } else {
                    driverOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zjd)));
                }
                driverOptions.setFlat(true);
                driverOptions.position(new LatLng(positionInfoList.get(i).getLatitude(), positionInfoList.get(i).getLongitude()));
                aMap.addMarker(driverOptions);
                latLngs.add(new LatLng(positionInfoList.get(i).getLatitude(), positionInfoList.get(i).getLongitude()));
            }
            aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).color(getResources().getColor(R.color.color_3f7ef8)));
        }
    }

    @Override
    public void getDriverPositionSuccess(List<DriverPositionInfo> infos) {
        initData(infos);
    }

    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}

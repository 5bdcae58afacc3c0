/*
 * Shows a waybill's route: the sending and receiving addresses from the "address_info" extra, and
 * an AMap map. init fills both texts by joining province, city, area and street through
 * StringUtil.formatString with no separator. navigation reuses receiveAddress and hands the result
 * to MapUtils.showChooseMap. The MapView is created in onCreate with the saved state and gets each
 * later lifecycle call from the activity.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BillAdressInfo;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.util.MapUtils;
import driver.bd.cn.util.StringUtil;

/**
 * 运输路线: 发货与收货地址、地图, 可选择地图应用导航到收货地址
 */
public class RoutingActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_send_address)
    TextView mTvSendAddress;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;

    private BillAdressInfo mAddressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have bound mMapView. The map must be
        // created with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        AMap aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Only the zoom is set, to level 10; the camera is not moved to either address.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_routing;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("运输路线");
        // Null when the extra is missing; then the texts keep their layout values and navigation
        // does nothing.
        mAddressInfo = (BillAdressInfo) getIntent().getSerializableExtra("address_info");
        if (mAddressInfo != null) {
            mTvSendAddress.setText(StringUtil.formatString(mAddressInfo.getSendProvince()) + StringUtil.formatString(mAddressInfo.getSendCity())
                    + StringUtil.formatString(mAddressInfo.getSendArea()) + StringUtil.formatString(mAddressInfo.getSendAddress()));
            mTvReceiveAddress.setText(receiveAddress());
        }
    }

    /**
     * Callers check mAddressInfo for null first; this method does not.
     */
    private String receiveAddress() {
        return StringUtil.formatString(mAddressInfo.getReceiveProvince()) + StringUtil.formatString(mAddressInfo.getReceiveCity())
                + StringUtil.formatString(mAddressInfo.getReceiveArea()) + StringUtil.formatString(mAddressInfo.getReceiveAddress());
    }

    @OnClick(R.id.btn_navi)
    public void navigation() {
        if (mAddressInfo != null) {
            MapUtils.showChooseMap(this, new UreaStoreInfo(receiveAddress()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 先于父类解绑之前销毁地图
        mMapView.onDestroy();
        super.onDestroy();
    }
}

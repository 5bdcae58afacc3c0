/*
 * Lists urea branch stores near the driver and creates a urea order. The branch list posts the
 * stored location when DataManager has one and expects a list of UreaStoreInfo. The order call
 * sends an AddUreaRequest as a JSON body and expects a BehindOrderListInfo back, the same type
 * BehindOrderImpl uses for its orders.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.dto.AddUreaRequest;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UreaImpl extends BasePresenter {


    public UreaImpl(BaseView baseView) {
        super(baseView);
    }

    //获取尿素分店列表
    public void getUreaBranchList(final int requestCode) {
        Type type = new TypeToken<BaseListModel<UreaStoreInfo>>() {
        }.getType();
        // When no location is stored, the map stays empty and the list is still requested, just
        // without lon and lat.
        LocationInfo llocation=DataManager.getInstance().getmLocationInfo();
        Map<String, String> params = new HashMap<>();
        if(llocation!=null) {
            // Longitude and latitude go out as text, e.g. a longitude of 116.4 is posted as
            // "116.4".
            params.put("lon", String.valueOf(llocation.getLongitude()));
            params.put("lat", String.valueOf(llocation.getLatitude()));
        }
        doJsonListPost(type,Url.GETUREABRANCHLIST,params,requestCode, null);
    }

//创建尿素釜订单
    public void addUreaOrder(final int requestCode, AddUreaRequest ureaRequest) {
        // The reply is decoded as one order record, so the caller can use the created order
        // without fetching it again.
        Type type = new TypeToken<BaseModel<BehindOrderListInfo>>() {
        }.getType();
        doJsonPost2(type, Url.CREATEUREAORDER, jsonBody(ureaRequest), requestCode, null);

    }
}

/*
 * Sends order requests: a paged order list, one order's details, two cancel calls and an order
 * created against a device. Each method builds a string parameter map, picks the reply type
 * through a Gson TypeToken and hands both to a BasePresenter post call with the caller's request
 * code. Numbers are turned into text before they go into the map. The create call adds the current
 * location from DataManager when one is stored.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BehindOrderImpl extends BasePresenter {
    public BehindOrderImpl(BaseView baseView) {
        super(baseView);
    }

    /**
     * page and pagecount go out as text, e.g. page 2 with pagecount 20 posts pageNum "2" and
     * pageSize "20"; the phone number argument is sent as driverId.
     */
    public void getOrderList(final int requestcode, int page, int pagecount, String ordernum, String telno,int statu,String tag) {
        Type type = new TypeToken<BaseListModel<BehindOrderListInfo>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));  //	开始页码
        params.put("pageSize", String.valueOf(pagecount));  //每页记录数
        params.put("orderNumber", ordernum);  //申请号
        params.put("driverId", telno);  //手机号
        params.put("orderStatus", String.valueOf(statu));
        doJsonListPost(type, Url.GETORDERLIST, params,requestcode,tag);

    }

    public void getOrderInfo(final int requestcode, String orderid,String tag) {
        // The detail reply reuses BehindOrderListInfo, the same type as one item of the list call,
        // wrapped in BaseModel instead of BaseListModel.
        Type type = new TypeToken<BaseModel<BehindOrderListInfo>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", orderid);
        doJsonPost(type, Url.GETORDERINFO, params,requestcode,tag);

    }

    //取消尿素釜对应的api
    public void cancelureaorder(final int requestcode, String id,String tag) {
        // A raw BaseModel with no type argument, so only the common reply envelope is decoded.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        doJsonPost(type, Url.CANCELUREAORDER, params,requestcode,tag);
    }
    //创建卡潮尿素订单对应的api
    public void createkachaoureaorder(final int requestcode, String deviceNo, String id) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("deviceNo",deviceNo);
        params.put("id",id );
        // Location is optional: when DataManager holds none, lon, lat and locationAddress are left
        // out instead of being sent empty.
        LocationInfo llocation=DataManager.getInstance().getmLocationInfo();
        if(llocation!=null){
            params.put("lon",String.valueOf(llocation.getLongitude()));
            params.put("lat",String.valueOf(llocation.getLatitude()));
            params.put("locationAddress",llocation.getAddress());
        }
        // Unlike the list and detail calls, this post takes no tag from the caller and passes
        // null.
        doJsonPost(type, Url.CREATEKACHAOUREAORDER, params,requestcode,null);
    }

    //取消救援对应的api
    public void cancelrescueorder(final int requestcode, String orderNumber) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        // The order is named by its order number here, while the other cancel call names it by id.
        doJsonPost(type, Url.RESCUECANCEL, params,requestcode,null);
    }
}

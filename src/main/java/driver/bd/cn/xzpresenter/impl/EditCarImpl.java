/*
 * Queries vehicle details by plate number and unbinds a plate from a driver's phone. The query is
 * a GET returning CarInfo; the unbind is a JSON post with only the envelope reply.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EditCarImpl extends BasePresenter {

    public EditCarImpl(BaseView baseView) {
        super(baseView);
    }

    //根据车牌查看车的信息
    public void queryvehicleinfo(final int requestCode, String carnum) {
        Type type = new TypeToken<BaseModel<CarInfo>>() {
        }.getType();
        // The plate is joined into the query string as given, and the parameter map is null
        // because everything is in the URL.
        doGet(type, "https://service.example/api/transportApp/queryVehicleInfo?vehicleNumber=" + carnum, null, requestCode);
    }

    //删除车牌
    public void deletCar(final int requestCode, String driveriphone, String carnum) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        // Both the driver phone and the plate are needed; the server gets them as driverPhone and
        // vehicleNum.
        Map<String, String> params = new HashMap<>();
        params.put("driverPhone", driveriphone);
        params.put("vehicleNum", carnum);

        doJsonPost(type, "https://service.example/api/transportApp/unbindDriverAndVehicel", params, requestCode, null);
    }


}

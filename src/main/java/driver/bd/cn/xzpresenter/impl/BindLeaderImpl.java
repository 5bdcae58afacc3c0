/*
 * Looks up a captain record by phone number and binds a captain to a driver. The lookup is a GET
 * with the phone in the URL path; the bind is a JSON post of two fields.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.entity.dto.BindLeaderInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BindLeaderImpl extends BasePresenter {

    public BindLeaderImpl(BaseView baseView) {
        super(baseView);
    }

    //根据手机号查看车队长信息
    public void getLeaderByPhone(final int requestCode, String iphone) {
        Type type = new TypeToken<BaseModel<BindLeaderInfo>>() {
        }.getType();
        // The phone is appended as a path segment and no parameter map is sent; a BindLeaderInfo
        // reply is expected.
        doGet(type, "https://service.example/api/transportApp/getBindCarCaptain/" + iphone, null, requestCode);
    }
    //添加车队长
    public void addLeader(final int requestCode, String driveriphone,String ownerid) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        // The driver's phone value travels under the key id, with the owner id under carCaptainId.
        params.put("id", driveriphone);
        params.put("carCaptainId", ownerid);

        doJsonPost(type, "https://service.example/api/transportApp/bindCarCaptain", params, requestCode, null);
    }



}

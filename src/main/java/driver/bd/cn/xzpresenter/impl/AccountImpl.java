/*
 * Presenter for a single request that changes a driver's log-off status through
 * BasePresenter.doJsonPost.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AccountImpl extends BasePresenter {

    public AccountImpl(BaseView baseView) {
        super(baseView);
    }

    //注销账号 status "0"，恢复账号 status "1"
    public void changedriverlogoffstatus(final int requestCode, String mobileNumber, String status) {
        // The anonymous TypeToken subclass captures BaseModel as a reflective Type, which
        // doJsonPost receives alongside the URL, parameters and requestCode.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", mobileNumber);
        params.put("status", status);
        doJsonPost(type, Url.CHANGEDRIVERLOGOFFSTATUS, params, requestCode, null);
    }
}

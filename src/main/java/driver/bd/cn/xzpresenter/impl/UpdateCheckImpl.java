/*
 * Asks the server for update information by appending a version string to the update URL and
 * decoding an UpdateDtoInfo reply.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.dto.UpdateDtoInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;

public class UpdateCheckImpl extends BasePresenter {

    public UpdateCheckImpl(BaseView baseView) {   
        super(baseView);
    }

    public void getUpdate(final int requestCode) {
        Type type = new TypeToken<BaseModel<UpdateDtoInfo>>() {
        }.getType();
        // The version is joined straight onto the URL constant, so that constant must end where
        // the version belongs; no parameter map is sent.
        doGet(type,Url.VALIDATEUPDATE + "1.0.26",null, requestCode);
    }
}

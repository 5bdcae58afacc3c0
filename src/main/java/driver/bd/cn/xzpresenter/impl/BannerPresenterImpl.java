/*
 * Requests the banner list for one banner location. The location is posted as the only parameter,
 * and the reply is expected as a list of BannerInfo.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.dto.BannerInfo;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BannerPresenterImpl extends BasePresenter {


    public BannerPresenterImpl(BaseView baseView) {
        super(baseView);
    }
    public void getBanner(final int requestcode, String location) {
        // The anonymous TypeToken subclass keeps the generic list type, which erasure would drop,
        // so the base request receives it.
        Type type = new TypeToken<BaseListModel<BannerInfo>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("bannerLocation", location);
        // An empty tag is passed here, while most other presenters pass null.
        doJsonListPost(type, Url.GETBANNERLISTBYLOCATION, params, requestcode, "");

    }


}

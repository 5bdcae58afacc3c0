/*
 * Presenter for contract requests. Each method builds the Gson type BaseModel<ContractInfo> so the
 * response parses into a ContractInfo. It then sends a GET through BasePresenter.doGet, along with
 * the caller's request code, which ContractManageActivity matches in onSuccess.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.entity.dto.ContractInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;

public class ContractImpl extends BasePresenter {

    public ContractImpl(BaseView view) {
        super(view);
    }

    /**
     * 获取文档信息
     */
    public void getcontract(int requestCode, String idCard) {
        Type type = new TypeToken<BaseModel<ContractInfo>>() {
        }.getType();

        // The ID card is appended as given as the last path segment, so an empty card leaves the
        // URL ending in "/".
        String url = "https://app.example/api/transportApp/getContract/" + idCard;
        doGet(type, url, null, requestCode);
    }
    /**
     * 获取文档信息--预览
     */
    public void getpreviewcontract(int requestCode) {

        Type type = new TypeToken<BaseModel<ContractInfo>>() {
        }.getType();

        String url = "https://app.example/api/transportApp/getPreviewContract";
        doGet(type, url, null, requestCode);
    }

}

package driver.bd.cn.view;

import driver.bd.cn.entity.dto.LoginInfo;

public interface IRegistView {
    void getVertifyCodeSuccess();

    /** info is null when the reply carries no driver. */
    void registSuccess(int resultCode, LoginInfo info);

    void error(String msg);
}

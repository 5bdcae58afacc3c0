/*
 * Callbacks for login success with a type and LoginInfo, code sending, or failure.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.LoginInfo;

public interface ILoginView {
    void loginSuccess(int type, LoginInfo loginInfo);

    void loginFail(String msg);

    void getLoginCodeSuccess();
}

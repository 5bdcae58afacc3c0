/*
 * One void call setting a password from a RequestModifyPwd.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequestModifyPwd;

public interface ISetPwdModel {
    void setPwd(RequestModifyPwd requestModifyPwd);
}

/*
 * One void call submitting a password change held in RequestModifyPwd.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequestModifyPwd;

public interface IModifyPwdModel {
    void modifyPwd(RequestModifyPwd requestModifyPwd);
}

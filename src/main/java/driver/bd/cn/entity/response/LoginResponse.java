/*
 * Names a BaseResponse carrying one LoginInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.LoginInfo;

public class LoginResponse extends BaseResponse<LoginInfo> {
}

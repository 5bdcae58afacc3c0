/*
 * Names a BaseResponse carrying one DriverInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.DriverInfo;

public class DriverInfoResponse extends BaseResponse<DriverInfo> {
}

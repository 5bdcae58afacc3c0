/*
 * Names a BaseResponse carrying one CarInfomationInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CarInfomationInfo;

public class CarInfomationResponse extends BaseResponse<CarInfomationInfo> {
}

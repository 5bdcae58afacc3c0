/*
 * Names a BaseResponse carrying one CarOcrTypeInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CarOcrTypeInfo;

public class CarOcrTypeResponse extends BaseResponse<CarOcrTypeInfo> {
}

/*
 * Names a BaseResponse whose data is a list of DriverPositionInfo entries.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.DriverPositionInfo;

import java.util.List;

public class DriverPositionResponse extends BaseResponse<List<DriverPositionInfo>> {
}

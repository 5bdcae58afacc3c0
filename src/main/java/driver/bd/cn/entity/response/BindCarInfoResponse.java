/*
 * Names a BaseResponse whose data is a list of BindCarInfo entries.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.BindCarInfo;

import java.util.List;

public class BindCarInfoResponse extends BaseResponse<List<BindCarInfo>> {
}

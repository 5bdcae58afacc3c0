/*
 * Names a BaseResponse carrying a list of CarLeaderInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CarLeaderInfo;

import java.util.List;

public class CarLeaderResponse extends BaseResponse<List<CarLeaderInfo>> {
}

/*
 * Names a BaseResponse carrying one WallBillDetailInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.WallBillDetailInfo;

public class OrderDetailResponse extends BaseResponse<WallBillDetailInfo> {
}

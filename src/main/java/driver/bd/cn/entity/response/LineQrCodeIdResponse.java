/*
 * Names a BaseResponse carrying one ScanDetailInfo as its data.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.ScanDetailInfo;

public class LineQrCodeIdResponse extends BaseResponse<ScanDetailInfo> {
}

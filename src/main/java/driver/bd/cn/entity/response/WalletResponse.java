package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.WalletInfo;

/**
 * Names a BaseResponse carrying one WalletInfo as its data.
 */
public class WalletResponse extends BaseResponse<WalletInfo> {
}

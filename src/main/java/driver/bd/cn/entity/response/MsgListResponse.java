/*
 * Names a BaseResponse whose data is a list of MsgInfo, as MsgInfoResponse.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.MsgInfo;

import java.util.List;

public class MsgListResponse extends BaseResponse<List<MsgInfo>> {
}

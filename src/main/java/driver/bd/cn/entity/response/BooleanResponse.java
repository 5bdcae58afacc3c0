/*
 * Names a BaseResponse whose data is a single Boolean value only.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

public class BooleanResponse extends BaseResponse<Boolean> {
}

/*
 * Names a BaseResponse whose data is a single String value.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

public class DriverQrDataResponse extends BaseResponse<String> {
}

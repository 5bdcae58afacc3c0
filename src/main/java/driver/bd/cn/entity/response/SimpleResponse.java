/*
 * Names a BaseResponse whose data is a String, as DriverQrDataResponse.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

public class SimpleResponse extends BaseResponse<String> {
}

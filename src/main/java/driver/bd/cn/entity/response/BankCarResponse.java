/*
 * Fixes BaseResponse's data to a list of BankInfo as a named type.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.BankInfo;

import java.util.List;

public class BankCarResponse extends BaseResponse<List<BankInfo>> {
}

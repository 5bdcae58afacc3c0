/*
 * Fixes BaseResponse's data to a list of BannerInfo entries as a named type.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.BannerInfo;

import java.util.List;

public class BannerResponse extends BaseResponse<List<BannerInfo>> {
}

/*
 * Types the line list reply as a page object, of which only the records list of LinesInfo rows is
 * kept.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.LinesInfo;

import java.util.List;

public class LinesInfoResponse extends BaseResponse<LinesInfoResponse.LinesPage> {

    /**
     * One page of lines; only records is read.
     */
    public static class LinesPage {
        private List<LinesInfo> records;

        /**
         * Null when the reply has no records field.
         */
        public List<LinesInfo> getRecords() {
            return records;
        }
    }
}

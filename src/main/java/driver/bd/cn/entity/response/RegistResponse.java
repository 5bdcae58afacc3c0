/*
 * Types the registration reply, whose data nests the new driver's DriverInfo one level down,
 * inside RegistData.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.DriverInfo;

public class RegistResponse extends BaseResponse<RegistResponse.RegistData> {

    public static class RegistData {
        /**
         * The new driver; may be null.
         */
        private DriverInfo driverInfo;

        public DriverInfo getDriverInfo() {
            return driverInfo;
        }
    }
}

/*
 * Holds one recognized road transport license number, read-only.
 */
package driver.bd.cn.entity.dto;

public class CarOcrTypeInfo {
    private String roadTransportLicenseNumber;

    public String getRoadTransportLicenseNumber() {
        return roadTransportLicenseNumber;
    }
}

/*
 * Request body with a plate number and a plate type, fixed at construction and readable only
 * reflectively, since it has no getters.
 */
package driver.bd.cn.entity.request;

public class CarOnlyRequest {
    private String licensePlate;
    private String licensePlateType;

    public CarOnlyRequest(String licensePlate, String licensePlateType) {
        this.licensePlate = licensePlate;
        this.licensePlateType = licensePlateType;
    }
}

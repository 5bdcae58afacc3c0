/*
 * Request body with a plate number and a plate type, fixed at construction. With no getters, the
 * fields can only be read reflectively, for example by a serializer.
 */
package driver.bd.cn.entity.request;

public class CarOcrRequest {
    private String licensePlate;
    private String licensePlateType;

    public CarOcrRequest(String licensePlate, String licensePlateType) {
        this.licensePlate = licensePlate;
        this.licensePlateType = licensePlateType;
    }
}

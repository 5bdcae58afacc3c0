/*
 * Request for accepting an order. Setters fill in the order id, the driver and car, the load
 * amounts, the price figures and the load picture. Every value is a string, so the caller must
 * format numbers before setting them. Any field that is never set stays null. With no getters, the
 * fields can only be read reflectively.
 */
package driver.bd.cn.entity.request;

public class RequestAcceptOrder {
    private String id;
    private String driverName;
    private String driverIdCard;
    private String carNumber;
    private String weight;
    private String quantity;
    private String volume;
    private String unitPrice;
    private String totalFreightAmount;
    private String loadPic;
    private String loadingWeight;

    public void setId(String id) {
        this.id = id;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalFreightAmount(String totalFreightAmount) {
        this.totalFreightAmount = totalFreightAmount;
    }

    public void setLoadPic(String loadPic) {
        this.loadPic = loadPic;
    }

    public void setLoadingWeight(String loadingWeight) {
        this.loadingWeight = loadingWeight;
    }
}

/*
 * One service item with a name and a price, both strings, so any total must parse each price
 * first.
 */
package driver.bd.cn.entity.dto;

public class FixDetailItemInfo {
    private String service_name;
    private String service_price;

    public String getService_name() {
        return service_name;
    }

    public String getService_price() {
        return service_price;
    }
}

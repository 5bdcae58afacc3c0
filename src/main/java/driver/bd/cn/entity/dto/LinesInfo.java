/*
 * Describes a transport line: its id and name, the cargo, and both ends as province, city and
 * district plus a detail address. All fields are read-only strings.
 */
package driver.bd.cn.entity.dto;

public class LinesInfo {
    private String id;
    private String lineName;
    private String cargoName;
    private String sprovince;
    private String scity;
    private String sdistrict;
    private String rprovince;
    private String rcity;
    private String rdistrict;
    /**
     * The detail addresses are kept apart from the district parts, so a full address has to join
     * the two.
     */
    private String senderAddressDetail;
    private String receiverAddressDetail;

    public String getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getSprovince() {
        return sprovince;
    }

    public String getScity() {
        return scity;
    }

    public String getSdistrict() {
        return sdistrict;
    }

    public String getRprovince() {
        return rprovince;
    }

    public String getRcity() {
        return rcity;
    }

    public String getRdistrict() {
        return rdistrict;
    }

    public String getSenderAddressDetail() {
        return senderAddressDetail;
    }

    public String getReceiverAddressDetail() {
        return receiverAddressDetail;
    }
}

/*
 * Holds a recognized vehicle license as two nested parts. The front part holds the plate, VIN,
 * owner, dates and use property, and the back part holds the issuing authority. Either part stays
 * null if it was never filled, so read them through the outer getters with a null check first.
 */
package driver.bd.cn.entity.dto;

/**
 * 行驶证识别结果
 */
public class OcrDrivePermitInfo {
    private InfoPositive info_Positive;
    private InfoNegative info_negative;

    public InfoPositive getInfo_Positive() {
        return info_Positive;
    }

    public InfoNegative getInfo_negative() {
        return info_negative;
    }

    public static class InfoPositive {
        private String carNumber;
        private String vin;
        private String owner;
        private String register_date;
        private String issue_date;
        private String use_Property;

        public String getCarNumber() {
            return carNumber;
        }

        public String getVin() {
            return vin;
        }

        public String getOwner() {
            return owner;
        }

        public String getRegister_date() {
            return register_date;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public String getUse_Property() {
            return use_Property;
        }
    }

    public static class InfoNegative {
        private String licenceIssuingAuthority;

        public String getLicenceIssuingAuthority() {
            return licenceIssuingAuthority;
        }

        /**
         * The back side's authority is the only value here with a setter, so it can be changed
         * after the object is filled.
         */
        public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
            this.licenceIssuingAuthority = licenceIssuingAuthority;
        }
    }
}

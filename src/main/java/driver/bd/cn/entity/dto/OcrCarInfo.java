/*
 * Wraps the front-side fields of a recognized license in a nested object, which is reached through
 * getInfo_Positive.
 */
package driver.bd.cn.entity.dto;

/**
 * 驾驶证识别结果
 */
public class OcrCarInfo {
    /**
     * Null unless filled, so check it before reading type, dates or native place.
     */
    private InfoPositive info_Positive;

    public InfoPositive getInfo_Positive() {
        return info_Positive;
    }

    public static class InfoPositive {
        private String type;
        private String begin_date;
        private String end_date;
        private String nativePlace;

        public String getType() {
            return type;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getNativePlace() {
            return nativePlace;
        }
    }
}

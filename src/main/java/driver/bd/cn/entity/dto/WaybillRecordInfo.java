/*
 * One exception report for a waybill: its status, remarks and a list of image paths.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 异常上报记录
 */
public class WaybillRecordInfo implements Serializable {
    private String waybillNumber;
    private String status;
    private String remarks;
    /**
     * Null unless filled, so check it before iterating.
     */
    private List<String> imagePath;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<String> getImagePath() {
        return imagePath;
    }
}

/*
 * Describes the goods on a waybill: name, count, weight and volume, all held as text and only
 * read.
 */
package driver.bd.cn.entity.dto;

public class BillGoodsInfo {
    private String goodsName;
    /**
     * The count is text, so it must be parsed before any arithmetic.
     */
    private String goodsNum;
    /**
     * 单位:kg
     */
    private String goodsWeight;
    private String goodsVolume;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }
}

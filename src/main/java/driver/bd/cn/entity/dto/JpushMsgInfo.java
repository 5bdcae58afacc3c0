/*
 * Holds a received order message both as raw msgContent and as separate waybill fields. owner is
 * the only field with a setter, so it is the one value that can be set after the others are
 * filled. Every other field keeps whatever value it was given when the object was filled.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 接单消息: msg 和 msgContent (运单内容的 JSON，解析后是 waybillNo, snedOrderTime, line, price, owner)
 */
public class JpushMsgInfo implements Serializable {
    private String msg;
    private String msgContent;
    private String owner;
    private String waybillNo;
    private String snedOrderTime;
    private String line;
    private String price;

    public String getMsg() {
        return msg;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getOwner() {
        return owner;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getSnedOrderTime() {
        return snedOrderTime;
    }

    public String getLine() {
        return line;
    }

    public String getPrice() {
        return price;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}

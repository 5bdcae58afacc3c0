/*
 * Carries payment parameters as public mutable fields. The three-argument constructor sets only
 * outTradeNo, description and total, leaving the signing fields null for later assignment.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

public class SelPayInfo implements Serializable {
    public String appid;
    public String nonceStr;
    public String packageVal;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timestamp;
    public String outTradeNo;
    public String description;
    public double total;

    public SelPayInfo(){

    }

    public SelPayInfo(String outTradeNo,String description,double total){
        this.outTradeNo = outTradeNo;
        this.description = description;
        this.total = total;
    }
}

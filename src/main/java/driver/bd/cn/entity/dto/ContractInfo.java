/*
 * Serializable holder for the two document URLs of a contract response, signContract and
 * entrustContract; either one stays null when it is never set.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

public class ContractInfo implements Serializable{

    private String signContract;
    private String entrustContract;

    public String getSignContract() {
        return signContract;
    }

    public void setSignContract(String signContract) {
        this.signContract = signContract;
    }

    public String getEntrustContract() {
        return entrustContract;
    }

    public void setEntrustContract(String entrustContract) {
        this.entrustContract = entrustContract;
    }
}

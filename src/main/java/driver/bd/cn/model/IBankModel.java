package driver.bd.cn.model;

public interface IBankModel {
    void queryBankInfo(String bankCardNo);

    void deletBankCard(String bankCardNo, String carNo, String bankName);
}

/*
 * Login calls: by password, by code, and requesting a login code for a phone.
 */
package driver.bd.cn.model;

public interface ILoginModel {
    void loginByPwd(String phone, String pwd);

    void loginByCode(String phone, String code);

    void getLoginCode(String phone);
}

/*
 * Registration calls: request a verification code for a phone, and register phone, password and
 * code.
 */
package driver.bd.cn.model;

public interface IRegistModel {
    void getVertifyCode(String phoneNum);

    void registPhone(String phoneNum, String password, String code);
}

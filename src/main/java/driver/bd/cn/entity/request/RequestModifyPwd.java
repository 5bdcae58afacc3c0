/*
 * Gathers a password change through setters alone, with no constructor arguments or getters. It
 * holds the mobile number, the old password, and the new password with its confirmation as a
 * separate field. A setter never called leaves its field null.
 */
package driver.bd.cn.entity.request;

public class RequestModifyPwd {
    private String mobileNumber;
    private String oldPassword;
    private String password;
    private String confirmPassword;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}

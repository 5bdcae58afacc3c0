/*
 * Holds the fields read from an identity card: name, number, sex, birthday and address, all as
 * unparsed strings.
 */
package driver.bd.cn.entity.dto;

/**
 * 身份证识别结果
 */
public class OcrIdInfo {
    private String name;
    private String idcard;
    private String sex;
    private String birthday;
    private String address;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }
}

/*
 * A fleet leader's id, name and phone, filled from outside and only read through getters.
 */
package driver.bd.cn.entity.dto;

/**
 * 车队长
 */
public class BindLeaderInfo {
    private String id;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}

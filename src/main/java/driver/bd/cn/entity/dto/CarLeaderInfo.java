/*
 * Name and phone of a line's fleet leader; it is Serializable, so it can be passed as a serialized
 * value.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 线路的车队长
 */
public class CarLeaderInfo implements Serializable {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}

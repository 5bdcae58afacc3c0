package driver.bd.cn.network.model;

import java.util.ArrayList;

/**
 * Reply of the presenter list calls: {status, message, data:[...]}. Success is status 200.
 */
public class BaseListModel<T> {
    private int status;
    private String message;
    private ArrayList<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getData() {
        return data;
    }
}

package driver.bd.cn.network.model;

/**
 * Reply of the presenter calls: {status, message, data}. Success is status 200.
 */
public class BaseModel<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}

/*
 * Carries whether driver verification succeeded, read back through isSuccess.
 */
package driver.bd.cn.event;

public class DriverVertifyEvent {
    private boolean success;

    public DriverVertifyEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

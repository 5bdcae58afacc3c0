/*
 * Carries whether a payment succeeded, fixed at construction, read by isSuccess.
 */
package driver.bd.cn.event;

public class PayEvent {
    private boolean success;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

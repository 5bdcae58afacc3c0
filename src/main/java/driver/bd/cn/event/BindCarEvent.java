/*
 * Carries one success flag for a car binding, fixed at construction.
 */
package driver.bd.cn.event;

public class BindCarEvent {
    private boolean success;

    public BindCarEvent(boolean success) {
        this.success = success;
    }
}

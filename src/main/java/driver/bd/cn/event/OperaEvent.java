/*
 * Carries one success flag, fixed when the event is constructed.
 */
package driver.bd.cn.event;

public class OperaEvent {
    private boolean success;

    public OperaEvent(boolean success) {
        this.success = success;
    }
}

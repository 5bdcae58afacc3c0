package driver.bd.cn.event;

/**
 * Posted when a push message arrives; the waybill list reloads on it.
 */
public class NewMessageEvent {
}

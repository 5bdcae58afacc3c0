/*
 * One void call loading a page of one driver's messages.
 */
package driver.bd.cn.model;

public interface IMsgModel {
    void getMsgList(String driverId, int page, int pageSize);
}

/*
 * One void call looking up a scanned entry by its id.
 */
package driver.bd.cn.model;

public interface IScanModel {
    void queryScanMsgById(String id);
}

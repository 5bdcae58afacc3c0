/*
 * One void call for the position info of one bill number.
 */
package driver.bd.cn.model;

public interface IDriverPositonModel {
    void getPositionInfo(String billNo);
}

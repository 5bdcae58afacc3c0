/*
 * Callbacks for one success signal or a failure message.
 */
package driver.bd.cn.view;

public interface IMainView {
    void singDriverContact();

    void fail(String msg);
}

/*
 * Declares one call that asks for banners at a given location, tagged with a request code.
 */
package driver.bd.cn.xzpresenter;

public interface BannerPresenter {
    void getBanner(int requestcode, String location);
}

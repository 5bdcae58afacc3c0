/*
 * Wraps one banner location string, set only through the constructor.
 */
package driver.bd.cn.entity.request;

public class RequestBanner {

    public RequestBanner(String bannerLocation) {
        this.bannerLocation = bannerLocation;
    }

    private String bannerLocation;

}

/*
 * Holds three banner strings (URL, link and title), with getters only and no way to set them here.
 */
package driver.bd.cn.entity.dto;

public class BannerInfo {
    private String bannerUrl;
    private String bannerLink;
    private String bannerTitle;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }
}

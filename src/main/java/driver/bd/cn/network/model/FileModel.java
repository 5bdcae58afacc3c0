package driver.bd.cn.network.model;

/**
 * Result of BasePresenter.doFileDownload: url is the local path of the saved file.
 */
public class FileModel extends BaseModel {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}

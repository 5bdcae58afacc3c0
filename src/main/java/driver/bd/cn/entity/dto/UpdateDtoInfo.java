/*
 * Describes an update check result: a type code, the text to show, and a url. An unfilled type
 * stays 0, the value that means no update.
 */
package driver.bd.cn.entity.dto;

public class UpdateDtoInfo {
    /**
     * 0 无更新, 1 有更新, 2 强制更新
     */
    private int type;
    private String content;
    private String url;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}

package driver.bd.cn.util.update;

/** What the parser found: whether there is a new version and how to offer it. */
public class UpdateInfo {
    public boolean hasUpdate;
    /** The prompt has no cancel button and can't be dismissed. */
    public boolean isForce;
    public boolean isIgnorable;
    /** Downloads and installs without a prompt. */
    public boolean isSilent;
    public String updateContent;
    /** Address of the APK. */
    public String url;
    public String md5;
}

package driver.bd.cn.util.update;

/** Handed to the checker, which gives it the version information it found. */
public interface ICheckAgent {
    void setInfo(String source);
}

package driver.bd.cn.util.watermask;

/** Where the stamp goes: left edge and text baseline of its bottom line, in pixels. */
public class StampPadding {
    private final int left;
    private final int top;

    public StampPadding(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}

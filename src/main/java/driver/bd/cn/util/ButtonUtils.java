package driver.bd.cn.util;

/**
 * Debounce by view id; shares ButtonClickUtils' state and interval.
 */
public class ButtonUtils {

    public static boolean isFastDoubleClick(int viewId) {
        return ButtonClickUtils.isFastClick(viewId);
    }
}

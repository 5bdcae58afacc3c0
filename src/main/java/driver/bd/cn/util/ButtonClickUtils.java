/*
 * Static click throttle. A call counts as a fast click when it comes within interval milliseconds
 * (1000 by default) of the last accepted click. Rejected calls do not move lastClickTime, and both
 * methods share it, so a click accepted by either method restarts the window.
 */
package driver.bd.cn.util;

public class ButtonClickUtils {

    private static long lastClickTime;
    private static long interval = 1000;
    private static int lastButtonId;

    public static void setInterval(long interval) {
        ButtonClickUtils.interval = interval;
    }

    public static boolean isFastClick() {
    	long time = System.currentTimeMillis();   
    	if ( time - lastClickTime < interval) {   
            return true;   
        }   
        lastClickTime = System.currentTimeMillis();   
        return false;  

    }
    
    public static boolean isFastClick(int viewId) {
    	long time = System.currentTimeMillis();
    	// A different view id is never treated as fast, so two separate buttons tapped in quick
    	// succession both pass. Only a repeat of the same id within the interval is rejected.
    	if (lastButtonId == viewId && time - lastClickTime < interval) {   
			return true;   
        }   
        lastClickTime = System.currentTimeMillis();
        lastButtonId = viewId; 
        return false;     
	}
}

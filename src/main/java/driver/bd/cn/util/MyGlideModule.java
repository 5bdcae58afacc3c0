/*
 * Subclasses AppGlideModule without overriding anything, leaving Glide's defaults unchanged.
 */
package driver.bd.cn.util;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
}

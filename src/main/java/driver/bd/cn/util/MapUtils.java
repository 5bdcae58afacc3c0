/*
 * Shows a bottom-sheet dialog that offers navigation to a store's address in whichever of three
 * known map apps are installed. showChooseMap inflates the map_toast layout and asks hasMap for
 * the installed apps. hasMap checks each package name from mapsList through isAvilible, which
 * scans the device's installed-package list. Only the buttons for matching apps are made visible,
 * and a hint is shown when none match. Each button calls the matching to* method, which starts a
 * VIEW intent with that app's URI scheme carrying the URL-encoded address from bean.getAddress(),
 * and then closes the dialog.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    public static void showChooseMap(Context context, UreaStoreInfo bean) {
        new HowsoDialog.Builder(context)
                .setDialogView(R.layout.map_toast)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setCancelableOutSide(true)
                .setCancelable(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView cancelbt = view.findViewById(R.id.map_toast_cancelbt);
                        TextView gaode = view.findViewById(R.id.map_toast_gaodebt);
                        TextView baidu = view.findViewById(R.id.map_toast_baidubt);
                        TextView tengxun = view.findViewById(R.id.map_toast_tencentbt);
                        TextView mapHinttv = view.findViewById(R.id.map_toast_hinttv);
                        // hasMap runs once each time the dialog view is built, and each run scans
                        // the installed packages three times.
                        List<String> maps = hasMap(context);
                        // Each entry comes from mapsList, so it matches exactly one branch;
                        // buttons with no match keep the visibility the layout gives them.
                        for (int i = 0; i < maps.size(); i++) {
                            if (maps.get(i).contains("com.autonavi.minimap")) {
                                gaode.setVisibility(View.VISIBLE);
                            } else if (maps.get(i).contains("com.baidu.BaiduMap")) {
                                baidu.setVisibility(View.VISIBLE);
                            } else if (maps.get(i).contains("com.tencent.map")) {
                                tengxun.setVisibility(View.VISIBLE);
                            }
                        }
                        // The hint appears only when none of the three packages was found.
                        if (maps.size() == 0) {
                            mapHinttv.setVisibility(View.VISIBLE);
                        }
                        cancelbt.setOnClickListener((v) -> {
                            dialog.dismiss();
                        });
                        // The navigation intent is started before dismiss, so the dialog closes
                        // only after startActivity returns.
                        gaode.setOnClickListener(v -> {
                            toGaodeNavi(context, bean);
                            dialog.dismiss();
                        });
                        baidu.setOnClickListener(v -> {
                            toBaidu(context, bean);
                            dialog.dismiss();
                        });
                        tengxun.setOnClickListener(v -> {
                            toTencent(context, bean);
                            dialog.dismiss();
                        });
                    }
                })
                .setAnimStyle(0)
                .show();
    }

    /**
     * 打开百度地图
     */

    public static void toBaidu(Context context, UreaStoreInfo bean) {
        // Uri.encode keeps spaces, ampersands and non-ASCII characters from breaking the query;
        // for example "A&B" becomes "A%26B".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(bean.getAddress())));
        context.startActivity(intent);
    }

    // 启动高德地图
    public static void toGaodeNavi(Context context, UreaStoreInfo bean) {
        // The start coordinates are left empty, and only a start label and the encoded destination
        // name are sent; the dev and t values are fixed.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dname=" + Uri.encode(bean.getAddress()) + "&dev=0&t=2"));
        context.startActivity(intent);
    }

    //腾讯地图
    public static void toTencent(Context context, UreaStoreInfo bean) {
        // This asks for a driving route plan with empty start fields, so only the encoded
        // destination is supplied.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + Uri.encode(bean.getAddress()) + "&policy=0&referer=appName"));
        context.startActivity(intent);
    }


    /**
     * Copies every installed package name into a list and checks for an exact match; a null
     * package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // List.contains uses equals, so only the full package name matches, not a prefix.
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * A new list is built on each call, and its order sets the order of hasMap's result.
     */
    public static List<String> mapsList() {
        List<String> maps = new ArrayList<>();
        maps.add("com.baidu.BaiduMap");//百度地图
        maps.add("com.autonavi.minimap");//高德地图
        maps.add("com.tencent.map");//腾讯地图
        return maps;
    }

    /**
     * Returns the installed subset in mapsList order, or an empty list when none are installed.
     */
    public static List<String> hasMap(Context context) {
        List<String> allMap = mapsList();
        List<String> hasMap = new ArrayList<>();
        for (int i = 0; i < allMap.size(); i++) {
            if (isAvilible(context, allMap.get(i))) {
                hasMap.add(allMap.get(i));
            }
        }
        return hasMap;
    }

}

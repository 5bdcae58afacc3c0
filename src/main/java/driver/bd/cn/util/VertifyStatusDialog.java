/*
 * Turns a driver's verification status into a dialog. The status chooses the message text and
 * whether the confirm button is hidden or leads to the verification screen with a LoginInfo built
 * from the driver and the cached car.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import driver.bd.cn.R;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.widget.dialog.HowsoDialog;

/**
 * Explains a driver's verification status (anything but "1") and offers to open the
 * verification screen with the driver and the cached car, as the 我的 tab does.
 */
public class VertifyStatusDialog {

    private static final VertifyStatusDialog INSTANCE = new VertifyStatusDialog();

    public static VertifyStatusDialog getInstance() {
        return INSTANCE;
    }

    public void showDialog(final Context context, final DriverInfo driver) {
        // A null driver, null status or blank status all become "0", so they are treated as not
        // yet verified.
        final String status = StringUtil.formatStringTo0(driver == null ? null : driver.getVerifyStatus());
        new HowsoDialog.Builder(context)
                .setDialogView(R.layout.dialog_vertify_status)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    ((TextView) view.findViewById(R.id.tv_vertify_status_msg)).setText(message(status, driver));
                    TextView confirm = view.findViewById(R.id.tv_vertify_status_confirm);
                    TextView cancel = view.findViewById(R.id.tv_vertify_status_cancel);
                    cancel.setOnClickListener(v -> dialog.dismiss());
                    // Pending review: nothing to do but wait.
                    if (isPending(status)) {
                        // With confirm hidden, cancel is relabelled as a plain acknowledgement and
                        // is the only way to close.
                        confirm.setVisibility(View.GONE);
                        cancel.setText("知道了");
                        return;
                    }
                    // "0" gets the first-time label; "2", "3" and "4" get the re-verify label.
                    confirm.setText("0".equals(status) ? "去认证" : "重新认证");
                    confirm.setOnClickListener(v -> {
                        dialog.dismiss();
                        // The verification screen reads a LoginInfo from the "login_info" extra.
                        // The car comes from DataManager's cache and is null when none is cached.
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setDriver(driver);
                        loginInfo.setCar(DataManager.getInstance().getmCarInfo());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("login_info", loginInfo);
                        context.startActivity(new Intent(context, DriverVertifyActivity.class).putExtras(bundle));
                    });
                })
                .show();
    }

    private static boolean isPending(String status) {
        // Any status other than 0, 2, 3 or 4 counts as pending, including "1" and unknown values
        // such as "5".
        return !"0".equals(status) && !"2".equals(status) && !"3".equals(status) && !"4".equals(status);
    }

    private static String message(String status, DriverInfo driver) {
        // An empty reject message counts as missing, so the texts below use their defaults.
        String reason = driver == null || TextUtils.isEmpty(driver.getRejectMsg()) ? null : driver.getRejectMsg();
        switch (status) {
            case "0":
                return "您还未完成司机认证，认证通过后才能使用该功能";
            case "2":
                return "您的认证已被驳回，原因：" + (reason == null ? "--" : reason) + "\n请修改后重新提交";
            case "3":
                // For status 3, a reject message replaces the default expiry line instead of being
                // appended to it.
                return (reason == null ? "证件过期，待更新！" : reason) + "\n请更新证件后重新认证";
            case "4":
                return "您的认证为临时通过，请尽快完善认证信息";
            default:
                return "您的认证资料正在审核中，请耐心等待";
        }
    }
}

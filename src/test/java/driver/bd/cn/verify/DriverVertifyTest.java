/*
 * Tests driver verification. One run starts from Mine and fills each picture slot; the backend's
 * recognition fills name, ID, licence type and end date. After the date pickers, a save stores the
 * driver and leads on to car licence verification. The other test opens the screen with one thing
 * wrong at a time, always passing login_info as Mine does, and checks the message that stops the
 * save. At the end it confirms the stored driver is unchanged.
 */
package driver.bd.cn.verify;

import android.content.Intent;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import driver.bd.cn.R;
import driver.bd.cn.activity.CarLicensVertifyActivity;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.util.DataManager;

import static org.junit.Assert.assertEquals;

/** Driver verification: photos with OCR, dates, the phone and ID check, save. */
public class DriverVertifyTest extends PhotoTest {

    @Test
    public void unverifiedDriverVerifiesFromMine() throws Exception {
        signIn("13800000002");
        MainActivity main = mine();
        click(main, R.id.btn_confirm);
        DriverVertifyActivity a = launch(DriverVertifyActivity.class, started(main, DriverVertifyActivity.class));

        pickFromGallery(a, R.id.rv_sfzzm);
        // A non-null tag means the picture has uploaded, and by then the recognised fields are
        // filled.
        waitFor(() -> a.findViewById(R.id.iv_sfzzm).getTag() != null);
        assertEquals("李明", text(a, R.id.tv_driver_name));
        assertEquals("130105199007201532", text(a, R.id.tv_driver_id));
        takeWithCamera(a, R.id.rv_sfzfm);
        waitFor(() -> a.findViewById(R.id.iv_sfzfm).getTag() != null);
        pickFromGallery(a, R.id.rv_jsz);
        waitFor(() -> a.findViewById(R.id.iv_jsz).getTag() != null);
        assertEquals("B2", text(a, R.id.tv_driver_licence_type));
        assertEquals("2032-03-01", text(a, R.id.tv_driver_licence_end));
        pickFromGallery(a, R.id.rv_cyzgz);
        waitFor(() -> a.findViewById(R.id.iv_cyzgz).getTag() != null);
        // Months here count from 1; pickDate shifts them for the platform picker.
        pickDate(a, R.id.tv_bus_date, 2029, 6, 30);
        pickDate(a, R.id.tv_qua_date, 2029, 5, 31);
        assertEquals("2029-06-30", text(a, R.id.tv_bus_date));

        click(a, R.id.btn_do_next);
        // The save is done once the dialog with a continue button shows.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue) != null);
        JsonObject d = store.driver("13800000002");
        assertEquals("5", d.get("verifyStatus").getAsString());
        assertEquals("李明", d.get("driverName").getAsString());
        assertEquals("2029-05-31", d.get("qualificationTime").getAsString());
        assertEquals(a.findViewById(R.id.iv_cyzgz).getTag(), d.get("qualificationImage").getAsString());
        // Continuing opens car licence verification.
        click((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        started(a, CarLicensVertifyActivity.class);
    }

    /** The verification screen of the signed-in driver, opened with login_info as Mine opens it. */
    private DriverVertifyActivity open(JsonObject driver) {
        // The same driver goes into the shared cache and into login_info, so the two sources
        // agree.
        DataManager.getInstance().setmDriverInfo(new Gson().fromJson(driver, DriverInfo.class));
        LoginInfo info = new LoginInfo();
        info.setDriver(DataManager.getInstance().getmDriverInfo());
        return launch(DriverVertifyActivity.class, new Intent().putExtra("login_info", info));
    }

    private JsonObject savedDriver(String phone, String drop, String key, String value) {
        // A copy, so the store is untouched; an empty drop matches no field and removes nothing,
        // and a non-null key sets one field.
        JsonObject d = store.driver(phone).deepCopy();
        d.remove(drop);
        if (key != null) {
            d.addProperty(key, value);
        }
        return d;
    }

    @Test
    public void checksStopTheSave() {
        signIn("13800000001");
        // A snapshot of the stored driver, compared at the end to show that no attempt saved.
        String before = store.driver("13800000001").toString();
        // A picture the OCR can't read.
        JsonObject identity = store.identities.remove("13800000001");
        DriverVertifyActivity ocr = open(store.driver("13800000001"));
        pickFromGallery(ocr, R.id.rv_sfzzm);
        waitFor(() -> "未能识别证件信息，请重新拍摄".equals(toast()));
        // Each missing picture (the saved driver's pictures count as uploaded).
        String[][] missing = {{"idcardFront", "\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247"},
                {"idcardBack", "\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167\u7247"},
                {"driverLicenseFront", "\u8bf7\u4e0a\u4f20\u9a7e\u9a76\u8bc1\u7167\u7247"},
                {"qualificationImage", "\u8bf7\u4e0a\u4f20\u4ece\u4e1a\u8d44\u683c\u8bc1\u7167\u7247"},
                // Recognised fields incomplete.
                {"drivingType", "\u9a7e\u9a76\u8bc1\u4fe1\u606f\u8bc6\u522b\u4e0d\u5168"},
                {"drivingLicenseTimeStart", "\u8eab\u4efd\u8bc1\u8bc6\u522b\u4fe1\u606f\u4e0d\u5168"},
                {"licenceIssuingAuthority", "\u53d1\u8bc1\u673a\u5173\u5c1a\u672a\u586b\u5199"}};
        for (String[] m : missing) {
            // Each row removes one field from the saved driver; the field name is the assertion's
            // message, so a failure names its row.
            click(open(savedDriver("13800000001", m[0], null, null)), R.id.btn_do_next);
            assertEquals(m[0], m[1], toast());
        }
        // A date the picker would not give.
        click(open(savedDriver("13800000001", "", "businessLicenseDate", "2028-02-30")), R.id.btn_do_next);
        assertEquals("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u7ecf\u8425\u8bb8\u53ef\u8bc1\u6709\u6548\u671f", toast());
        // Dates out of order: the server refuses the save.
        store.identities.put("13800000001", identity);
        click(open(savedDriver("13800000001", "", "drivingLicenseTimeStart", "2032-01-01")), R.id.btn_do_next);
        waitFor(() -> "驾驶证有效期起始日期不能晚于截止日期".equals(toast()));
        // A name that does not go with the phone and ID number.
        click(open(savedDriver("13800000001", "", "driverName", "张三")), R.id.btn_do_next);
        waitFor(() -> "手机号、身份证号与姓名不一致".equals(toast()));
        // No phone saved.
        new AppPreferences(app()).put("phone", "");
        click(open(store.driver("13800000001")), R.id.btn_do_next);
        assertEquals("\u624b\u673a\u53f7\u7801\u4e3a\u7a7a", toast());
        // None of the attempts changed the stored driver.
        assertEquals(before, store.driver("13800000001").toString());
    }
}

/*
 * Drives the vehicle-licence screen and then the vehicle screen against the test backend and its
 * store, for a signed-in driver. The first test follows one car from a permit picked from the
 * gallery, through plate colour, the four photo slots, the option pickers and dates, to a record
 * saved in the store, and then checks the saved fields. The second test walks the licence screen
 * through its refusals: no permit, a permit the OCR can't read, a blocked plate, a plate bound to
 * another driver, and a car-type list answered without data. Both read the permit data the store
 * keeps under the signed-in phone, and the second test edits that data between picks.
 */
package driver.bd.cn.car;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import driver.bd.cn.R;
import driver.bd.cn.activity.CarLicensVertifyActivity;
import driver.bd.cn.activity.CarVertifyActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.verify.PhotoTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Vehicle licence and vehicle verification: permit OCR, plate check, the vehicle's photos and options, save. */
public class CarVertifyTest extends PhotoTest {

    /** The licence step as driver verification's "continue" opens it, with the login's car (none here). */
    private CarLicensVertifyActivity licence() {
        // The cast to CarInfo selects the Serializable overload of putExtra, so the key is present
        // with a null value; a bare null would match several overloads and not compile.
        return launch(CarLicensVertifyActivity.class, new Intent().putExtra("car_info", (CarInfo) null));
    }

    @Test
    public void driverVerifiesTheCarFromPermitToSaved() {
        signIn("13800000002");
        CarLicensVertifyActivity a = licence();
        pickFromGallery(a, R.id.rv_xsz);
        // The plate field fills only after the OCR answer for the picked permit arrives, so the
        // test waits on that before choosing a colour.
        waitFor(() -> "冀A55667".equals(text(a, R.id.tv_car_num)));
        click(a, R.id.tv_car_enger);
        pickOption("黄色");
        click(a, R.id.btn_do_next);
        Intent next = started(a, CarVertifyActivity.class);

        // The vehicle step is launched from the intent the licence step fired, so the fields
        // pre-filled below come from what the licence step put into that intent.
        CarVertifyActivity v = launch(CarVertifyActivity.class, next);
        assertEquals("130100778899", text(v, R.id.et_transportlicense_num));
        assertEquals("LFWSRXRJ5K1A00003", text(v, R.id.et_vehicle_num));
        for (int slot : new int[]{R.id.rv_dlxkz, R.id.rv_dlysxkz, R.id.rv_rchz, R.id.rv_bxk}) {
            pickFromGallery(v, slot);
            // Maps each upload slot to its image view. The image's tag is set once that upload has
            // finished, and the tag of the insurance card is later compared with the saved record.
            int image = slot == R.id.rv_dlxkz ? R.id.iv_dlxkz : slot == R.id.rv_dlysxkz ? R.id.iv_dlysxkz
                    : slot == R.id.rv_rchz ? R.id.iv_rchz : R.id.iv_bxk;
            waitFor(() -> v.findViewById(image).getTag() != null);
        }
        click(v, R.id.tv_car_type);
        pickOption("重型厢式货车");
        click(v, R.id.tv_car_length);
        pickOption("9.6");
        click(v, R.id.tv_enger_type);
        pickOption("柴油");
        // The date picked as 2027, 4, 30 is saved as "2027-04-30" in vehicleLicenceDate, as
        // checked below.
        pickDate(v, R.id.tv_drive_date, 2027, 4, 30);
        pickDate(v, R.id.tv_roadtransportlicense_date, 2028, 4, 30);
        type(v, R.id.et_car_weight, "15");
        // The full weight typed as 25 is saved as totalWeight "25000", so the screen multiplies
        // the typed value by 1000 before sending.
        type(v, R.id.et_full_weight, "25");
        type(v, R.id.tv_road_operative_license, "130100778899");
        click(v, R.id.ll_do_next);
        // Saving finishes the screen, so the finish marks the point at which the save answer has
        // come back.
        waitFor(v::isFinishing);
        assertEquals("提交成功", toast());

        // The store looks up the saved car by its plate, which is the one the OCR read from the
        // permit.
        JsonObject car = store.car("冀A55667");
        assertEquals("13800000002", car.get("mobileNumber").getAsString());
        assertEquals("黄色", car.get("carNumberColor").getAsString());
        assertEquals("重型厢式货车", car.get("carModel").getAsString());
        assertEquals("25000", car.get("totalWeight").getAsString());
        assertEquals("2027-04-30", car.get("vehicleLicenceDate").getAsString());
        assertEquals(v.findViewById(R.id.iv_bxk).getTag(), car.get("insuranceCardImage").getAsString());
        assertTrue(car.get("drivingLicenseImage").getAsString().contains("/files/"));
        // After a successful save, the vehicle screen goes on to the main screen.
        started(v, MainActivity.class);
    }

    /**
     * Rewrites the plate of the first permit stored for this phone, so the next OCR answer reports
     * the given plate.
     */
    private void permitPlate(String plate) {
        store.identities.get("13800000002").getAsJsonArray("permits").get(0).getAsJsonObject().addProperty("carNumber", plate);
    }

    @Test
    public void licenceChecksAndThePlateCheckOfTheServer() {
        signIn("13800000002");
        CarLicensVertifyActivity a = licence();
        // With no permit picked, "next" refuses at once with a toast, before any request is made.
        click(a, R.id.btn_do_next);
        assertEquals("请上传行驶证", toast());
        // A permit the OCR can't read.
        JsonArray permits = store.identities.get("13800000002").remove("permits").getAsJsonArray();
        pickFromGallery(a, R.id.rv_xsz);
        waitFor(() -> "未能识别行驶证信息，请重新拍摄".equals(toast()));
        store.identities.get("13800000002").add("permits", permits);
        // A blocked plate (401): the dialog only lets the driver cancel.
        permitPlate("冀A00000");
        pickFromGallery(a, R.id.rv_xsz);
        waitFor(() -> "冀A00000".equals(text(a, R.id.tv_car_num)));
        // A plate without a colour is refused locally, before the server's plate check runs.
        click(a, R.id.btn_do_next);
        assertEquals("请选择车牌颜色", toast());
        click(a, R.id.tv_car_enger);
        pickOption("蓝色");
        click(a, R.id.btn_do_next);
        // The plate-check dialog appears only after the server answers. The option picker is also
        // a dialog, so the wait checks for the tips view as well as for a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips) != null);
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertEquals("该车辆已被限制使用，无法认证", text(blocked, R.id.tv_dialog_tips));
        assertFalse(blocked.findViewById(R.id.btn_continue).isShown());
        click(blocked.findViewById(R.id.btn_latter));
        // A plate bound to another driver (402): the driver may go on.
        permitPlate("冀A12345");
        pickFromGallery(a, R.id.rv_xsz);
        waitFor(() -> "冀A12345".equals(text(a, R.id.tv_car_num)));
        click(a, R.id.btn_do_next);
        // The earlier blocked dialog may still be the latest one, so the wait also requires a
        // different dialog instance.
        waitFor(() -> ShadowDialog.getLatestDialog() != blocked && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips) != null);
        Dialog taken = ShadowDialog.getLatestDialog();
        assertEquals("该车辆已被其他司机绑定，是否继续认证？", text(taken, R.id.tv_dialog_tips));
        click(taken.findViewById(R.id.btn_continue));
        Intent next = started(a, CarVertifyActivity.class);
        // The car info handed on carries the edited plate and the transport licence number read
        // from the same permit.
        CarInfo car = (CarInfo) next.getSerializableExtra("car_info");
        assertEquals("冀A12345", car.getCarNumber());
        assertEquals("130100123456", car.getRoadTransportLicenseNumber());
        // Car types and lengths answered without data.
        backend.answer("cms/caravan/getCarInformation", 200, "暂无车型数据");
        CarVertifyActivity v = launch(CarVertifyActivity.class, next);
        click(v, R.id.tv_car_type);
        waitFor(() -> "暂无车型数据".equals(toast()));
    }
}

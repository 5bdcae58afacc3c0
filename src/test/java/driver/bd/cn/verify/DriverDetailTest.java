/*
 * Checks the driver detail screen. Opened from the avatar on Mine, it shows the stored driver,
 * turns editable on the first tap of its button and uploads a new licence picture. A second tap
 * saves to the backend, which sets verifyStatus to 5. Reopened for the same driver, the screen
 * shows the saved values with its button disabled. Two more cases open it with no login info or
 * with an empty one.
 */
package driver.bd.cn.verify;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;

import driver.bd.cn.R;
import driver.bd.cn.activity.DriverDetailActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.util.DataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** Driver detail: the saved driver shown, changed and saved again. */
public class DriverDetailTest extends PhotoTest {

    @Test
    public void detailShowsEditsAndSavesTheDriver() {
        signIn("13800000001");
        MainActivity main = mine();
        click(main, R.id.iv_head);
        DriverDetailActivity a = launch(DriverDetailActivity.class, started(main, DriverDetailActivity.class));
        assertEquals("张建国", text(a, R.id.tv_driver_name));
        assertEquals("130102198503122418", text(a, R.id.tv_driver_id));
        assertEquals("2031-06-01", text(a, R.id.tv_driver_licence_end));
        // The qualification field stays disabled until editing starts.
        assertFalse(a.findViewById(R.id.tv_cyzg).isEnabled());
        assertEquals("司机信息修改", text(a, R.id.btn_do_next));

        click(a, R.id.btn_do_next);
        assertEquals("保存", text(a, R.id.btn_do_next));
        // The ID card slot refuses a change even in edit mode.
        click(a, R.id.rv_sfzzm);
        assertEquals("身份证不允许修改", toast());
        // The image view's tag holds the uploaded picture's reference; a new tag means the upload
        // is done, and the save sends that value.
        String oldLicence = (String) a.findViewById(R.id.iv_jsz).getTag();
        pickFromGallery(a, R.id.rv_jsz);
        waitFor(() -> !oldLicence.equals(a.findViewById(R.id.iv_jsz).getTag()));
        type(a, R.id.tv_cyzg, "QC130102001");
        pickDate(a, R.id.tv_qua_date, 2030, 12, 31);
        click(a, R.id.btn_do_next);
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());

        JsonObject d = store.driver("13800000001");
        // Saving sets verifyStatus to 5 in the store.
        assertEquals("5", d.get("verifyStatus").getAsString());
        assertEquals("QC130102001", d.get("qualificationNumber").getAsString());
        assertEquals("2030-12-31", d.get("qualificationTime").getAsString());
        assertEquals(a.findViewById(R.id.iv_jsz).getTag(), d.get("driverLicenseFront").getAsString());
        assertNotEquals(oldLicence, d.get("driverLicenseFront").getAsString());

        // Shown again while it is being reviewed: the saved fields, no second change.
        signIn("13800000001");
        // The reopened screen gets the driver from the shared cache after signing in again.
        LoginInfo info = new LoginInfo();
        info.setDriver(DataManager.getInstance().getmDriverInfo());
        DriverDetailActivity again = launch(DriverDetailActivity.class, new Intent().putExtra("login_info", info));
        assertEquals("QC130102001", text(again, R.id.tv_cyzg));
        // Disabled, so no second change can be started.
        assertFalse(again.findViewById(R.id.btn_do_next).isEnabled());
    }

    @Test
    public void withoutADriverTheScreenStillOpensAndEdits() {
        // No login info in the intent: the edit tap turns the button into 保存.
        DriverDetailActivity bare = launch(DriverDetailActivity.class);
        click(bare, R.id.btn_do_next);
        assertEquals("保存", text(bare, R.id.btn_do_next));
        // Login info but no driver in the shared cache.
        DriverDetailActivity empty = launch(DriverDetailActivity.class, new Intent().putExtra("login_info", new LoginInfo()));
        assertEquals("司机信息修改", text(empty, R.id.btn_do_next));
    }
}

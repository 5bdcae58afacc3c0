package driver.bd.cn.car;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import driver.bd.cn.R;
import driver.bd.cn.activity.CarAddActivity;
import driver.bd.cn.activity.CarEditActivity;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.verify.PhotoTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The car list: the driver's cars, add, edit, unbind. */
public class CarListTest extends PhotoTest {

    private static List<String> rows(CarListArrangeActivty list) {
        RecyclerView rv = list.findViewById(R.id.rv_car);
        // A RecyclerView adds its rows only when it is laid out, and nothing lays out views in
        // these tests; measuring and laying it out at 720 x 2000 px lets it bind enough rows for
        // texts to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return texts(rv);
    }

    /** The list row of the plate. */
    private static View row(CarListArrangeActivty list, String plate) {
        // Looks only at the rows attached at the moment, so a rows call must come first; a missing
        // plate throws an AssertionError that names it.
        RecyclerView rv = list.findViewById(R.id.rv_car);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(plate)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + plate);
    }

    private CarListArrangeActivty list() {
        signIn("13800000001");
        MainActivity main = mine();
        click(main, R.id.rl_my_car);
        CarListArrangeActivty list = launch(CarListArrangeActivty.class, started(main, CarListArrangeActivty.class));
        waitFor(() -> rows(list).contains("冀A12345"));
        return list;
    }

    @Test
    public void addAndUnbindCars() {
        CarListArrangeActivty list = list();
        // The row also shows the car's load weight in tonnes.
        assertTrue(rows(list).contains("35吨"));
        click(list.findViewById(R.id.iv_base_right));
        Intent add = started(list, CarAddActivity.class);
        // Opened from inside the list, the add screen gets from_inner set to true.
        assertTrue(add.getBooleanExtra("from_inner", false));
        CarAddActivity a = launch(CarAddActivity.class, add);
        pickFromGallery(a, R.id.rv_xsz);
        // Picking the licence picture fills the plate and VIN fields once its reply arrives, so
        // the test waits on the plate.
        waitFor(() -> "冀A67890".equals(text(a, R.id.et_car_num)));
        assertEquals("LZZ5CLSB8JA000002", text(a, R.id.et_vin));
        click(a, R.id.tv_car_enger);
        pickOption("黄色");
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject car = store.car("冀A67890");
        // The added car is bound to the signed-in driver's phone in the store.
        assertEquals("13800000001", car.get("mobileNumber").getAsString());
        assertEquals("130100654321", car.get("roadTransportLicenseNumber").getAsString());
        waitFor(() -> rows(list).contains("冀A67890"));

        click(row(list, "冀A12345").findViewById(R.id.tv_delete));
        // The delete tap opens a confirmation dialog; nothing is removed until it is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_continue));
        waitFor(() -> !rows(list).contains("冀A12345"));
        assertEquals("删除成功", toast());
        assertTrue(rows(list).contains("冀A67890"));
        // Unbinding keeps the car record in the store and only clears its phone to "".
        assertEquals("", store.car("冀A12345").get("mobileNumber").getAsString());
    }

    @Test
    public void reloadWithNoCarsEmptiesTheList() {
        CarListArrangeActivty list = list();
        // The only car is unbound elsewhere; the reload on the next car event comes back empty.
        store.car("冀A12345").addProperty("mobileNumber", "");
        EventBus.getDefault().post(new BindCarEvent(true));
        // settle lets the reload that the event triggers finish before the rows are read.
        settle();
        assertFalse(rows(list).contains("冀A12345"));
    }

    @Test
    public void editACarWithTheScreensChecks() {
        CarListArrangeActivty list = list();
        click(row(list, "冀A12345"));
        Intent open = started(list, CarEditActivity.class);
        assertEquals("冀A12345", open.getStringExtra("carNo"));
        CarEditActivity e = launch(CarEditActivity.class, open);
        waitFor(() -> "冀A12345".equals(text(e, R.id.tv_car_num)));
        assertEquals("35", text(e, R.id.et_car_weight));
        assertEquals("49", text(e, R.id.et_full_weight));
        // The screen opens read-only; ll_do_next first switches it to editing, which turns the
        // button label into the save text.
        assertFalse(e.findViewById(R.id.et_car_weight).isEnabled());
        click(e, R.id.ll_do_next);
        assertEquals("保存", text(e, R.id.tv_commit));

        type(e, R.id.tv_car_num, "冀A1234");
        // A plate one character short is refused before anything is sent.
        click(e, R.id.ll_do_next);
        assertEquals("车牌号错误，请重新输入", toast());
        type(e, R.id.tv_car_num, "冀A12345");
        type(e, R.id.et_car_weight, "0.5");
        click(e, R.id.ll_do_next);
        // 0.5 itself is refused: the allowed range excludes its lower bound.
        assertEquals("请输入正确的核定载重,数字大于0.5小于99.99999", toast());
        // Typed key by key, a sixth decimal is not taken.
        Editable weight = ((EditText) e.findViewById(R.id.et_car_weight)).getText();
        weight.clear();
        for (char c : "30.1234567".toCharArray()) {
            weight.append(c);
        }
        // The field takes five decimals at most: "30.1234567" typed key by key becomes "30.12345".
        assertEquals("30.12345", weight.toString());
        type(e, R.id.et_full_weight, "30");
        click(e, R.id.ll_do_next);
        // A total weight of 30 is not above the load weight of 30.12345, so it is refused.
        assertEquals("总重量必须大于核定载重量", toast());

        // A tractor takes fixed length and weights.
        click(e, R.id.tv_car_type);
        pickOption("牵引车");
        // Choosing a tractor sets the load weight to 33 and shows the tractor tip.
        assertEquals("33", text(e, R.id.et_car_weight));
        assertTrue(e.findViewById(R.id.tv_truck_tractor_tips).isShown());
        // The image view's tag holds the picture's stored path; a new tag after picking shows the
        // new insurance picture has come back.
        String insurance = (String) e.findViewById(R.id.iv_bxk).getTag();
        pickFromGallery(e, R.id.rv_bxk);
        waitFor(() -> !insurance.equals(e.findViewById(R.id.iv_bxk).getTag()));
        click(e, R.id.ll_do_next);
        waitFor(e::isFinishing);
        JsonObject car = store.car("冀A12345");
        assertEquals("牵引车", car.get("carModel").getAsString());
        assertEquals("13", car.get("carLength").getAsString());
        assertEquals("33000", car.get("loadWeight").getAsString());
        // The store keeps weights in kilograms: the load weight of 33 t is saved as "33000" and
        // the total as "40000", with a length of "13".
        assertEquals("40000", car.get("totalWeight").getAsString());
        assertEquals(e.findViewById(R.id.iv_bxk).getTag(), car.get("insuranceCardImage").getAsString());
        // Only the file name is compared: the regex drops everything up to the last slash.
        assertEquals("doc.png", car.get("withCarImage").getAsString().replaceAll(".*/", ""));
        waitFor(() -> rows(list).contains("33吨"));

        // Saved again it waits for review: the screen locks.
        click(row(list, "冀A12345"));
        CarEditActivity again = launch(CarEditActivity.class, started(list, CarEditActivity.class));
        // Opened again after the save, the screen shows the review text and keeps its save button
        // disabled.
        waitFor(() -> "人工认证中".equals(text(again, R.id.tv_commit)));
        assertFalse(again.findViewById(R.id.ll_do_next).isEnabled());
    }
}

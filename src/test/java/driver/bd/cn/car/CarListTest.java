package driver.bd.cn.car;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import driver.bd.cn.R;
import driver.bd.cn.activity.CarAddActivity;
import driver.bd.cn.activity.CarEditActivity;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.verify.PhotoTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The car list: the driver's cars, add, edit, unbind. */
public class CarListTest extends PhotoTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rows(CarListArrangeActivty list) {
        RecyclerView rv = list.findViewById(R.id.rv_car);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return texts(rv);
    }

    /** The list row of the plate. */
    private static View row(CarListArrangeActivty list, String plate) {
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
        assertTrue(rows(list).contains("35吨"));
        click(list.findViewById(R.id.iv_base_right));
        Intent add = nextStarted(list);
        assertTrue(add.getBooleanExtra("from_inner", false));
        CarAddActivity a = launch(CarAddActivity.class, add);
        pickFromGallery(a, R.id.rv_xsz);
        waitFor(() -> "冀A67890".equals(text(a, R.id.et_car_num)));
        assertEquals("LZZ5CLSB8JA000002", text(a, R.id.et_vin));
        click(a, R.id.tv_car_enger);
        pickOption("黄色");
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject car = store.car("冀A67890");
        assertEquals("13800000001", car.get("mobileNumber").getAsString());
        assertEquals("130100654321", car.get("roadTransportLicenseNumber").getAsString());
        waitFor(() -> rows(list).contains("冀A67890"));

        click(row(list, "冀A12345").findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_continue));
        waitFor(() -> !rows(list).contains("冀A12345"));
        assertEquals("删除成功", toast());
        assertTrue(rows(list).contains("冀A67890"));
        assertEquals("", store.car("冀A12345").get("mobileNumber").getAsString());
    }
}

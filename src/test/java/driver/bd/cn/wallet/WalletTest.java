/*
 * Checks the wallet tab and the bill screen against ledger entries held in the backend store. The
 * wallet fragment is found among MainActivity's fragments after tapping the bottom tab, and its
 * amounts and links are read from its view. The bill screen is then launched from the intent the
 * tab started. pickMonth answers the screen's month dialog, after which the list reloads for that
 * month. The second test grows the ledger first so that the list needs more than one page.
 */
package driver.bd.cn.wallet;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.BankCardMangerActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MyBillActivity;
import driver.bd.cn.fragment.WalletFragment;

import static org.junit.Assert.assertEquals;

/** Wallet tab: the amounts from the ledger; the bills, by month and paged. */
public class WalletTest extends BackendTest {

    /**
     * Takes any root view, so it serves the fragment's view, the activity's decor view and single
     * list rows alike.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView bills(MyBillActivity a) {
        return a.findViewById(R.id.rv_my_bill);
    }

    /** Answers the month picker with the given year and month (0-based). */
    private void pickMonth(MyBillActivity a, int year, int month) {
        click(a, R.id.ll_time_picker);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so a month of 4 selects May and the screen is
        // expected to show 2024-05; the day is fixed at 1 and is not read back.
        picker.updateDate(year, month, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void walletTabShowsAmountsAndBillsByMonth() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        // Child 0 of the tab layout is its tab strip; child 2 of that strip is the third tab,
        // which shows the wallet.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        android.view.View wallet = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) {
                wallet = f.getView();
            }
        }
        android.view.View tab = wallet;
        // The three figures agree: the total of 4700.00 is 3200.00 plus 1500.00.
        waitFor(() -> text(tab, R.id.tv_total_account).equals("4700.00"));
        assertEquals("3200.00", text(tab, R.id.tv_re_account));
        assertEquals("1500.00", text(tab, R.id.tv_ed_account));

        click(tab.findViewById(R.id.tv_bank_card));
        assertEquals(BankCardMangerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(tab.findViewById(R.id.tv_detail));
        Intent open = nextStarted(main);
        assertEquals(MyBillActivity.class.getName(), open.getComponent().getClassName());
        MyBillActivity bill = launch(MyBillActivity.class, open);
        waitFor(() -> bills(bill).getChildCount() == 3);
        assertEquals("¥4700.00", text(bill.getWindow().getDecorView(), R.id.tv_income));
        assertEquals("¥1500.00", text(bill.getWindow().getDecorView(), R.id.tv_expend));
        // List rows show a sign and one decimal place, while the header totals show a currency
        // sign and two decimals.
        assertEquals("-1500.0", text(bills(bill).getChildAt(0), R.id.tv_amount));
        assertEquals("+2100.0", text(bills(bill).getChildAt(1), R.id.tv_amount));

        pickMonth(bill, 2024, 4);
        assertEquals("2024-05", text(bill.getWindow().getDecorView(), R.id.tv_time));
        waitFor(() -> bills(bill).getChildCount() == 2);
        // May has no expense entries, so the expense total drops to zero while the list still
        // holds two rows.
        assertEquals("¥0.00", text(bill.getWindow().getDecorView(), R.id.tv_expend));
        assertEquals("2024-05-20 18:00:00", text(bills(bill).getChildAt(1), R.id.tv_time));
    }

    @Test
    public void billsArePagedAndAnEmptyMonthShowsTheEmptyState() {
        signIn("13800000001");
        for (int i = 0; i < 12; i++) {
            JsonObject e = store.ledger.get(1).deepCopy();
            // i % 9 + 1 cycles through days 1 to 9 so each date string stays valid: i = 0 gives
            // 2024-04-01, i = 9 wraps back to 2024-04-01, and i = 11 gives 2024-04-03.
            e.addProperty("createTime", "2024-04-0" + (i % 9 + 1) + " 09:00:00");
            store.ledger.add(e);
        }
        MyBillActivity bill = launch(MyBillActivity.class);
        // Ten rows make up the first page, although more April entries exist.
        waitFor(() -> bills(bill).getAdapter().getItemCount() == 10);
        // a load-more that fails (no server) is asked again by the next one
        offline();
        bills(bill).scrollBy(0, 100000);
        online();
        scrollUntil(bills(bill), 15);

        // January 2023 (month 0) has no entries, so the list shows its empty text and the income
        // falls to zero.
        pickMonth(bill, 2023, 0);
        waitFor(() -> texts(bills(bill)).contains("暂无账单"));
        assertEquals("¥0.00", text(bill.getWindow().getDecorView(), R.id.tv_income));
    }
}

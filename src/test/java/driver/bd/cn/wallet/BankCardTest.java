/*
 * Drives the bank-card screens against the backend behind BackendTest: each test signs a driver in
 * by phone, launches activities, acts on their views and dialogs, and checks both the screen and
 * the card records in store. Screens are chained by taking the intent one activity started
 * (nextStarted) and launching the next activity with it, so the steps must run in the order
 * written. cardOf reads the store's bankCards to prove that a bind or an unbind reached the
 * backend. emptyState tells which of the manager's two layouts is showing.
 */
package driver.bd.cn.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.BankCardMangerActivity;
import driver.bd.cn.activity.BindCardStepOneActivity;
import driver.bd.cn.activity.BindCardStepThreeActivity;
import driver.bd.cn.activity.BindCardStepTwoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Bank card: the bound card and unbinding it; binding in three steps; the steps' checks. */
public class BankCardTest extends BackendTest {

    /**
     * Reads a view's current text by id; the cast assumes the id names a TextView or a subclass
     * such as an EditText, and any other view ends the test with a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True only when the no-data layout is shown and the card layout is not, so a screen that
     * still shows the removed card beside the placeholder does not pass.
     */
    private static boolean emptyState(BankCardMangerActivity m) {
        return m.findViewById(R.id.ll_no_data).isShown() && !m.findViewById(R.id.rl_bank_card).isShown();
    }

    /**
     * Returns the first stored card whose phone field equals the given driver phone, or null when
     * none matches; the tests use null to prove a card is gone or was never bound.
     */
    private JsonObject cardOf(String phone) {
        return store.bankCards.stream().filter(c -> phone.equals(Store.s(c, "phone"))).findFirst().orElse(null);
    }

    @Test
    public void boundCardIsShownAndUnbound() {
        signIn("13800000003");
        BankCardMangerActivity m = launch(BankCardMangerActivity.class);
        waitFor(() -> m.findViewById(R.id.rl_bank_card).isShown());
        assertEquals("中国建设银行", text(m, R.id.tv_bank_name));
        // The manager is expected to mask the number and leave only its final digits readable.
        assertEquals("**** **** **** ***0 122", text(m, R.id.tv_bank_num));

        click(m, R.id.tv_del_card);
        // The delete asks for confirmation first; the latest dialog is that prompt, and its
        // continue button sends the unbind.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        waitFor(() -> emptyState(m));
        assertNull(cardOf("13800000003"));
    }

    @Test
    public void cardIsBoundInThreeStepsAndShownInTheManager() {
        signIn("13800000001");
        BankCardMangerActivity m = launch(BankCardMangerActivity.class);
        waitFor(() -> emptyState(m));
        click(m, R.id.tv_bind_card);
        BindCardStepOneActivity one = launch(BindCardStepOneActivity.class, nextStarted(m));
        type(one, R.id.et_bank_num, "6222021000000000017");
        // The 19 typed digits are expected to be regrouped into blocks of four:
        // 6222021000000000017 becomes 6222 0210 0000 0000 017, four full groups and a trailing
        // three.
        assertEquals("6222 0210 0000 0000 017", text(one, R.id.et_bank_num));
        click(one, R.id.btn_do_next);

        BindCardStepTwoActivity two = launch(BindCardStepTwoActivity.class, nextStarted(one));
        assertEquals("中国工商银行", text(two, R.id.tv_bank_name));
        assertEquals("张建国", text(two, R.id.tv_name));
        type(two, R.id.et_phone, "13912345678");
        click(two, R.id.btn_do_next);

        Intent toThree = nextStarted(two);
        BindCardStepThreeActivity three = launch(BindCardStepThreeActivity.class, toThree);
        // No button is clicked: entering the SMS code sent to the bank phone is enough for step
        // three to start the next screen, which is read just below.
        type(three, R.id.ct_code, store.lastSmsCode("13912345678"));
        Intent back = nextStarted(three);
        assertEquals(BankCardMangerActivity.class.getName(), back.getComponent().getClassName());
        JsonObject card = cardOf("13800000001");
        assertEquals("6222021000000000017", Store.s(card, "bankNumber"));
        assertEquals("13912345678", Store.s(card, "bankPhone"));
        assertEquals("ICBC", Store.s(card, "bankCode"));

        BankCardMangerActivity shown = launch(BankCardMangerActivity.class, back);
        waitFor(() -> shown.findViewById(R.id.rl_bank_card).isShown());
        assertEquals("中国工商银行", text(shown, R.id.tv_bank_name));
    }

    @Test
    public void stepsRefuseBadNumbersOwnersAndCodes() {
        signIn("13800000001");
        BindCardStepOneActivity one = launch(BindCardStepOneActivity.class);
        click(one, R.id.btn_do_next);
        assertEquals("请输入银行卡号", toast());
        // Each pair is a number and the toast it must raise: a too-short number, a deactivated
        // card and an unsupported bank, each retyped into the same step-one screen.
        String[][] refused = {{"6222021", "银行卡号不正确"}, {"6210980000000000003", "该银行卡已停用，请更换银行卡"},
                {"6011000000000000001", "暂不支持该银行的银行卡"}};
        for (String[] c : refused) {
            type(one, R.id.et_bank_num, c[0]);
            click(one, R.id.btn_do_next);
            waitFor(() -> c[1].equals(toast()));
        }

        type(one, R.id.et_bank_num, "6228480000111122222");
        click(one, R.id.btn_do_next);
        Intent toTwo = nextStarted(one);
        assertEquals("中国农业银行", toTwo.getStringExtra("bank_name"));
        BindCardStepTwoActivity two = launch(BindCardStepTwoActivity.class, toTwo);
        // A wrong owner name is typed into the name field so that the identity check behind step
        // two fails.
        type(two, R.id.tv_name, "李四");
        click(two, R.id.btn_do_next);
        waitFor(() -> "四要素校验未通过".equals(toast()));
        type(two, R.id.tv_name, "张建国");
        click(two, R.id.btn_do_next);

        BindCardStepThreeActivity three = launch(BindCardStepThreeActivity.class, nextStarted(two));
        String code = store.lastSmsCode("13800000001");
        // Picks a code certain to differ from the one sent: if the real code is 000000 it types
        // 111111, otherwise it types 000000.
        type(three, R.id.ct_code, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        // A refused code must leave no card bound for this driver.
        assertNull(cardOf("13800000001"));
        // No network for the check.
        offline();
        // Step two is still alive, so its next button is tapped again with the network off to
        // reach the network-error toast.
        click(two, R.id.btn_do_next);
        waitFor(() -> "网络错误".equals(toast()));
    }
}

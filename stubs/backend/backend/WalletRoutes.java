package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.s;

/**
 * Wallet paths: the balances and the bills, both from the driver's ledger ("收到运费" entries come
 * from arrived waybills; withdrawals only from the seed), and the bank card: the bound card, the
 * card's bank from its number (Luhn check and the seed's prefix table), bind with the SMS code sent
 * to the bank phone, unbind.
 */
final class WalletRoutes {
    private static final String INCOME = "收到运费";

    private WalletRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("cms/caravan/wallet", r -> {
            double[] sums = sums(entries(s, r.phone(), ""));
            JsonObject data = new JsonObject();
            data.addProperty("totalRevenue", Store.money(sums[0]));
            data.addProperty("forWithdrawal", Store.money(sums[0] - sums[1]));
            data.addProperty("withdrawals", Store.money(sums[1]));
            return ok(data);
        });
        b.code("cms/caravan/myBill", r -> {
            List<JsonObject> list = entries(s, r.phone(), r.str("status", "startTime", "month"));
            double[] sums = sums(list);
            JsonObject data = new JsonObject();
            data.addProperty("income", Store.money(sums[0]));
            data.addProperty("expend", Store.money(sums[1]));
            data.add("billList", Store.views(Store.page(list, r.integer(1, "pageIndex", "pageNum", "page"), r.integer(10, "pageSize"))));
            return ok(data);
        });
        b.code("cms/caravan/bankCard", r -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : s.bankCards) {
                if (s(c, "phone").equals(r.str("phone", "mobileNumber", "bankCardNo"))) {
                    cards.add(Store.view(c));
                }
            }
            return cards.size() == 0 ? fail(401, "未绑定银行卡") : ok(cards);
        });
        b.code("cms/caravan/discernBindBankCard", r -> {
            String no = r.str("cardNo", "bankCardNo", "bankNumber").replace(" ", "");
            if (!Store.luhn(no)) {
                return fail(500, "银行卡号不正确");
            }
            for (int i = 0; i < s.bankPrefixes.size(); i++) {
                JsonObject p = s.bankPrefixes.get(i).getAsJsonObject();
                if (no.startsWith(s(p, "prefix"))) {
                    JsonObject data = new JsonObject();
                    data.add("enableDisable", p.get("enableDisable"));
                    data.addProperty("bankName", s(p, "bankName"));
                    data.addProperty("bankCode", s(p, "bankCode"));
                    return ok(data);
                }
            }
            return fail(500, "暂不支持该银行的银行卡");
        });
        b.code("cms/caravan/bindBankCard", r -> {
            String phone = r.str("phone", "mobileNumber");
            String no = r.str("bankNumber").replace(" ", "");
            if (s.driver(phone) == null) {
                return fail(500, "司机信息不存在");
            }
            if (!Store.luhn(no)) {
                return fail(500, "银行卡号不正确");
            }
            if (!s.takeSms(r.str("bankPhone"), "3", r.str("authCode", "code"))) {
                return fail(500, "验证码错误或已失效");
            }
            s.bankCards.removeIf(c -> s(c, "phone").equals(phone));
            JsonObject card = new JsonObject();
            card.addProperty("phone", phone);
            card.addProperty("bankNumber", no);
            for (String k : new String[]{"bankName", "bankPhone", "bankOpenName", "bankCode"}) {
                card.addProperty(k, r.str(k));
            }
            s.bankCards.add(card);
            return ok(null, "绑定成功");
        });
        b.code("cms/caravan/unbindBankCard", r -> {
            String phone = r.str("phone", "mobileNumber");
            String no = r.str("bankNumber", "bankCardNo").replace(" ", "");
            return s.bankCards.removeIf(c -> s(c, "phone").equals(phone) && s(c, "bankNumber").equals(no))
                    ? ok(null, "解绑成功") : fail(500, "未找到该银行卡");
        });
    }

    /** Income and expense of the entries. */
    private static double[] sums(List<JsonObject> entries) {
        double[] sums = new double[2];
        for (JsonObject e : entries) {
            sums[INCOME.equals(s(e, "subjectType")) ? 0 : 1] += Store.num(e, "tradeAmount");
        }
        return sums;
    }

    /** The phone's ledger entries, newest first, of the given month ("yyyy-MM"; blank for all). */
    private static List<JsonObject> entries(Store s, String phone, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.ledger) {
            if (s(e, "_phone").equals(phone) && (blank(month) || s(e, "createTime").startsWith(month))) {
                out.add(e);
            }
        }
        return out;
    }
}

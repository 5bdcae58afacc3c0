package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.s;

/**
 * Account paths: SMS codes, log in by password or code, register, forgotten, first and
 * changed password, log out, the log-off (account deletion) status. Passwords arrive as MD5 digests
 * and are compared as such. SMS code purposes: 0 login, 1 register, 2 forgotten password, 3 bank card.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("cms/caravan/sendSmsCode", r -> sendCode(s, r));
        b.code("cms/caravan/login", r -> login(s, r));
        b.code("cms/caravan/resister", r -> regist(s, r));
        b.code("cms/caravan/updatePassword", r -> forgotPassword(s, r));
        b.code("cms/caravan/setPass", r -> setPassword(s, r));
        b.code("cms/caravan/resetPassword", r -> changePassword(s, r));
        b.code("cms/caravan/exit", r -> s.driver(r.phone()) == null ? fail(500, "用户不存在") : ok(null, "退出成功"));
        b.status("api/transportApp/changeDriverLogoffStatus", r -> logoff(s, r));
    }

    private static Backend.Reply sendCode(Store s, Backend.Req r) {
        String phone = r.phone();
        String type = r.str("type", "codeType");
        if (!Store.isPhone(phone)) {
            return fail(500, "手机号格式不正确");
        }
        boolean known = s.driver(phone) != null;
        if ("1".equals(type) && known) {
            return fail(500, "该手机号已注册，请直接登录");
        }
        if (("0".equals(type) || "2".equals(type)) && !known) {
            return fail(500, "该手机号未注册");
        }
        s.sendSms(phone, type);
        return ok(null, "验证码发送成功");
    }

    private static Backend.Reply login(Store s, Backend.Req r) {
        String phone = r.phone();
        JsonObject d = s.driver(phone);
        if (d == null) {
            return fail(500, "该手机号未注册");
        }
        if ("2".equals(r.str("type", "loginType"))) {
            if (!s.takeSms(phone, "0", r.str("code", "smsCode", "authCode"))) {
                return fail(500, "验证码错误或已失效");
            }
        } else {
            String pwd = s(d, "password");
            if (blank(pwd)) {
                return fail(500, "该账号未设置密码，请使用验证码登录");
            }
            if (!pwd.equalsIgnoreCase(r.str("password"))) {
                return fail(500, "密码错误");
            }
        }
        JsonObject data = new JsonObject();
        data.add("driver", Store.view(d));
        List<JsonObject> cars = s.carsOf(phone);
        if (!cars.isEmpty()) {
            data.add("car", CarRoutes.carInfo(cars.get(0)));
        }
        return ok(data, "登录成功");
    }

    private static Backend.Reply regist(Store s, Backend.Req r) {
        String phone = r.phone();
        if (!Store.isPhone(phone)) {
            return fail(500, "手机号格式不正确");
        }
        if (s.driver(phone) != null) {
            return fail(500, "该手机号已注册");
        }
        if (!s.takeSms(phone, "1", r.str("code"))) {
            return fail(500, "验证码错误或已失效");
        }
        JsonObject data = new JsonObject();
        data.add("driverInfo", Store.view(s.newDriver(phone)));
        return ok(data, "注册成功");
    }

    private static Backend.Reply forgotPassword(Store s, Backend.Req r) {
        String phone = r.phone();
        JsonObject d = s.driver(phone);
        if (d == null) {
            return fail(500, "该手机号未注册");
        }
        if (blank(r.str("password"))) {
            return fail(500, "请输入新密码");
        }
        if (!s.takeSms(phone, "2", r.str("code"))) {
            return fail(500, "验证码错误或已失效");
        }
        d.addProperty("password", r.str("password"));
        d.addProperty("reset", "1");
        return ok(null, "密码重置成功");
    }

    private static Backend.Reply setPassword(Store s, Backend.Req r) {
        JsonObject d = s.driver(r.phone());
        if (d == null) {
            return fail(500, "用户不存在");
        }
        Backend.Reply bad = checkNew(r);
        if (bad != null) {
            return bad;
        }
        d.addProperty("password", r.str("password"));
        d.addProperty("reset", "1");
        return ok(null, "设置成功");
    }

    private static Backend.Reply changePassword(Store s, Backend.Req r) {
        JsonObject d = s.driver(r.phone());
        if (d == null) {
            return fail(500, "用户不存在");
        }
        String old = s(d, "password");
        if (blank(old) || !old.equalsIgnoreCase(r.str("oldPassword"))) {
            return fail(500, "原密码错误");
        }
        Backend.Reply bad = checkNew(r);
        if (bad != null) {
            return bad;
        }
        d.addProperty("password", r.str("password"));
        d.addProperty("reset", "1");
        return ok(null, "修改成功");
    }

    private static Backend.Reply checkNew(Backend.Req r) {
        if (blank(r.str("password"))) {
            return fail(500, "请输入密码");
        }
        if (!r.str("password").equalsIgnoreCase(r.str("confirmPassword"))) {
            return fail(500, "两次输入的密码不一致");
        }
        return null;
    }

    private static Backend.Reply logoff(Store s, Backend.Req r) {
        JsonObject d = s.driver(r.phone());
        if (d == null) {
            d = s.driverById(r.str("driverId", "id"));
        }
        String status = r.str("status", "isDelete", "logoffStatus", "type");
        if (d == null) {
            return fail(500, "用户不存在");
        }
        if (!"0".equals(status) && !"1".equals(status)) {
            return fail(500, "状态错误");
        }
        d.addProperty("isDelete", status);
        return ok(null, "0".equals(status) ? "注销申请已提交" : "账号已恢复");
    }
}

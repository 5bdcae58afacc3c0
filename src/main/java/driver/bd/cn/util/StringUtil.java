package driver.bd.cn.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * String helpers for display and form checks. All static, all accept null.
 */
public class StringUtil {

    private static final Pattern NUM = Pattern.compile("\\d+(\\.\\d+)?");
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*+=|{}':;,\\[\\].<>/?\\\\！￥…—【】‘；：”“’。，、？]");
    /** Province, letter, then 5 (ordinary) or 6 (new energy) letters/digits; the last may be 挂/学/警/港/澳. */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]");

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** null gives "". */
    public static String formatString(String s) {
        return s == null ? "" : s;
    }

    /** Blank gives "0". */
    public static String formatStringTo0(String s) {
        return isBlank(s) ? "0" : s.trim();
    }

    /** Kilograms to tonnes as a plain decimal; blank or not a number gives "". */
    public static String kgToTon(String kg) {
        BigDecimal v = toDecimal(kg);
        return v == null ? "" : v.divide(BigDecimal.valueOf(1000)).stripTrailingZeros().toPlainString();
    }

    /** Tonnes to kilograms as a plain decimal; blank or not a number gives "". */
    public static String TonToKg(String ton) {
        BigDecimal v = toDecimal(ton);
        return v == null ? "" : v.multiply(BigDecimal.valueOf(1000)).stripTrailingZeros().toPlainString();
    }

    public static boolean isNum(String s) {
        return s != null && NUM.matcher(s).matches();
    }

    public static boolean isSpecalString(String s) {
        return s != null && SPECIAL.matcher(s).find();
    }

    public static boolean isCarnumberNO(String s) {
        return s != null && CAR_NUMBER.matcher(s).matches();
    }

    /** True when the text holds no digit. */
    public static boolean isNoNumString(String s) {
        return s == null || !s.matches("(?s).*\\d.*");
    }

    /** Drops a zero fraction that Gson adds to whole numbers ("12.0" gives "12"). */
    public static String removeZero(String s) {
        return s != null && s.matches("-?\\d+\\.0+") ? s.substring(0, s.indexOf('.')) : s;
    }

    public static BigDecimal formatBigDecimal(BigDecimal b) {
        return b == null ? BigDecimal.ZERO : b;
    }

    /** A number without trailing zeros ("2.50" gives "2.5"); text that is no number is returned as given. */
    public static String stripTrailZero(String s) {
        BigDecimal v = toDecimal(s);
        return v == null ? formatString(s) : v.stripTrailingZeros().toPlainString();
    }

    public static String formatNum(String s) {
        return stripTrailZero(s);
    }

    /** A number with two decimals ("2.5" gives "2.50"). */
    public static String formatString2(String s) {
        BigDecimal v = toDecimal(s);
        return v == null ? formatString(s) : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 11-digit mobile with the middle four masked: 138****5678. */
    public static String formatPhone(String s) {
        if (s == null || s.length() != 11) return formatString(s);
        return s.substring(0, 3) + "****" + s.substring(7);
    }

    /** Card number masked but the last four, in groups of four: **** **** **** 1234. */
    public static String formatBankCard(String s) {
        if (isBlank(s)) return "";
        String digits = s.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(i < digits.length() - 4 ? '*' : digits.charAt(i));
        }
        return sb.toString();
    }

    private static BigDecimal toDecimal(String s) {
        if (isBlank(s)) return null;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

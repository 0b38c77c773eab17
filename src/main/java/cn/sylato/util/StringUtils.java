package cn.sylato.util;

import android.icu.util.Region;

/**
 * String checks, and the numeric ISO 3166 country codes the device settings carry
 * (for example "CN" is 156).
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for a non-empty string of digits only, such as a phone number. */
    public static boolean isDigital(String s) {
        return !isEmpty(s) && s.matches("[0-9]+");
    }

    public static String replaceNewLine(String s) {
        return s.replaceAll("[\\r\\n]", "");
    }

    /** ISO 3166 alpha-2 code to its numeric code; 0 when unknown. */
    public static int getCurrentLocaltionISOCountryCodeNumber(String code) {
        try {
            return Region.getInstance(code).getNumericCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Numeric ISO 3166 code to its alpha-2 code; "" when unknown. */
    public static String getCurrentLocaltionISOCountryCodeString(int number) {
        try {
            return Region.getInstance(number).toString();
        } catch (Exception e) {
            return "";
        }
    }
}

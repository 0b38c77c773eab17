package cn.sylato.util;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import java.util.Arrays;

/**
 * String checks, and the country numbers the places and device settings carry: the 1-based
 * position in R.array.country_code_list (for example "AD" is 2).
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
        // Removes every CR and LF with no space between the joined lines.
        return s.replaceAll("[\\r\\n]", "");
    }

    /** ISO 3166 alpha-2 code to its 1-based position in country_code_list; 0 when unknown. */
    public static int getCurrentLocaltionISOCountryCodeNumber(String code) {
        // indexOf gives -1 when the code is absent, so unknown codes and null map to 0. Matching
        // is case-sensitive.
        return Arrays.asList(countryCodes()).indexOf(code) + 1;
    }

    /** 1-based position in country_code_list to its alpha-2 code; "" when unknown. */
    public static String getCurrentLocaltionISOCountryCodeString(int number) {
        String[] codes = countryCodes();
        return number > 0 && number <= codes.length ? codes[number - 1] : "";
    }

    private static String[] countryCodes() {
        // Read from resources on each call, so the application instance must already exist.
        return UbiaApplication.getInstance().getResources().getStringArray(R.array.country_code_list);
    }
}

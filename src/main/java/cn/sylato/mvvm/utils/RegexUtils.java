package cn.sylato.mvvm.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public final class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    private RegexUtils() {
    }

    public static boolean isEmail(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}

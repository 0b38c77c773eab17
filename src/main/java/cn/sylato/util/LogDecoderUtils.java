package cn.sylato.util;

import com.blankj.utilcode.util.LogUtils;

/**
 * Debug log of the decoder threads.
 */
public class LogDecoderUtils {

    /**
     * Every decoder log goes through here, so a change here reaches all of them.
     */
    public static void dTag(String tag, Object msg) {
        LogUtils.dTag(tag, msg);
    }
}

/*
 * Static checks on scanned code text. getResultByDeviceidOrSN, isOldQR, isAPN and is4G first strip
 * spaces and line breaks, then split on ':' and decide by field count, first-field length or a
 * leading "UBIA" field. getResultByDeviceidOrSN and is4G call isCCID to reject text starting with
 * "89". Most of these methods catch exceptions and return their default result.
 */
package cn.sylato.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;

public class QRcodeUtil
{

    private static final String TAG = "QRcodeUtil";

    /**
     * 其他app获取UBIA的一维码方法
     */
    public static String getResultByDeviceidOrSN(String qrcode)
    {
        String result = null;
        try
        {
            LogUtils.eTag(TAG,"getResultByDeviceidOrSN qrcode " +qrcode);
            if (TextUtils.isEmpty(qrcode))
            {
                return result;
            } else
            {
                qrcode = qrcode.replace(" ", "");
                qrcode = StringUtils.replaceNewLine(qrcode);
            }

            if (TextUtils.isEmpty(qrcode))
            {
                return result;
            }
            if (isCCID(qrcode))
            {
                return null;
            }
            // split drops trailing empty fields, so "UBIA:2:X:" yields three fields, not four.
            String[] qrcodeArray = qrcode.split(":");
            int len = qrcodeArray.length;
            // Three accepted shapes. With more than five fields, the first field is returned if it
            // has at least 20 characters. Otherwise a 20-character alphanumeric first field is
            // returned. Otherwise "UBIA:<type>:<value>" returns value for type 2, or for type 1
            // only when value has 20 characters. Anything else leaves result null.
            if (len > 5)
            {
                result = qrcodeArray[0];
                if (result.length() < 20)
                {
                    return null;
                }
            } else if (qrcodeArray[0].length() == 20&& RegexUtils.isMatch("[a-zA-Z0-9]+", qrcodeArray[0]))
            {
                return qrcodeArray[0];
            } else if ("UBIA".equals(qrcodeArray[0]))
            {

                // With fewer than three fields, as in "UBIA:1", this index throws and the catch
                // returns null.
                result = qrcodeArray[2];
                if ("1".equals(qrcodeArray[1]))
                {
                    LogUtils.eTag(TAG,"Deviceid " + result);
                    if (result.length() != 20)
                    {
                        result = null;
                    }
                } else if ("2".equals(qrcodeArray[1]))
                {
                    LogUtils.eTag(TAG," SN " + result);
                } else
                {
                    result = null;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return result;

    }

    /**
     * uid ,sn 是否是老二维码
     */
    public static boolean isOldQR(String qrcode)
    {
        boolean result = false;
        try
        {
            LogUtils.eTag(TAG,"isOldQR qrcode " +qrcode);
            if (TextUtils.isEmpty(qrcode))
            {
                return false;
            } else
            {
                qrcode = qrcode.replace(" ", "");
                qrcode = StringUtils.replaceNewLine(qrcode);
            }

            // Input made only of whitespace yields true here, whereas null or empty input returned
            // false above.
            if (TextUtils.isEmpty(qrcode))
            {
                return true;
            }
            String[] qrcodeArray = qrcode.split(":");
            int len = qrcodeArray.length;
            // Example: "UBIA:1:X" gives false, while "ABC" or a bare "UBIA" (one field) gives
            // true.
            if (len > 1 && "UBIA".equals(qrcodeArray[0]))
            {
                result = false;
            } else
            {
                result = true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isSN(String qrcode)
    {
        boolean result = false;
        if (TextUtils.isEmpty(qrcode))
        {
            return false;
        } else
        {
            // Any hyphen marks the text as SN; no trimming or splitting is done.
            if(qrcode.contains("-"))
                result = true;
            else
                result = false;
        }
        return result;
    }

    public static boolean isAPN(String qrcode)
    {
        boolean result = false;
        try
        {
            LogUtils.eTag(TAG,"isAPN  " +qrcode);
            if (TextUtils.isEmpty(qrcode))
            {
                return true;
            } else
            {
                qrcode = qrcode.replace(" ", "");
                qrcode = StringUtils.replaceNewLine(qrcode);
            }

            if (TextUtils.isEmpty(qrcode))
            {
                return true;
            }

            String[] qrcodeArray = qrcode.split(":");
            int len = qrcodeArray.length;
            // Returns false only for five fields, or for six fields ending in "A", when the first
            // field is not "UBIA". For example, "a:b:c:d:e" gives false and "a:b:c:d:e:B" gives
            // true. Empty input gives true.
            if (len == 5 && !"UBIA".equals(qrcodeArray[0]))
            {
                result = false;
            } else if (len == 6 && !"UBIA".equals(qrcodeArray[0]) && qrcodeArray[5].equals("A"))
            {
                result = false;
            } else
            {
                result = true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isCCID(String qrcode)
    {
        boolean result = false;
        if (TextUtils.isEmpty(qrcode))
        {
            return false;
        }
        // Requires more than two characters, so "89" alone gives false while "8912" gives true.
        if (qrcode.length() > 2 && "89".equals(qrcode.substring(0, 2)))
        {
            result = true;
        }
        return result;
    }

    /**
     * 是否是4G的二维码，即deviceid的二维码
     */
    public static boolean is4G(String qrcode)
    {
        boolean result = false;
        try
        {
            LogUtils.eTag(TAG,"is4G qrcode " +qrcode);
            if (TextUtils.isEmpty(qrcode))
            {
                return false;
            } else
            {
                qrcode = qrcode.replace(" ", "");
                qrcode = StringUtils.replaceNewLine(qrcode);
            }

            if (TextUtils.isEmpty(qrcode))
            {
                return false;
            }
            // Text accepted by isCCID is never classed as 4G, even when its first field has 20
            // characters.
            if (isCCID(qrcode))
            {
                return false;
            }

            String[] qrcodeArray = qrcode.split(":");
            int len = qrcodeArray.length;
            // Five fields pass as "UBIA:1:<x>:M:<y>" or when the first field has 20 characters.
            // Six fields pass only on a 20-character first field. Any other count stays false.
            if (len == 5)
            {
                if ("UBIA".equals(qrcodeArray[0]) && "1".equals(qrcodeArray[1]) && "M".equals(qrcodeArray[3]))
                {
                    result = true;
                } else if (qrcodeArray[0].length() == 20)
                {
                    result = true;
                }
            }
            if (len == 6)
            {
                if (qrcodeArray[0].length() == 20)
                {
                    result = true;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}

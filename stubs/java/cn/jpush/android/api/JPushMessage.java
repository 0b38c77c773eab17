// Stand-in for JPush's JPushMessage (cn.jiguang.sdk:jpush, vendor repository only): the result of
// an alias or tag operation, 0 when it succeeded.
package cn.jpush.android.api;

public class JPushMessage {
    private final int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

package cn.sylato.bean.result;

/**
 * The common reply of the API: code 0 is success (null when the reply has none), msg the error
 * text, data the result.
 */
public class ResultBase<T> {
    /**
     * Boxed so that an absent code stays null rather than reading as 0, which would mean success.
     */
    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

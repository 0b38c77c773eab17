/*
 * Holds a temporary direct link to an object with two expiry values: an absolute time in seconds
 * and the seconds remaining.
 */
package cn.sylato.bean.result;

public class ResultGuestImFileUrl {

    /*:expired_at_utc	number	凭证过期时间(UTC时间戳,秒)
        -expired_second	number	URL有效期剩余时间(秒)
        -obj_url	string	图片的临时直链URL*/
    private Integer expired_at_utc;
    /**
     * Both expiry fields are Integer and may be null; for example, expired_second 600 means ten
     * minutes of validity remain.
     */
    private Integer expired_second;
    private String obj_url;

    public Integer getExpired_at_utc() {
        return expired_at_utc;
    }

    public void setExpired_at_utc(Integer expired_at_utc) {
        this.expired_at_utc = expired_at_utc;
    }

    public Integer getExpired_second() {
        return expired_second;
    }

    public void setExpired_second(Integer expired_second) {
        this.expired_second = expired_second;
    }

    public String getObj_url() {
        return obj_url;
    }

    public void setObj_url(String obj_url) {
        this.obj_url = obj_url;
    }

    @Override
    public String toString() {
        // Lists all three fields; obj_url is quoted and the two numbers are not.
        return "ResultGuestImFileUrl{" +
                "expired_at_utc=" + expired_at_utc +
                ", expired_second=" + expired_second +
                ", obj_url='" + obj_url + '\'' +
                '}';
    }
}

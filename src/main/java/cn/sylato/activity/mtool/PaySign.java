package cn.sylato.activity.mtool;

/**
 * Request of the installer tool's Alipay sign (mt/biz/alipaySign) for an order.
 */
public class PaySign {
    private String token;
    private String order_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

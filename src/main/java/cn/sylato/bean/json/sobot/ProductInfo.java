package cn.sylato.bean.json.sobot;

/**
 * Request of user/product_info and user/online_service: the product (or device) support is asked
 * about.
 */
public class ProductInfo {
    /**
     * Only setters exist, so the fields are only sent, never read back here; a field left unset
     * stays null.
     */
    private String token;
    private String product_id;
    private String device_uid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }
}

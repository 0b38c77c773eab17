/*
 * Carries four strings set once by the constructor. The amounts and currency stay as text, so any
 * number parsing or formatting is left to the receiver.
 */
package cn.sylato.mv.data.busevent;

/**
 * The price of the subscription just ordered: amount after coupons, original amount, currency and
 * package.
 */
public class PaySubscribeEventBus {
    private String amount;
    private String original_amount;
    private String currency;
    private String packageName;

    /**
     * The order is amount, original_amount, currency, packageName. Both amounts are strings, so
     * only their position tells them apart.
     */
    public PaySubscribeEventBus(String amount, String original_amount, String currency,
            String packageName) {
        this.amount = amount;
        this.original_amount = original_amount;
        this.currency = currency;
        this.packageName = packageName;
    }

    public String getAmount() {
        return amount;
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPackageName() {
        return packageName;
    }
}

/*
 * Holds the group index, product index and ident of a failed subscription cloud order, with no
 * logic beyond getters and setters.
 */
package cn.sylato.mv.ui.pay;

public class SubscriptionCloudOrderFailureEvent {
    private String ident;
    private int groupIndex;
    private int productIndex;

    /**
     * The constructor takes the indices first and ident last, which is not the order the fields
     * are declared in.
     */
    public SubscriptionCloudOrderFailureEvent(int groupIndex, int productIndex, String ident) {
        this.groupIndex = groupIndex;
        this.productIndex = productIndex;
        this.ident = ident;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }
}

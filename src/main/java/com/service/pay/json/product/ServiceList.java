/*
 * Serializable bean with two roles. The token, uid and lang fields have setters only and are set
 * to build a request. The ident, name, desc and upgrade fields, and the list of Products, have
 * getters and setters and describe one service. ident is also a public field.
 */
package com.service.pay.json.product;

import java.io.Serializable;
import java.util.List;

/**
 * Request of the cloud service list and one service of it with its products.
 */
public class ServiceList implements Serializable {
    private String token;
    private String uid;
    private String lang;
    public String ident;
    private String name;
    private String desc;
    private boolean upgrade;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * with no copy; the list is null until it is set.
     */
    private List<Products> products;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }
}

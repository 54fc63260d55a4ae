/*
 * A write-only request body: it has setters and no getters, so it is only ever serialised.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * JSON body of the new ingredient-trace call: the dish's order codes and SKU codes.
 */
public class MaterialInfo {

    private String[] orderCodeList;
    private String[] skuCodeList;

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setOrderCodeList(String[] orderCodeList) {
        this.orderCodeList = orderCodeList;
    }

    public void setSkuCodeList(String[] skuCodeList) {
        this.skuCodeList = skuCodeList;
    }
}

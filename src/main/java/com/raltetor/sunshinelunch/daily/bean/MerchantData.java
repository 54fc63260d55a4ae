/*
 * Holds a merchant reference id paired with a Long date value, with plain getters and setters that
 * store and return the values without conversion or checks.
 */
package com.raltetor.sunshinelunch.daily.bean;

public class MerchantData {
    private Long refOrgMerchantDate;
    private String refOrgMerchantId;

    public String getRefOrgMerchantId() {
        return refOrgMerchantId;
    }

    public void setRefOrgMerchantId(String refOrgMerchantId) {
        this.refOrgMerchantId = refOrgMerchantId;
    }

    public Long getRefOrgMerchantDate() {
        return refOrgMerchantDate;
    }

    public void setRefOrgMerchantDate(Long refOrgMerchantDate) {
        this.refOrgMerchantDate = refOrgMerchantDate;
    }
}

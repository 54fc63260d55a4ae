/*
 * Plain data holder for one record: ids, two URL strings, a ledger type, a result code, a
 * receiver, purchase and delivery dates, a target point with coordinates, a list of per-item
 * ledger entries, a list of Materiel entries and a second image list. Every member is a plain
 * getter or setter, except setCompliance, which maps null to 4. The list getters return the stored
 * list itself, so changes made by a caller show up in this object.
 */
package com.raltetor.sunshinelunch.check.activity;

import com.raltetor.sunshinelunch.been.Materiel;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;

import java.util.List;

public class PCheckInfo {
    private String id;
    private String urls;
    private String urls2;
    private String ledgerType;
    /**
     * Primitive, so before setCompliance runs it reads 0, not 4, and the getter always boxes it to
     * a non-null Integer.
     */
    private int compliance;//验收结果，为空时为4
    private String receiverId;
    /**
     * The setter keeps the caller's list itself, so later changes to that list are visible through
     * this object.
     */
    private List<LedgersBean> ledgers;
    private String useDate;
    private String masterId;
    /**
     * Boxed Long, so these dates are null until set, unlike compliance.
     */
    private Long purchaseDate;
    private Long deliveryRecordDate;
    private String targetPoint;//验收地址
    private String targetPointLat;//验收地址纬度
    private String targetPointLng;//验收地址经度

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Materiel> getProLedgerExtraDtos() {
        return proLedgerExtraDtos;
    }

    public void setProLedgerExtraDtos(List<Materiel> proLedgerExtraDtos) {
        this.proLedgerExtraDtos = proLedgerExtraDtos;
    }

    private List<Materiel> proLedgerExtraDtos;

    public String getTargetPointLng() {
        return targetPointLng;
    }

    public void setTargetPointLng(String targetPointLng) {
        this.targetPointLng = targetPointLng;
    }

    public String getTargetPointLat() {
        return targetPointLat;
    }

    public void setTargetPointLat(String targetPointLat) {
        this.targetPointLat = targetPointLat;
    }

    public String getTargetPoint() {
        return targetPoint;
    }

    public void setTargetPoint(String targetPoint) {
        this.targetPoint = targetPoint;
    }

    /**
     * 采购日期
     */
    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * 送货日期
     */
    public Long getDeliveryRecordDate() {
        return deliveryRecordDate;
    }

    public void setDeliveryRecordDate(Long deliveryRecordDate) {
        this.deliveryRecordDate = deliveryRecordDate;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }



    /**
     * Uses the image entry type nested in CheckDetailBean, so both classes share the same element
     * type.
     */
    private List<CheckDetailBean.ImageListBean> imageList2;

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    /**
     * 送货单据号
     */
    private String deliveryCode;

    public List<CheckDetailBean.ImageListBean> getImageList2() {
        return imageList2;
    }

    public void setImageList2(List<CheckDetailBean.ImageListBean> imageList2) {
        this.imageList2 = imageList2;
    }


    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getUrls2() {
        return urls2;
    }

    public void setUrls2(String urls2) {
        this.urls2 = urls2;
    }

    public String getLedgerType() {
        return ledgerType;
    }

    public void setLedgerType(String ledgerType) {
        this.ledgerType = ledgerType;
    }

    public Integer getCompliance() {
        return compliance;
    }

    public void setCompliance(Integer compliance) {
        // Null is stored as 4 and any other value as given, with no range check; for example
        // setCompliance(null) leaves 4 and setCompliance(2) leaves 2.
        if(compliance==null)
        {
            this.compliance = 4;
        }
        else
        {
            this.compliance = compliance;
        }

    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Returns the stored list itself, so the caller can add or remove entries in place.
     */
    public List<LedgersBean> getLedgers() {
        return ledgers;
    }

    public void setLedgers(List<LedgersBean> ledgers) {
        this.ledgers = ledgers;
    }

    /**
     * Every value, dates and quantities included, is kept as a String, so no parsing or format
     * check happens here.
     */
    public static class LedgersBean {

        private String ledgerId;//采购物品ID
        private String batchNo;//批次号
        private String deliveryNumber;//送货单数量
        private String otherQuantity;//其他包装数量
        private String productionDate;//生产日期
        private String receiveDate;//收货日期
        private String expirationDate;//保质期到期日
        private String shelfLife;//保质期

        /**
         * 追溯码
         */
        private String skuTraceId;

        public String getLedgerId() {
            return ledgerId;
        }

        public void setLedgerId(String ledgerId) {
            this.ledgerId = ledgerId;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public String getOtherQuantity() {
            return otherQuantity;
        }

        public void setOtherQuantity(String otherQuantity) {
            this.otherQuantity = otherQuantity;
        }

        public String getProductionDate() {
            return productionDate;
        }

        public void setProductionDate(String productionDate) {
            this.productionDate = productionDate;
        }

        public String getShelfLife() {
            return shelfLife;
        }

        public void setShelfLife(String shelfLife) {
            this.shelfLife = shelfLife;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public String getSkuTraceId() {
            return skuTraceId;
        }

        public void setSkuTraceId(String skuTraceId) {
            this.skuTraceId = skuTraceId;
        }
    }
}

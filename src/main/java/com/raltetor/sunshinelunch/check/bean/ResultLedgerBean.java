/*
 * Holds one material line of a record: ids, supplier, quantity, batch, dates, units and status
 * flags, with plain getters and setters and no logic. CheckDetailBean keeps a list of these as its
 * result ledger. Each change-prefixed field is a separate slot beside its plain counterpart, so
 * setting one never alters the other. The class is Serializable, so every field must stay
 * serializable; the two Object fields can hold values that break this.
 */
package com.raltetor.sunshinelunch.check.bean;

import java.io.Serializable;

public class ResultLedgerBean implements Serializable {
    private String id;
    private String masterId;
    /**
     * Object-typed, like productionName, so callers must check the runtime type before casting.
     */
    private Object waresId;//--批次管理id
    private String supplierMaterialName;
    private String supplierMaterialId;
    private String name; //品名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public Object getWaresId() {
        return waresId;
    }

    public void setWaresId(Object waresId) {
        this.waresId = waresId;
    }

    public String getSupplierMaterialName() {
        return supplierMaterialName;
    }

    public void setSupplierMaterialName(String supplierMaterialName) {
        this.supplierMaterialName = supplierMaterialName;
    }

    public String getSupplierMaterialId() {
        return supplierMaterialId;
    }

    public void setSupplierMaterialId(String supplierMaterialId) {
        this.supplierMaterialId = supplierMaterialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Numeric quantity as a double, while otherQuantity and changeNum are kept as strings and are
     * not derived from it.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getOtherQuantity() {
        return otherQuantity;
    }

    public void setOtherQuantity(String otherQuantity) {
        this.otherQuantity = otherQuantity;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Primitive long dates read 0 when unset, so 0 cannot be told apart from a real value; the
     * same holds for productionDate, receiveDate and all change-prefixed dates.
     */
    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    private String supplierId;  //供应商ID-供应商名称
    private String supplierName; //进货供应商
    private double quantity; //供应量
    private String otherQuantity; //非整数数量
    private String batchNo; //批次号-生产批号
    private long expirationDate; //过期时间
    private String supplierMaterialUnits; //计量单位

    public String getSupplierMaterialUnits() {
        return supplierMaterialUnits;
    }

    public void setSupplierMaterialUnits(String supplierMaterialUnits) {
        this.supplierMaterialUnits = supplierMaterialUnits;
    }

    public String getSpce() {
        return spce;
    }

    public void setSpce(String spce) {
        this.spce = spce;
    }

    private String spce;//规格
    private String amountUnit;//数量单位

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public long getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(long productionDate) {
        this.productionDate = productionDate;
    }

    public Object getProductionName() {
        return productionName;
    }

    public void setProductionName(Object productionName) {
        this.productionName = productionName;
    }

    private long productionDate;//生产日期
    private Object productionName;  //产地

    /**
     * Plain int with no range check; the field comment gives 1 and 0 as its two meanings.
     */
    public int getWarnTrue() {
        return warnTrue;
    }

    public void setWarnTrue(int warnTrue) {
        this.warnTrue = warnTrue;
    }

    private int warnTrue; //1切换成同义,0不能切换

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    private String deliveryNumber;//单据编号
    private String rate;//达成率
    private String shelfLife;	 //保质期

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public String getChangeShelfLife() {
        return changeShelfLife;
    }

    public void setChangeShelfLife(String changeShelfLife) {
        this.changeShelfLife = changeShelfLife;
    }

    public long getChangeProductionDate() {
        return changeProductionDate;
    }

    public void setChangeProductionDate(long changeProductionDate) {
        this.changeProductionDate = changeProductionDate;
    }

    public long getChangeExpirationDate() {
        return changeExpirationDate;
    }

    public void setChangeExpirationDate(long changeExpirationDate) {
        this.changeExpirationDate = changeExpirationDate;
    }

    public String getChangeBatchNo() {
        return changeBatchNo;
    }

    public void setChangeBatchNo(String changeBatchNo) {
        this.changeBatchNo = changeBatchNo;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    public long getChangeReceiveDate() {
        return changeReceiveDate;
    }

    public void setChangeReceiveDate(long changeReceiveDate) {
        this.changeReceiveDate = changeReceiveDate;
    }

    /**
     * Plain int with no range check; the field comment gives 1 as the meaning of a client-added
     * entry.
     */
    public int getConfirmMaterialType() {
        return confirmMaterialType;
    }

    public void setConfirmMaterialType(int confirmMaterialType) {
        this.confirmMaterialType = confirmMaterialType;
    }

    private String changeNum;          //入库数量
    private String changeShelfLife;       	 //保质期
    private long changeProductionDate;      	 //生产日期
    /**
     * Counterpart of expirationDate, the only change-prefixed field with no comment of its own.
     */
    private long changeExpirationDate;
    private String changeBatchNo;  // 生产批号
    private long receiveDate;           //进货日期
    private long changeReceiveDate;       //进货日期
    private int confirmMaterialType; //是否是客户端主动添加:1主动
}

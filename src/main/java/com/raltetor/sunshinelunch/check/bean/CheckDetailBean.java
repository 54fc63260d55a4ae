/*
 * Holds the data of one check or delivery record (people, vehicle, route points, times, status
 * codes, material and image lists) and adds three pieces of logic on top of plain getters and
 * setters. getComplianceStatus turns the compliance code into a display label.
 * CertSkuBean.getMateriels joins a voucher's SKU names into one string. getSkuSelSkuList picks a
 * voucher's SKUs by a comma-separated name list. The nested CertSkuBean and SkuBean are
 * Parcelable: a CertSkuBean writes its SkuBean list and reads it back through SkuBean.CREATOR, so
 * each write order must match its read order. The outer class itself is neither Parcelable nor
 * Serializable.
 */
package com.raltetor.sunshinelunch.check.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltetor.sunshinelunch.been.Materiel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckDetailBean {

    /**
     * Typed as Object, like caterTypeId, caterTypeName, image, range and ledgerList, so any value
     * shape can be stored; callers must check and cast before use.
     */
    private Object userId;
    private String driverName;
    private String carCode;
    private String receiverId;
    private String receiverName;
    private String sourceId;
    private String supplyName;
    private int ledgerType;//1基地配送记录 2 学校配送记录
    private Object caterTypeId;
    private Object caterTypeName;

    private String warnMasterId;
    private String firstDeliveryCode;
    private Object image;
    /**
     * Primitive long times and double coordinates read as 0 when never set, so 0 cannot be told
     * apart from a real zero value.
     */
    private long startTime;
    private long endTime;//返程结束报告时间
    private int warning; // 是否预警
    private double startLat;//	出发报告-起点
    private double startLng;
    private String projectPointLng;
    private String projectPointLat;
    private double endLat;//返程结束报告 起点
    private double endLng;
    private String destinationAddress;//返程结束报告终点地址
    private String useDate;//--使用时间
    private long deliveryDate;//返程开始报告时间
    private String rateScope;
    private String cityName;
    private String departureTrajectory;

    private Object range; //范围
    private String stock;
    private String materials;

    private int haulStatus;//报告状态

    private String id;
    private String wareBatchNo;//--进货送货单号（客户端传的唯一单号）
    private long actionDate;//--出发日期
    private String outset;//--出发地址
    private String datumPointLng;//--出发地址经度
    private String datumPointLat;//--出发地址纬度
    private int deliveryAttr;//--配送确认属性：默认1(1配送，2进货)

    /**
     * Boxed so that a missing code stays null; getComplianceStatus maps null to an empty label.
     */
    private Integer compliance;
    //查询物料数据
    private List<Materiel> proLedgerExtraDtos;
    /**
     * Boxed Long, unlike the primitive time fields above, so an unset date stays null instead of
     * 0.
     */
    private Long purchaseDate;//--采购日
    private Long purchaseReceiveDate;//--进货日期

    public Long getPurchaseReceiveDate() {
        return purchaseReceiveDate;
    }

    public void setPurchaseReceiveDate(Long purchaseReceiveDate) {
        this.purchaseReceiveDate = purchaseReceiveDate;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    private Long deliveryRecordDate;//--入库单必传日期,配送记录也传配送日期

    public Long getDeliveryRecordDate() {
        return deliveryRecordDate;
    }

    public List<Materiel> getProLedgerExtraDtos() {
        return proLedgerExtraDtos;
    }

    public Integer getCompliance() {
        return compliance;
    }

    public void setCompliance(Integer compliance) {
        this.compliance = compliance;
    }

    public void setProLedgerExtraDtos(List<Materiel> proLedgerExtraDtos) {
        this.proLedgerExtraDtos = proLedgerExtraDtos;
    }

    public void setDeliveryRecordDate(Long deliveryRecordDate) {
        this.deliveryRecordDate = deliveryRecordDate;
    }

    /**
     * Maps codes 1 to 4 to fixed labels; null and any other code, such as 0 or 5, give an empty
     * string.
     */
    public String getComplianceStatus() {
        // This check must stay before the switch: switching on a null Integer unboxes it and
        // throws NullPointerException.
        if (compliance == null) return "";
        switch (compliance) {
            case 1:
                return "规范录入";
            case 2:
                return "补录";
            case 3:
                return "逾期补录";
            case 4:
                return "无数据";
        }
        return "";
    }


    private boolean editTrue;//--配送记录自己新增加的是否可以修改标志


    /**
     * Searched by getSkuSelSkuList, which needs it non-null; each entry groups the SKUs under one
     * voucher.
     */
    private List<CertSkuBean> skuTraceDtoList;

    public List<CertSkuBean> getSkuTraceDtoList() {
        return skuTraceDtoList;
    }

    public void setSkuTraceDtoList(List<CertSkuBean> skuTraceDtoList) {
        this.skuTraceDtoList = skuTraceDtoList;
    }

    /**
     * A voucher name and id with their SKUs, movable between Android components through a Parcel.
     */
    public static class CertSkuBean implements Parcelable {

        private String voucherName;

        private String voucherId;

        public String getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        private List<SkuBean> skuDtoList;

        /**
         * Reads in the same order that writeToParcel writes: voucherName, voucherId, then the SKU
         * list. Changing one order without the other mixes up the fields.
         */
        protected CertSkuBean(Parcel in) {
            voucherName = in.readString();
            voucherId = in.readString();
            // Builds each SkuBean through SkuBean.CREATOR, so SkuBean's own read and write order
            // must also agree.
            skuDtoList = in.createTypedArrayList(SkuBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(voucherName);
            dest.writeString(voucherId);
            // writeTypedList calls SkuBean.writeToParcel for each element; createTypedArrayList in
            // the constructor reads them back.
            dest.writeTypedList(skuDtoList);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Parcel readers look up this static CREATOR field to rebuild instances; newArray only
         * sizes an empty array.
         */
        public static final Creator<CertSkuBean> CREATOR = new Creator<CertSkuBean>() {
            @Override
            public CertSkuBean createFromParcel(Parcel in) {
                return new CertSkuBean(in);
            }

            @Override
            public CertSkuBean[] newArray(int size) {
                return new CertSkuBean[size];
            }
        };

        public String getVoucherName() {
            return voucherName;
        }

        public void setVoucherName(String voucherName) {
            this.voucherName = voucherName;
        }

        public List<SkuBean> getSkuDtoList() {
            return skuDtoList;
        }

        // Names of all SKUs joined with ", "
        public String getMateriels() {
            // Requires skuDtoList to be non-null. A null skuTraceName appears in the result as the
            // text null.
            List<String> materielLst = new ArrayList<>();
            for (int i = 0; i < skuDtoList.size(); i++) {
                materielLst.add(skuDtoList.get(i).skuTraceName);
            }
            // List.toString gives the bracketed, comma-space form. For names rice and egg it gives
            // "[rice, egg]", and the substring below strips the brackets to give "rice, egg". An
            // empty list gives "[]" and so an empty string.
            String str = materielLst.toString();
            return str.substring(1, str.length() - 1);
        }

        public void setSkuDtoList(List<SkuBean> skuDtoList) {
            this.skuDtoList = skuDtoList;
        }
    }

    /**
     * Serializable as well as Parcelable, so ImageListBean, which is Serializable, can hold a list
     * of these.
     */
    public static class SkuBean implements Parcelable, Serializable {
        private String skuTraceName;
        private String skuTraceId;
        private String skuCode;

        /**
         * Reads the id first, then the name, then the code, which is not the declaration order.
         * writeToParcel must keep exactly this order.
         */
        protected SkuBean(Parcel in) {
            skuTraceId = in.readString();
            skuTraceName = in.readString();
            skuCode = in.readString();
        }

        public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
            @Override
            public SkuBean createFromParcel(Parcel in) {
                return new SkuBean(in);
            }

            @Override
            public SkuBean[] newArray(int size) {
                return new SkuBean[size];
            }
        };

        public String getSkuTraceName() {
            return skuTraceName;
        }

        public void setSkuTraceName(String skuTraceName) {
            this.skuTraceName = skuTraceName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuTraceId() {
            return skuTraceId;
        }

        public void setSkuTraceId(String skuTraceId) {
            this.skuTraceId = skuTraceId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuTraceId);
            dest.writeString(skuTraceName);
            dest.writeString(skuCode);
        }
    }

    /**
     * Pairs an image and its key with a voucher id and that image's SKUs. It uses plain Java
     * serialization, not Parcelable.
     */
    public static class ImageListBean implements Serializable {

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageKey() {
            return imageKey;
        }

        public void setImageKey(String imageKey) {
            this.imageKey = imageKey;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        public List<SkuBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuBean> skuList) {
            this.skuList = skuList;
        }

        private String id;
        private String voucherId;
        private String image;
        private String imageKey;
        private List<SkuBean> skuList;

    }

    public String getTargetPoint() {
        return targetPoint;
    }

    public void setTargetPoint(String targetPoint) {
        this.targetPoint = targetPoint;
    }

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

    /**
     * The target name and coordinates are kept as strings, like datumPoint and projectPoint, while
     * startLat/startLng and endLat/endLng are doubles.
     */
    private String targetPoint;//目的地名称
    private String targetPointLng;//目的地经度
    private String targetPointLat;//目的地纬度


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getActionDate() {
        return actionDate;
    }

    public void setActionDate(long actionDate) {
        this.actionDate = actionDate;
    }

    public String getWareBatchNo() {
        return wareBatchNo;
    }

    public void setWareBatchNo(String wareBatchNo) {
        this.wareBatchNo = wareBatchNo;
    }


    public int getDeliveryAttr() {
        return deliveryAttr;
    }

    public void setDeliveryAttr(int deliveryAttr) {
        this.deliveryAttr = deliveryAttr;
    }



    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getLedgerType() {
        return ledgerType;
    }

    public void setLedgerType(int ledgerType) {
        this.ledgerType = ledgerType;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public Object getCaterTypeId() {
        return caterTypeId;
    }

    public void setCaterTypeId(Object caterTypeId) {
        this.caterTypeId = caterTypeId;
    }

    public Object getCaterTypeName() {
        return caterTypeName;
    }

    public void setCaterTypeName(Object caterTypeName) {
        this.caterTypeName = caterTypeName;
    }


    public String getOutset() {
        return outset;
    }

    public void setOutset(String outset) {
        this.outset = outset;
    }

    public String getDatumPointLng() {
        return datumPointLng;
    }

    public void setDatumPointLng(String datumPointLng) {
        this.datumPointLng = datumPointLng;
    }

    public String getDatumPointLat() {
        return datumPointLat;
    }

    public void setDatumPointLat(String datumPointLat) {
        this.datumPointLat = datumPointLat;
    }

    public String getProjectPointLng() {
        return projectPointLng;
    }

    public void setProjectPointLng(String projectPointLng) {
        this.projectPointLng = projectPointLng;
    }

    public String getProjectPointLat() {
        return projectPointLat;
    }

    public void setProjectPointLat(String projectPointLat) {
        this.projectPointLat = projectPointLat;
    }


    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }


    public Object getRange() {
        return range;
    }

    public void setRange(Object range) {
        this.range = range;
    }

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public int getHaulStatus() {
        return haulStatus;
    }

    public void setHaulStatus(int haulStatus) {
        this.haulStatus = haulStatus;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getLedgerList() {
        return ledgerList;
    }

    public void setLedgerList(Object ledgerList) {
        this.ledgerList = ledgerList;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public boolean getEditTrue() {
        return editTrue;
    }

    public void setEditTrue(boolean editTrue) {
        this.editTrue = editTrue;
    }

    public String getRateScope() {
        return rateScope;
    }

    public void setRateScope(String rateScope) {
        this.rateScope = rateScope;
    }

    public String getWarnMasterId() {
        return warnMasterId;
    }

    public void setWarnMasterId(String warnMasterId) {
        this.warnMasterId = warnMasterId;
    }

    public String getFirstDeliveryCode() {
        return firstDeliveryCode;
    }

    public void setFirstDeliveryCode(String firstDeliveryCode) {
        this.firstDeliveryCode = firstDeliveryCode;
    }

    private Object ledgerList;

    /**
     * One ResultLedgerBean per material line of this record.
     */
    private List<ResultLedgerBean> resultLedger;

    public List<ResultLedgerBean> getResultLedger() {
        return resultLedger;
    }

    public void setResultLedger(List<ResultLedgerBean> resultLedger) {
        this.resultLedger = resultLedger;
    }

    /**
     * imageList and imageList2 share a type; nothing in this class links or merges them.
     */
    private List<ImageListBean> imageList;
    private List<ImageListBean> imageList2;

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public List<ImageListBean> getImageList2() {
        return imageList2;
    }

    public void setImageList2(List<ImageListBean> imageList2) {
        this.imageList2 = imageList2;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDepartureTrajectory() {
        return departureTrajectory;
    }

    public void setDepartureTrajectory(String departureTrajectory) {
        this.departureTrajectory = departureTrajectory;
    }


    private String supplierMaterialId;//--物料ID

    public String getSupplierMaterialId() {
        return supplierMaterialId;
    }

    public void setSupplierMaterialId(String supplierMaterialId) {
        this.supplierMaterialId = supplierMaterialId;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    // SKUs of the given voucher whose names appear in the comma-separated materialStr
    public List<SkuBean> getSkuSelSkuList(String voucherName, String materialStr) {

        // A null materialStr leaves this list empty, so the method then returns an empty list.
        // split(",") keeps surrounding spaces, for example "rice, egg" gives "rice" and " egg",
        // and the trim in the match below removes them.
        List<String> materielSel = new ArrayList<>();
        if (materialStr != null) {
            materielSel = Arrays.asList(materialStr.split(","));
        }
        List<SkuBean> skuList = new ArrayList<>();

        List<SkuBean> skuSelList = new ArrayList<>();

        // Takes the first voucher whose name equals voucherName; later vouchers with the same name
        // are ignored. voucherName and skuTraceDtoList must be non-null. If no voucher matches,
        // skuList stays the empty list above and the result is empty.
        for (int i = 0; i < skuTraceDtoList.size(); i++) {
            if (voucherName.equals(skuTraceDtoList.get(i).voucherName)) {
                skuList = skuTraceDtoList.get(i).getSkuDtoList();
                break;
            }
        }

        // j is declared here once and reset by the inner loop for each SKU.
        for (int j, i = 0; i < skuList.size(); i++) {

            for (j = 0; j < materielSel.size(); j++) {
                // There is no break, so a name given twice in materialStr adds the same SKU twice.
                // A SKU with a null skuTraceName throws when trimmed. Result order follows the
                // voucher's SKU order, not materialStr's order.
                if (skuList.get(i).skuTraceName.trim().equals(materielSel.get(j).trim())) {
                    skuSelList.add(skuList.get(i));
                }
            }

        }

        return skuSelList;

    }



}

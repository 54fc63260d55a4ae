/*
 * Model for one delivery batch: image lists for the two voucher kinds, start and end coordinates,
 * a time range and the track source. tmsFlg says whether locusList already holds the track;
 * startTime, endTime and userId are kept alongside for the track service. Every value is filled by
 * parsing and read through getters.
 */
package com.raltetor.sunshinelunch.bean;

import com.raltetor.sunshinelunch.been.LocusBeen;

import java.util.List;

/**
 * Payload of a delivery batch (parsed as BaseBean&lt;InspectionBean&gt;): its voucher images and
 * the transport data the route map is drawn from.
 */
public class InspectionBean {

    /**
     * Delivery time in ms, null when unknown.
     */
    private Long deliveryDate;
    /**
     * Inspection (检验) images.
     */
    private List<ImageListBean> imageList;
    /**
     * Quarantine (检疫) images.
     */
    private List<ImageListBean> imageList2;
    /**
     * Primitives, so they read 0 when absent, unlike deliveryDate, whose Long stays null.
     */
    private long startTime;
    private long endTime;
    /**
     * Track-service entity of the driver.
     */
    private String userId;
    /**
     * 3 = received.
     */
    private int haulStatus;
    /**
     * Start and end coordinates in degrees; each reads 0 when the reply omits it.
     */
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    /**
     * True when the server supplies the track itself in locusList.
     */
    private boolean tmsFlg;
    /**
     * Null when the reply omits it; read it only together with tmsFlg.
     */
    private List<LocusBeen> locusList;

    public Long getDeliveryDate() {
        return deliveryDate;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public List<ImageListBean> getImageList2() {
        return imageList2;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getHaulStatus() {
        return haulStatus;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public boolean getTmsFlg() {
        return tmsFlg;
    }

    public List<LocusBeen> getLocusList() {
        return locusList;
    }

    /**
     * Both image lists share this row type, and each row holds a single image string.
     */
    public static class ImageListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}

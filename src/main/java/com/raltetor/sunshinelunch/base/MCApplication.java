/*
 * Holds the single Application object in a static field, together with the label lists the filter
 * wheels read. onCreate stores the instance and fills the fixed lists: the "全部" heads of the area
 * and certificate lists, the three delivery-warning types, the last five years and the twelve
 * months. setTypeList and setAreaList later replace the certificate and area labels with ones
 * built from server data, so that label index i+1 matches bean index i. initBaseConf starts the
 * image loader and the map SDK, and stores the device id once.
 */
package com.raltetor.sunshinelunch.base;

import android.app.Application;
import android.provider.Settings;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.warning.bean.AreaScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateTypeScreenInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The application. Besides being the app-wide Context, it caches the option lists the filter
 * wheels of the warning, not-accepted and complaint screens read.
 * <p>
 * SDKs that must wait for the user's privacy consent are set up in initBaseConf, which the
 * splash screen calls once consent is given.
 */
public class MCApplication extends Application {

    /**
     * Assigned in onCreate; both getters return null before that runs.
     */
    private static MCApplication instance;

    /** Number of years offered by the warning date wheel, counting back from this year. */
    private static final int WARN_YEARS = 5;

    //未验收说明 状态列表 (filled from the "uncheckList" constant reply)
    public List<String> mUnCheckTypeList = new ArrayList<>();
    //未验收说明 原因列表 (filled from the "reasonList" constant reply)
    public List<String> mReasonTypeList = new ArrayList<>();
    //投诉原因列表
    public List<String> mComplaintReasonTypeList = new ArrayList<>();

    //证照类型 (licWarn/getLicType)
    public List<CertificateTypeScreenInfo.DataBean> mTypeList = new ArrayList<>();
    //区县 (licWarn/getDistrictlist)
    public List<AreaScreenInfo.DataBean> mAreaList = new ArrayList<>();

    //区县下拉框: "全部" first, then one entry per mAreaList item
    public List<String> areas = new ArrayList<>();
    //证照类型下拉框: "全部" first, then one entry per mTypeList item
    public List<String> certificates = new ArrayList<>();
    //配送预警 类型下拉框: index 0 all, 1 and 2 the two warning types (warningType 1 and 2)
    public List<String> types = new ArrayList<>();
    //预警日期下拉框: years on the left wheel, months on the right
    public List<String> timeLefts = new ArrayList<>();
    public List<String> timeRights = new ArrayList<>();

    public static MCApplication getInstance() {
        return instance;
    }

    public static MCApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code reached from here on can already use getInstance.
        instance = this;
        areas.add("全部");
        certificates.add("全部");
        types.add("全部");
        types.add("目的地偏离");
        types.add("终端未开启");
        // Example: in year Y the left wheel reads Y, Y-1, Y-2, Y-3, Y-4, newest first.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < WARN_YEARS; i++) {
            timeLefts.add(String.valueOf(year - i));
        }
        for (int month = 1; month <= 12; month++) {
            // Months are zero-padded to two digits: 1 becomes "01", while 10 to 12 stay as they
            // are.
            timeRights.add(month < 10 ? "0" + month : String.valueOf(month));
        }
    }

    /**
     * SDK 初始化, only after the user agreed to the privacy terms.
     */
    public void initBaseConf() {
        // ImageLoader is the library's singleton; it gets its default configuration built from
        // this Context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SDKInitializer.initialize(this);
        // 设备标识, cached once for the device-id screen
        if (SPUtil.getSharedProvider(ParamKey.UDID, "").toString().isEmpty()) {
            SPUtil.editSharedProvider(ParamKey.UDID, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    /**
     * Stores the certificate types and rebuilds the wheel labels behind "全部".
     */
    public void setTypeList(List<CertificateTypeScreenInfo.DataBean> typeList) {
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // in mTypeList.
        mTypeList = typeList;
        // A new label list is built instead of clearing the old one, so anyone holding the old
        // reference keeps the old labels. Example: beans [A, B] give ["全部", A.value, B.value], and
        // wheel index i maps to mTypeList index i-1.
        certificates = new ArrayList<>();
        certificates.add("全部");
        for (CertificateTypeScreenInfo.DataBean bean : typeList) {
            certificates.add(bean.getValue());
        }
    }

    /**
     * Stores the districts and rebuilds the wheel labels behind "全部".
     */
    public void setAreaList(List<AreaScreenInfo.DataBean> areaList) {
        // Same scheme as setTypeList: wheel index 0 is "全部", and index i maps to mAreaList index
        // i-1.
        mAreaList = areaList;
        areas = new ArrayList<>();
        areas.add("全部");
        for (AreaScreenInfo.DataBean bean : areaList) {
            areas.add(bean.getValue());
        }
    }
}

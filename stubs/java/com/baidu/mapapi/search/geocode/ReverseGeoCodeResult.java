// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult. The app only
// reads it in a listener; no reverse look-up is ever asked, so nothing builds one but this constructor.
// getCityCode() returns String here because the app assigns it to a String.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final String mAddress;
    private final String mCityCode;

    ReverseGeoCodeResult(String address, String cityCode) {
        super(address != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND);
        mAddress = address;
        mCityCode = cityCode;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCityCode() {
        return mCityCode;
    }
}

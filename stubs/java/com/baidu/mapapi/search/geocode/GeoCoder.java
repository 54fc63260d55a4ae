// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder. Baidu's geocoding service
// can't be reached, so addresses are looked up in a place list: the JSON file named by the system property
// stub.geocode.data, else stubs/data/geocode-places.json under the working directory,
//   {"places": [{"city": "...", "address": "...", "latitude": 30.27, "longitude": 120.16}, ...]}  (bd09ll)
// A place matches when its city and address equal the ones asked (spaces at the ends ignored); no match is
// RESULT_NOT_FOUND with no location. The answer reaches the listener on the main thread, as the SDK's does.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GeoCoder {

    private static final String TAG = "GeoCoder";
    private static final String DEFAULT_DATA = "stubs/data/geocode-places.json";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Starts the look-up; the result arrives through the listener. */
    public boolean geocode(GeoCodeOption option) {
        final String city = option.mCity;
        final String address = option.mAddress;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                GeoCodeResult result = new GeoCodeResult(address, find(city, address));
                if (mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static LatLng find(String city, String address) {
        if (city == null || address == null) {
            return null;
        }
        JSONArray places = loadPlaces();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            if (place != null && city.trim().equals(place.optString("city").trim())
                    && address.trim().equals(place.optString("address").trim())) {
                return new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
            }
        }
        return null;
    }

    private static JSONArray loadPlaces() {
        String path = System.getProperty("stub.geocode.data", DEFAULT_DATA);
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONArray places = new JSONObject(json).optJSONArray("places");
            return places != null ? places : new JSONArray();
        } catch (IOException | JSONException e) {
            Log.w(TAG, "place list " + path + " not readable: " + e);
            return new JSONArray();
        }
    }
}

// Stand-in for Tencent search SDK (web service): searches places.json, answers on the main looper.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.lbssearch.httpresponse.*;
import com.tencent.lbssearch.object.param.*;
import com.tencent.lbssearch.object.result.*;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class TencentSearch {
    private static class Place extends SuggestionResultObject.SuggestionData {
        final AddressComponent ad = new AddressComponent();
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        // {"province city district": ["title address lat lng"]}; street: address minus house number
        Map<String, String[]> areas = new Gson().fromJson(new InputStreamReader(TencentSearch.class.getResourceAsStream(
                "places.json"), StandardCharsets.UTF_8), new TypeToken<Map<String, String[]>>() {}.getType());
        areas.forEach((area, lines) -> {
            for (String s : lines) {
                String[] r = (s + " " + area).split(" ");
                Place p = new Place();
                p.title = r[0];
                p.address = r[1];
                p.latLng = new LatLng(Double.parseDouble(r[2]), Double.parseDouble(r[3]));
                p.ad.province = r[4];
                p.ad.city = r[5];
                p.ad.district = r[6];
                p.ad.street = r[1].replaceAll("\\d+号$", "");
                PLACES.add(p);
            }
        });
    }

    public TencentSearch(Context c) {}

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> l) {
        LatLng q = param.location;
        List<Place> near = new ArrayList<>(PLACES);
        // Ranks local places by plain degree distance, and the closest one alone gives the address
        // parts, whereas the web service resolves the exact point.
        near.sort(Comparator.comparingDouble(p -> Math.hypot(p.latLng.latitude - q.latitude, p.latLng.longitude - q.longitude)));
        Geo2AddressResultObject o = new Geo2AddressResultObject();
        o.result.address_component = near.get(0).ad;
        if (param.poi) {
            int size = param.poiOptions.pageSize, from = Math.min((param.poiOptions.pageIndex - 1) * size, near.size());
            o.result.pois = new ArrayList<>(near.subList(from, Math.min(from + size, near.size())));
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(0, o));
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> l) {
        SuggestionResultObject o = new SuggestionResultObject();
        String k = param.keyword;
        for (Place p : PLACES) if (!k.isEmpty() && (p.title.contains(k) || p.address.contains(k))) o.data.add(p);
        new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(0, o));
    }
}

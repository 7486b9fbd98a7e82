// Stand-in for Tencent's place-search web service (needs its key): searches places.json, answers on the main looper.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.AddressComponent;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TencentSearch {
    // Rows: title, address, lat, lng, province, city, district, street
    private static final String[][] PLACES = new Gson().fromJson(new InputStreamReader(
            TencentSearch.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8), String[][].class);

    public TencentSearch(Context context) {}

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        LatLng p = param.location;
        double k = Math.cos(Math.toRadians(p.latitude));
        List<String[]> near = new ArrayList<>(Arrays.asList(PLACES));
        near.sort(Comparator.comparingDouble(r -> Math.hypot(Double.parseDouble(r[2]) - p.latitude,
                (Double.parseDouble(r[3]) - p.longitude) * k)));
        Geo2AddressResultObject o = new Geo2AddressResultObject();
        String[] n = near.get(0);
        AddressComponent c = o.result.address_component = new AddressComponent();
        c.province = n[4];
        c.city = n[5];
        c.district = n[6];
        c.street = n[7];
        if (param.poi) {
            int size = param.poiOptions.pageSize, from = Math.min((param.poiOptions.pageIndex - 1) * size, near.size());
            o.result.pois = new ArrayList<>();
            for (String[] r : near.subList(from, Math.min(from + size, near.size()))) {
                o.result.pois.add(fill(new Poi(), r));
            }
        }
        answer(listener, o);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        SuggestionResultObject o = new SuggestionResultObject();
        String kw = param.keyword;
        for (String[] r : PLACES) {
            if (!kw.isEmpty() && (r[0].contains(kw) || r[1].contains(kw))) {
                o.data.add(fill(new SuggestionResultObject.SuggestionData(), r));
            }
        }
        answer(listener, o);
    }

    private static <T extends Poi> T fill(T poi, String[] r) {
        poi.title = r[0];
        poi.address = r[1];
        poi.latLng = new LatLng(Double.parseDouble(r[2]), Double.parseDouble(r[3]));
        return poi;
    }

    private static void answer(HttpResponseListener<BaseObject> listener, BaseObject o) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(0, o));
    }
}

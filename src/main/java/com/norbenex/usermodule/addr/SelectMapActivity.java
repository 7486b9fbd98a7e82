/*
 * Map screen for picking an address. Once the map has loaded it requests one location fix, centres
 * the camera and a marker there, and asks for reverse geocoding of nearby places. Keyword typing
 * in the search box sends suggestion requests through the same response listener. Both kinds of
 * result become AddressModel rows with the first one checked. Tapping a row moves the check mark
 * and the map, and the confirm button posts the chosen row on EventBus and closes the screen.
 * currentAddress and oldPosition together track the checked row across these paths.
 */
package com.norbenex.usermodule.addr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.dialog.LoadingDialog;
import com.norbenex.usermodule.R;
import com.norbenex.usermodule.addr.adapter.SelectMapAdapter;
import com.norbenex.usermodule.addr.model.AddressModel;
import com.norbenex.usermodule.addr.presenter.AddrPresenter;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;

public class SelectMapActivity extends BaseActivity<AddrPresenter> implements IView, TencentLocationListener, View.OnClickListener {
    private RecyclerView recyclerAddress;
    private MapView mapView;
    private SelectMapAdapter adapter;
    private TencentMap mTencentMap;
    private TencentLocationManager locationManager;
    /**
     * Holds the single marker on the map; setMarker replaces it on every camera move.
     */
    private Marker mMarker;
    private double latitude;
    private double longitude;
    private String keyWord;
    private EditText etAddress;
    private TextView tv_confirm_select;
    /**
     * The row that confirm will post; set by a tap or by a freshly loaded list.
     */
    private AddressModel currentAddress;
    /**
     * Adapter index of the checked row, compared on each tap and reset to 0 when a new list
     * arrives.
     */
    private int oldPosition;
    private LoadingDialog loadingDialog;

    @Override
    public int getTitleBarId() {
        return R.id.title;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelectMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_map;
    }

    @Override
    public void findViewById() {
        recyclerAddress = findViewById(R.id.recycler_address);
        mapView = findViewById(R.id.map_view);
        etAddress = findViewById(R.id.et_address);
        tv_confirm_select = findViewById(R.id.tv_confirm_select);
        tv_confirm_select.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before initListener registers on it; the map is set up last and
        // fills the list asynchronously.
        initAdapter();
        initListener();
        initMap();
    }

    private void initAdapter() {
        adapter = new SelectMapAdapter();
        ArtUtils.configRecyclerView(recyclerAddress, new LinearLayoutManager(this));
        recyclerAddress.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already checked does nothing; otherwise the old row is
            // unchecked and redrawn, then the new one is checked, becomes currentAddress and
            // recentres the map.
            if (oldPosition != position) {
                // Items are type-checked because getItem returns Object and may not hold an
                // AddressModel at that index.
                Object oldObj = adapter.getItem(oldPosition);
                if (oldObj instanceof AddressModel) {
                    AddressModel oldModel = (AddressModel) oldObj;
                    oldModel.isCheck = false;
                }
                adapter.notifyItemChanged(oldPosition);
                Object obj = adapter.getItem(position);
                if (obj instanceof AddressModel) {
                    AddressModel model = (AddressModel) obj;
                    model.isCheck = true;
                    currentAddress = model;
                    // Only the camera and marker follow the tap; the list is not reloaded for the
                    // new point.
                    moveLocation(model.latLng.latitude, model.latLng.longitude);
                }
                oldPosition = position;
                adapter.notifyItemChanged(position);
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the text starts a new suggestion request, so results can arrive
                // once per keystroke.
                keyWord = s.toString();
                suggestionLocation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 移动位置
     */
    private void moveLocation(double latitude, double longitude) {
        // CameraPosition takes target, zoom 15, tilt 0 and bearing 0, so each move shows a flat,
        // north-up view.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude,
                longitude), 15, 0, 0));
        mTencentMap.moveCamera(cameraUpdate);
        setMarker(latitude, longitude);
    }

    /**
     * 腾讯地图关键词搜索位置
     */
    private void suggestionLocation() {
        TencentSearch tencentSearch = new TencentSearch(this);
        // The keyword is searched within the region "中国".
        SuggestionParam suggestionParam = new SuggestionParam(keyWord, "中国");
        tencentSearch.suggestion(suggestionParam, httpResponseListener);
    }

    /**
     * Serves both suggestion and reverse-geocoding requests and tells them apart by result class.
     * An empty or null result list returns early, leaving the current rows untouched. Any other
     * result type yields an empty list, which getAddressListSuccess ignores.
     */
    private HttpResponseListener<BaseObject> httpResponseListener = new HttpResponseListener<BaseObject>() {
        @Override
        public void onSuccess(int statusCode, BaseObject object) {
            List<AddressModel> mResultList = new ArrayList<>();
            if (object instanceof Geo2AddressResultObject) {
                Geo2AddressResultObject addressResultObject = (Geo2AddressResultObject) object;
                List<Poi> pois = addressResultObject.result.pois;
                if (pois == null || pois.size() == 0) {
                    return;
                }
                for (int i = 0; i < pois.size(); i++) {
                    Poi poi = pois.get(i);
                    AddressModel model = new AddressModel();
                    // Pre-checking row 0 agrees with getAddressListSuccess resetting oldPosition
                    // to 0.
                    if (i == 0) {
                        model.isCheck = true;
                    }
                    model.addressTitle = poi.title;
                    model.addressDetail = poi.address;
                    model.latLng = poi.latLng;
                    mResultList.add(model);
                }
            } else if (object instanceof SuggestionResultObject) {
                SuggestionResultObject suggestionResultObject = (SuggestionResultObject) object;
                List<SuggestionResultObject.SuggestionData> datas = suggestionResultObject.data;
                if (datas == null || datas.size() == 0) {
                    return;
                }
                for (int i = 0; i < datas.size(); i++) {
                    SuggestionResultObject.SuggestionData data = datas.get(i);
                    AddressModel model = new AddressModel();
                    if (i == 0) {
                        model.isCheck = true;
                    }
                    model.addressTitle = data.title;
                    model.addressDetail = data.address;
                    model.latLng = data.latLng;
                    mResultList.add(model);
                }
            }
            getAddressListSuccess(mResultList);

        }

        @Override
        public void onFailure(int statusCode, String message, Throwable t) {
            // Failures are only logged; the map and list keep their previous state.
            Log.d(TAG, statusCode + message + t);
        }
    };

    /**
     * 腾讯地图逆地址解析 获取附近位置
     */
    private void setAddressList(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);//逆解析经纬度
        TencentSearch tencentSearch = new TencentSearch(this);
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam();
        Geo2AddressParam.PoiOptions poiOptions = new Geo2AddressParam.PoiOptions();
        // Requests the first page with at most 10 nearby places.
        poiOptions.setPageIndex(1);
        poiOptions.setPageSize(10);
        geo2AddressParam.setPoiOptions(poiOptions);
        geo2AddressParam.location(latLng);
        // Asks for places in the result, which onSuccess reads from result.pois.
        geo2AddressParam.getPoi(true);
        tencentSearch.geo2address(geo2AddressParam, httpResponseListener);
    }

    private void getAddressListSuccess(List<AddressModel> mResultList) {
        // A new list replaces the rows, makes its first entry the selection and moves the map to
        // it.
        if (mResultList != null && mResultList.size() > 0) {
            currentAddress = mResultList.get(0);
            // the first item of a new list is the checked one
            oldPosition = 0;
            moveLocation(currentAddress.latLng.latitude, currentAddress.latLng.longitude);
            adapter.setNewData(mResultList);
        }
    }

    /**
     * 添加marker
     */
    private void setMarker(double latitude, double longitude) {
        // Removing the old marker first keeps exactly one marker on the map.
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        mMarker = mTencentMap.addMarker(new MarkerOptions(latLng));
    }

    private void initMap() {
        showLoading();
        mTencentMap = mapView.getMap();
        // Location is requested only after the map has loaded, so moveLocation always has a ready
        // map; the loading dialog covers that wait.
        mTencentMap.addOnMapLoadedCallback(() -> {
            hideLoading();
            //获取定位管理类
            locationManager = TencentLocationManager.getInstance(this);
            //获取当前位置
            locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
            Log.d(TAG, "OnMapLoadedSuccess");
        });
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and keeps only the latest, so hideLoading dismisses just
        // that one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The MapView needs each activity lifecycle step forwarded to it, here and in the
        // overrides below.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Dismisses the dialog if the activity is destroyed before the map finishes loading.
        hideLoading();
        locationManager = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Each fix (code 0) moves the camera and starts reverse geocoding around the same point.
        if (error != 0) {
            return;
        }
        // Stored in fields, though every later step takes the values as arguments.
        latitude = tencentLocation.getLatitude();
        longitude = tencentLocation.getLongitude();
        moveLocation(latitude, longitude);
        setAddressList(latitude, longitude);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onClick(View v) {
        // The screen closes even when nothing was selected, in which case no event is posted.
        if (v.getId() == R.id.tv_confirm_select) {
            // Subscribers receive the current selection, if one has been loaded or picked.
            if (currentAddress != null) {
                EventBus.getDefault().post(currentAddress);
            }
            finish();
        }
    }

}

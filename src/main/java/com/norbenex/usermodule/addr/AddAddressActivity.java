/*
 * Form screen for adding a delivery address. The region comes from an AddressDialog or, once
 * location permission is granted, from SelectMapActivity. That screen's AddressModel arrives as an
 * event and is reverse-geocoded with Tencent search to fill the region and detail fields. On save,
 * checkParameter validates the fields in order, stopping at the first failure with a toast, and
 * then passes them to AddrPresenter.addAddress. The isFirist extra preselects the default
 * checkbox.
 */
package com.norbenex.usermodule.addr;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.dialog.AddressDialog;
import com.norbenex.basemodule.utils.PermissionSettingPage;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.basemodule.widget.KeyValueEdittext;
import com.norbenex.usermodule.R;
import com.norbenex.usermodule.addr.model.AddressModel;
import com.norbenex.usermodule.addr.presenter.AddrPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.AddressComponent;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;

import io.reactivex.functions.Consumer;

import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends BaseActivity<AddrPresenter> implements View.OnClickListener {
    private KeyValueEdittext kvConsignee, kvPhone, kvAddressDet;
    private TextView tvAddress, tv_location;
    private Button btnSaveAddress;
    private CheckBox cbIsdefault;
    /**
     * AddressListActivity passes true when its loaded list is empty or not yet loaded, so the
     * first address starts as the default.
     */
    private boolean isFirist;

    public static void startMe(Context context, boolean isFist) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        // Stored under the key "isFirist", which initData reads back.
        intent.putExtra("isFirist", isFist);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_address;
    }

    @Override
    public int getTitleBarId() {
        return R.id.titlebar;
    }

    @Override
    public void findViewById() {
        kvConsignee = findViewById(R.id.kv_consignee);
        kvPhone = findViewById(R.id.kv_phone);
        kvAddressDet = findViewById(R.id.kv_address_det);
        tvAddress = findViewById(R.id.tv_address);
        btnSaveAddress = findViewById(R.id.btn_save_address);
        cbIsdefault = findViewById(R.id.cb_isdefault);
        tv_location = findViewById(R.id.tv_location);
        // Listeners are attached here because this is where the views are looked up.
        tvAddress.setOnClickListener(this);
        btnSaveAddress.setOnClickListener(this);
        tv_location.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as false, leaving the checkbox unchecked.
        isFirist = getIntent().getBooleanExtra("isFirist", false);
        if (isFirist) {
            cbIsdefault.setChecked(true);
        } else {
            cbIsdefault.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_address) {
            new AddressDialog.Builder(this)
                    // 标题可以不用填写
                    .setTitle("选择城市")
                    .setListener(new AddressDialog.OnListener() {

                        @Override
                        public void onSelected(Dialog dialog, String province, String city, String area) {
                            // The parts are joined with single spaces, the format that
                            // checkParameter later splits on.
                            tvAddress.setText(province + " " + city + " " + area);

                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        } else if (id == R.id.btn_save_address) {
            checkParameter();
        } else if (id == R.id.tv_location) {
            getPermisssions();
        }
    }

    /**
     * 在添加位置点击使用定位，获取定位权限
     */
    void getPermisssions() {
        RxPermissions permissions = new RxPermissions(this);
        // With RxPermissions, the combined request emits true only when both location permissions
        // are granted.
        permissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            SelectMapActivity.startMe(AddAddressActivity.this);
                        } else {
                            // 缺少定位权限，去申请权限
                            ToastUtils.show("未授权定位权限，定位功能不能使用");
                            PermissionSettingPage.start(AddAddressActivity.this, false);
                        }
                    }
                });
    }

    /**
     * 判断输入框各种值
     */
    public void checkParameter() {
        String consigneeName = kvConsignee.getRightView().getText().toString().trim();
        if (TextUtils.isEmpty(consigneeName)) {
            ToastUtils.show("请输入收货人姓名");
            return;
        }
        String consigneePhone = kvPhone.getRightView().getText().toString().trim();
        if (TextUtils.isEmpty(consigneePhone)) {
            ToastUtils.show("请输入收货人手机号码");
            return;
        }
        // Only the length is checked: "1380013800" (10 characters) is rejected, and any 11
        // characters pass.
        if (consigneePhone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        String addr = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.show("请选择所在地区");
            return;
        }
        String addrDet = kvAddressDet.getRightView().getText().toString().trim();
        if (TextUtils.isEmpty(addrDet)) {
            ToastUtils.show("请输入街道、门牌小区等详细信息");
            return;
        }
        int isDefault;
        // The values are inverted: checked sends 0 and unchecked sends 1, matching the list screen
        // where defaultShow 0 marks the default.
        if (!cbIsdefault.isChecked()) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }
        // "province city area", the area empty when trimmed away. A space in a name shifts them.
        String[] split = addr.split(" ");
        // Example: "广东省 深圳市 南山区" gives three parts. When the area is empty, "北京市 北京市 " trims to
        // two parts, so the area becomes "".
        mPresenter.addAddress(addrDet, "home", split[0], split[1], split.length > 2 ? split[2] : "", isDefault, consigneeName, consigneePhone, "10010");
    }

    @Nullable
    @Override
    public AddrPresenter obtainPresenter() {
        return new AddrPresenter(this, ArtUtils
                .obtainAppComponentFromContext(this));
    }

    /**
     * ThreadMode.MAIN delivers the picked location on the main thread; the handler only forwards
     * it to reverse geocoding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressLocation(AddressModel addressModel) {
        reGeocoder(addressModel);
    }

    /**
     * 根据经纬度去获取详细的省市区属性
     *
     * @param addressModel
     */
    protected void reGeocoder(AddressModel addressModel) {

        // 创建 TencentSearch 实例
        TencentSearch tencentSearch = new TencentSearch(this);
        // 创建请求参数对象
        Geo2AddressParam param = new Geo2AddressParam(addressModel.latLng);

        // 逆地址/经纬度请求
        tencentSearch.geo2address(param,
                new HttpResponseListener<BaseObject>() {
                    @Override
                    public void onSuccess(int statusCode, BaseObject baseObject) {
                        // A null result leaves the region and detail fields as they were.
                        if (baseObject == null) {
                            return;
                        }
                        Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                        AddressComponent addressComponent = obj.result.address_component;
                        // Written with the same space separators as the dialog choice, so saving
                        // splits it the same way.
                        tvAddress.setText(String.format("%s %s %s", addressComponent.province, addressComponent.city, addressComponent.district));
                        // The street and the picked place's title are joined with no separator,
                        // and the result replaces any detail already typed.
                        kvAddressDet.getRightView().setText(addressComponent.street + addressModel.addressTitle);
                    }

                    // Failures are ignored, and the fields keep their previous values.
                    @Override
                    public void onFailure(int statusCode, String message, Throwable throwable) {
                    }
                });
    }

}

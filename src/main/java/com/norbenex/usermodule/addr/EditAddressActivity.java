/*
 * Shows an existing address handed over in the launching Intent and lets the user edit the
 * consignee, phone, region and street detail, then either validates and saves it or deletes it
 * through AddrPresenter. startMe stores the AddrListModel under the "data" extra and initData
 * reads it back, so the page expects to be opened through startMe. The region is kept in tvAddress
 * as space-separated names, filled by initData or the AddressDialog, and split apart again on
 * save. Deletion sends a Message tagged ADDR_DELETE_CODE, and handleMessage closes the page when
 * that reply arrives.
 */
package com.norbenex.usermodule.addr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.dialog.AddressDialog;
import com.norbenex.basemodule.event.AddrListModel;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.basemodule.widget.KeyValueEdittext;
import com.norbenex.usermodule.R;
import com.norbenex.usermodule.addr.presenter.AddrPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * @Description: 编辑地址页面
 */
public class EditAddressActivity extends BaseActivity<AddrPresenter> implements View.OnClickListener, IView {
    private KeyValueEdittext kvConsignee;
    private KeyValueEdittext kvPhone;
    private KeyValueEdittext kvAddressDet;
    private TextView tvAddress;
    private Button btnSaveAddress;
    private CheckBox cbIsdefault;
    private Button btnDelete;
    private AddrListModel mModel;
    /**
     * Tag carried by the delete Message and matched in handleMessage, so only the delete reply
     * closes the page.
     */
    private final static int ADDR_DELETE_CODE = 1;

    @Override
    public void handleMessage(@NonNull Message message) {
        // Replies with any other what code are ignored.
        if (message.what == ADDR_DELETE_CODE) {
            ToastUtils.show("删除成功");
            finish();
        }
    }

    public static void startMe(Context context, AddrListModel model) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // The key "data" must match the one initData reads.
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_address;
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
        btnDelete = findViewById(R.id.btn_delete);

        tvAddress.setOnClickListener(this);
        btnSaveAddress.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mModel is read from the "data" extra, and the lines below dereference it without a
        // check, so launching without that extra fails here.
        mModel = getIntent().getParcelableExtra("data");
        kvConsignee.setRightText(mModel.getLinkman());
        kvPhone.setRightText(mModel.getMobile());
        kvAddressDet.setRightText(mModel.getAddress());
        // Joins the names with single spaces, the same format onSelected writes and checkParameter
        // splits, e.g. "A B C".
        tvAddress.setText(String.format("%s %s %s", mModel.getProvName(), mModel.getCityName(), mModel.getCountyName()));
        // A defaultShow of 0 marks the default address, so the box starts checked only for 0.
        cbIsdefault.setChecked(mModel.getDefaultShow() == 0);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_address) {
            // Picking a region only rewrites tvAddress; nothing reaches the presenter until save
            // is pressed.
            new AddressDialog.Builder(this)
                    .setTitle("选择城市")
                    .setListener(new AddressDialog.OnListener() {
                        @Override
                        public void onSelected(Dialog dialog, String province, String city, String area) {
                            tvAddress.setText(province + " " + city + " " + area);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    })
                    .show();
        } else if (id == R.id.btn_save_address) {
            checkParameter();
        } else if (id == R.id.btn_delete) {
            // The what code travels with the request so handleMessage can recognise the reply.
            Message message = Message.obtain(this, ADDR_DELETE_CODE);
            mPresenter.deleteAddress(message, mModel.getAddressId());
        }
    }

    /**
     * Checks run in order and the first failing field shows its toast and stops, so at most one
     * message appears per press; the phone must be exactly 11 characters after trimming, e.g. a
     * 10-character entry is rejected.
     */
    public void checkParameter() {
        String consignee = kvConsignee.getRightView().getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            ToastUtils.show("请输入收货人姓名");
            return;
        }
        String phone = kvPhone.getRightView().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入收货人手机号码");
            return;
        }
        if (phone.length() != 11) {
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
        int defaultShow = cbIsdefault.isChecked() ? 0 : 1;//0:是  1:否
        // The format written in initData or onSelected; an empty area is trimmed away.
        String[] addrs = addr.split(" ");
        // For "A B C" the parts are A, B and C; for "A B" the area becomes "". The address id from
        // the model selects which record is updated, and defaultShow uses the same 0/1 meaning as
        // initData.
        mPresenter.updateAddress(addrDet, "home", addrs[0], addrs[1], addrs.length > 2 ? addrs[2] : "", defaultShow, consignee, phone, "10010", mModel.getAddressId());
    }

    @Nullable
    @Override
    public AddrPresenter obtainPresenter() {
        return new AddrPresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }
}

/*
 * Sends address requests and reports the results in three ways: the list by Message, default and
 * delete by returning the caller's Message, and add and update by closing the activity given to
 * the constructor. Every write goes through AddrModel.post with an op string that names the
 * action.
 */
package com.norbenex.usermodule.addr.presenter;

import android.app.Activity;

import com.norbenex.basemodule.error.BaseResponseObserver;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.usermodule.addr.model.AddrModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;

public class AddrPresenter extends BasePresenter<AddrModel> {
    /** address/add's fields in addAddress's parameter order; update adds addressId */
    private static final String[] FIELDS = {"address", "tag", "provName", "cityName", "countyName",
            "defaultShow", "linkman", "mobile", "postCode", "addressId"};
    /**
     * The screen that save finishes on success; it is held for this presenter's whole life.
     */
    private final Activity mActivity;

    public AddrPresenter(Activity activity, AppComponent component) {
        super(component.repositoryManager().createRepository(AddrModel.class));
        mActivity = activity;
    }

    /** message.obj = List<AddrListModel> */
    public void addrList(Message message) {
        BaseResponseObserver.request(this, mModel.addrList(), bean -> {
            message.obj = bean.getData();
            message.handleMessageToTarget();
        });
    }

    public void defaultAddress(Message message, int addressId) {
        byId("default", message, addressId);
    }

    public void deleteAddress(Message message, int addressId) {
        byId("delete", message, addressId);
    }

    public void addAddress(String address, String tag, String province, String city, String area, int defaultShow,
                           String linkman, String mobile, String postCode) {
        // The argument order must match FIELDS, because save pairs values and keys by index.
        save("add", address, tag, province, city, area, defaultShow, linkman, mobile, postCode);
    }

    public void updateAddress(String address, String tag, String province, String city, String area, int defaultShow,
                              String linkman, String mobile, String postCode, int addressId) {
        save("update", address, tag, province, city, area, defaultShow, linkman, mobile, postCode, addressId);
    }

    /** On success the form screen closes; the list reloads in its onResume. */
    private void save(String op, Object... values) {
        // Pairs values with FIELDS by position: add passes 9 values, so addressId is left out, and
        // update passes 10, so addressId is the last field. Each value goes through
        // String.valueOf, so defaultShow 1 becomes "1" and a null String becomes "null".
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            form.put(FIELDS[i], String.valueOf(values[i]));
        }
        BaseResponseObserver.request(this, mModel.post(op, form), bean -> {
            ToastUtils.show("保存成功");
            mActivity.finish();
        });
    }

    /** On success the message goes back to its view unchanged. */
    private void byId(String op, Message message, int addressId) {
        // The form holds only addressId, e.g. 12 becomes {addressId=12}.
        BaseResponseObserver.request(this, mModel.post(op, Collections.singletonMap("addressId", "" + addressId)),
                bean -> message.handleMessageToTarget());
    }
}

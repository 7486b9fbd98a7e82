/*
 * Gives the address presenter its two network calls, each made through the AddrServiceApi Retrofit
 * service that it obtains from the repository manager on every call.
 */
package com.norbenex.usermodule.addr.model;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.event.AddrListModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class AddrModel implements IModel {
    private IRepositoryManager mManager;

    public AddrModel(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    public Observable<BaseVo<List<AddrListModel>>> addrList() {
        return mManager.createRetrofitService(AddrServiceApi.class).addrList();
    }

    /**
     * op becomes the path segment, e.g. "delete" posts to address/delete with form as the fields.
     */
    public Observable<BaseVo<Object>> post(String op, Map<String, String> form) {
        return mManager.createRetrofitService(AddrServiceApi.class).post(op, form);
    }
}

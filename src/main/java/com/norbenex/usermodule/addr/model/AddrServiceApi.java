/*
 * Retrofit description of the address endpoints: a GET for the list, and one form-encoded POST
 * whose path segment picks the action.
 */
package com.norbenex.usermodule.addr.model;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.event.AddrListModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddrServiceApi {
    /**
     * Returns the address list wrapped in BaseVo.
     */
    @GET("address/list")
    Observable<BaseVo<List<AddrListModel>>> addrList();

    /** op: add, update, default or delete */
    @FormUrlEncoded
    @POST("address/{op}")
    Observable<BaseVo<Object>> post(@Path("op") String op, @FieldMap Map<String, String> form);
}

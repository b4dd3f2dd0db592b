/*
 * Retrofit interface with one form-encoded POST to Resources.getList, sending the map as form
 * fields and emitting a BaseResponse holding a list of ResourceListResponse.
 */
package com.star.baselibrary.api;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.ResourceListResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecordApi {

    @FormUrlEncoded
    @POST("/api.php/?s=Resources.getList")
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> params);

}

/*
 * Declares the backend endpoints for Retrofit. A form POST registers a token together with the
 * previous one. GET calls return templates in pages, by category, by search text or by a list of
 * ids. A form POST with no response body records a view.
 */
package com.welvanor.showty.showtyretrofit;

import com.welvanor.showty.showty_model.ApiResponse;
import com.welvanor.showty.showty_model.PartyModel_Video_List;
import com.welvanor.showty.showty_model.PartyVideoListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend calls. Loaded ids are sent as the callers join them, e.g. "12, 7, 30".
 */
public interface ShowtyRetrofitInterfaces {

    @FormUrlEncoded
    @POST("api/token")
    Call<ApiResponse> sendToken(@Field("token") String token, @Field("old_token") String oldToken);

    @GET("api/templates")
    Call<PartyModel_Video_List> getVideoList(@Query("sort_by") String sortBy, @Query("loaded_ids") String loadedIds);

    @GET("api/category")
    Call<PartyModel_Video_List> getVideosByCategory(@Query("sort_by") String sortBy, @Query("category_id") int categoryId, @Query("loaded_ids") String loadedIds);

    @GET("api/search")
    Call<PartyVideoListResponse> searchVideos(@Query("q") String query);

    @GET("api/templates/ids")
    Call<PartyModel_Video_List> getVideosByIds(@Query("ids") String ids);

    @FormUrlEncoded
    @POST("api/views")
    Call<Void> incrementVideoCount(@Field("id") int videoId);
}

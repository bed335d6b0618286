/*
 * Declares the one video-list request: a GET of "videos" under BASE_URL with an Authorization
 * header and four query parameters, answered as a raw Gson JsonObject.
 */
package com.ki.videostatus.Rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @GET("videos")
    Call<JsonObject> getVdo(@Header("Authorization") String authorization, @Query("api_key") String apiKey,
                            @Query("username") String username, @Query("user_id") String userId,
                            @Query("category") String category);
}

/*
 * Retrofit declaration of the server endpoints, relative to the base URL given where the service
 * is built. Registration returns the token that the category, feed and FCM calls then send in
 * their header map. The ads call needs only the app key in its path.
 */
package com.symedor.androidupdateinfo.dataWrapper.retrofit;

import com.symedor.androidupdateinfo.dataWrapper.model.AdDataResponse;
import com.symedor.androidupdateinfo.dataWrapper.model.authentication.Authentication;
import com.symedor.androidupdateinfo.dataWrapper.model.catagories.CategoryModel;
import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedListModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's server: the feed API (token in the headers) and the server ads.
 */
public interface ApiInterface {
    /**
     * Takes no headers or body.
     */
    @POST("user/register")
    Call<Authentication> registerUser();

    @GET("category/list")
    Call<CategoryModel> getCategoryList(@HeaderMap Map<String, String> headers);

    /**
     * categoryId goes out as its own query parameter; the map adds any further ones, each value
     * turned into a string.
     */
    @GET("feed/list")
    Call<FeedListModel> getFeedListByCategory(@HeaderMap Map<String, String> headers, @Query("categoryId") String categoryId, @QueryMap Map<String, Object> query);

    /**
     * The Gson converter sends the body map as a JSON object.
     */
    @POST("user/fcm-token")
    Call<Authentication> registerFcmToken(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Retrofit URL-encodes appKey into the {appKey} path segment.
     */
    @GET("ads/{appKey}")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Path("appKey") String appKey);
}

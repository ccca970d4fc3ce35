/*
 * Declares Retrofit endpoints that all return raw ResponseBody calls, leaving parsing to callers.
 * Methods come in three styles: fixed paths, a {url} path marked encoded so a value like
 * user/login keeps its slash, and @Url methods that take the whole address and add named query
 * parameters.
 */
package com.bratenix.http;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ApiService {

    @FormUrlEncoded
    @POST("oauth2/accessToken")
    Call<ResponseBody> getAccessToken(@FieldMap Map<String, String> param);

    @GET("oauth2/authorize/{client_id}/{language}")
    Call<ResponseBody> getServerCode(@Path("client_id") String client_id, @Path("language") String language);

    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseBody> executePost(@Path(value = "url", encoded = true) String url, @FieldMap Map<String, String> param);

    /**
     * Same path handling as executePost, but it sends no body fields.
     */
    @POST("{url}")
    Call<ResponseBody> getexecutePost(@Path(value = "url", encoded = true) String url);

    @GET("{url}")
    Call<ResponseBody> executeGet(@Path(value = "url", encoded = true) String url);

    /**
     * encoded = false makes Retrofit percent-encode remark, so spaces or non-ASCII text reach the
     * server escaped.
     */
    @GET
    Call<ResponseBody> executeQueryGet(@Url String url, @Query(value = "remark",encoded = false) String remark);

    @GET
    Call<ResponseBody> executeQueryAflListGet(@Url String url, @Query(value = "status") int status);

    @GET
    Call<ResponseBody> executeUseAfl(@Url String url, @Query(value = "code") String code);

    @POST
    Call<ResponseBody> executePostUseAfl(@Url String url, @Query(value = "code") String code);

    @POST
    Call<ResponseBody> executeAddsystemBrandPost(@Url String url, @Query(value = "brandId") String brandId);

    @POST
    Call<ResponseBody> getWxExecutePost(@Url String url, @Query(value = "accesscode",encoded = false) String accesscode);


    /**
     * Every value travels as a query parameter on the POST, not in the body, and a null argument
     * leaves its parameter out.
     */
    @POST
    Call<ResponseBody> executeAddUserBrandPost(@Url String url, @Query(value = "pClassId") String pClassId, @Query(value = "sonClassIdArray") String sonClassIdArray,@Query(value = "name") String name,@Query(value = "imgName") String imgName,@Query(value = "year") String year,@Query(value = "jieshao") String jieshao);

    @GET("grabOrderShow")
    Call<ResponseBody> executeNewQuickly(@Query(value = "reportId") String reportId,@Query(value = "num") String num);

}

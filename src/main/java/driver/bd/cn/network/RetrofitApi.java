/*
 * Declares Retrofit endpoints for GET, form POST, raw-body POST, JSON POST, multipart upload and
 * file download. Most take the URL per call through @Url, and each POST variant except upload
 * sends the caller's token as a "token" header.
 */
package driver.bd.cn.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Description: 网络请求API
 */
public interface RetrofitApi {

    /**
     * get请求；
     * get没有请求的消息体；
     * @param url 为完整的url则不和baseUrl拼接；
     *            格式：auth/user/register.do 为非完整的url则需要和baseUrl拼接；
     * @param mode 请求的参数
     */
    @GET
    Call<ResponseBody> doGet(@Url String url, @QueryMap Map<String, String> mode);

    /**
     * post请求；
     * post有请求的消息体；
     * 与doJsonPost区别：消息体的请求编码不同（编码格式是mediaType="application/x-www-form-urlencoded"）；
     * @Url 请求地址；
     * @FormUrlEncoded 标示用表单的方式传递参数；
     */
    @POST
    @FormUrlEncoded
    Call<ResponseBody> doPost(@Url String url, @FieldMap Map<String, String> mode, @Header("token") String token);

    /**
     * post请求；
     * 消息体为RequestBody；
     */
    @POST
    Call<ResponseBody> doPost(@Url String url, @Body RequestBody requestBody, @Header("token") String token);

    /**
     * post json请求
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})// 需要添加头
    @POST
    Call<ResponseBody> doJsonPost(@Url String url, @Body RequestBody requestBody, @Header("token") String token);

    /**
     * Unlike the other methods, this one has a fixed relative path that is resolved against the
     * Retrofit base URL; the file part plus four named text parts make up the multipart body.
     */
    @Multipart
    @POST("app/upload/files.do")
    Call<ResponseBody> upload(@Part MultipartBody.Part file, @Part("filename") RequestBody filename, @Part("resPath") RequestBody resPath, @Part("storePath") RequestBody storePath, @Part("suffix") RequestBody suffix);

    /**
     * Returns the raw body so that the caller can stream the file and write it to storage; the URL
     * may be absolute or relative to the base URL.
     */
    @GET
    Call<ResponseBody> fileDownload(@Url String url);
}

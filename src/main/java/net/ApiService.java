/*
 * Retrofit interface listing the server endpoints as paths relative to the client's base URL; each
 * method returns an RxJava2 Observable that sends its request when subscribed. Most replies are
 * wrapped in BaseResponse, while `checkUpdate` returns CheckUpdateResponse directly. @Query values
 * go into the URL, @Field values into a form-encoded body, @Path values replace the braces in the
 * path, and @Body objects are written as JSON by the Gson converter. ApiClient and PublicApiClient
 * each build an implementation of it.
 */
package net;

import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.CheckUpdateResponse;
import com.meltadex.m8.bean.Record;
import com.meltadex.m8.bean.TrainRecord;
import com.meltadex.m8.bean.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In the list endpoints the Java parameter named number binds to {size}, so page 1 with number 10
 * requests "m8-assess-record/list/1/10". The delete endpoints use GET with the record id as a
 * query parameter, and the upload endpoints post the whole record as a JSON body.
 */
public interface ApiService {
    // base

    /**
     * 获取验证码
     * 入参：{@code telephone} 手机号
     */
    @GET("get-verify-code")
    Observable<BaseResponse<String>> getVerifyCode(@Query("telephone") String telephone);

    /**
     * 检测验证码
     * 入参：{@code telephone} 手机号 {@code verifyCode} 获取的验证码
     */
    @GET("check-verify-code")
    Observable<BaseResponse<Object>> checkVerifyCode
    (
            @Query("telephone") String telephone,
            @Query("verifyCode") String verifyCode
    );

    /**
     * 登录
     * 入参：{@code telephone} 手机号 {@code password} 密码
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<User>> login
    (
            @Field("telephone") String telephone,
            @Field("password") String password
    );

    /**
     * Query values go into the URL; the password and userImage are sent as multipart body parts.
     */
    @Multipart
    // 注册新用户
    @POST("register")
    Observable<BaseResponse<User>> register
    (
            @Query("telephone") String telephone,
            @Query("userName") String userName,
            @Query("birthday") String birthday,
            @Part("password") RequestBody password,
            @Part MultipartBody.Part userImage
    );

    // 个人信息修改部分

    /**
     * 修改用户信息
     */
    @Multipart
    @POST("change-user-info")
    Observable<BaseResponse<User>> changeUserInfo
    (
            @Part List<MultipartBody.Part> request
    );

    /**
     * Unlike `verifyCodeChangePassword`, this takes no telephone or verify code, and both
     * passwords travel in the form-encoded body rather than the URL.
     */
    @FormUrlEncoded
    @POST("change-password")
    Observable<BaseResponse<String>> changePassword
    (
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword
    );

    /**
     * 验证码修改密码
     *
     * @param verifyCode 验证码
     * @param telephone  手机号
     * @param password   新密码
     */
    @FormUrlEncoded
    @POST("verify-code-change-password")
    Observable<BaseResponse<String>> verifyCodeChangePassword
    (
            @Field("telephone") String telephone,
            @Field("verifyCode") String verifyCode,
            @Field("password") String password
    );

    /**
     * 验证码修改手机号
     *
     * @param verifyCode  验证码
     * @param telephone   新手机号
     */
    @POST("verify-code-change-telephone")
    Observable<BaseResponse<String>> verifyCodeChangeTelephone
    (
            @Query("telephone") String telephone,
            @Query("verifyCode") String verifyCode
    );

    /**
     * 删除账户
     *
     * @param verifyCode  验证码
     */
    @POST("delete-account")
    Observable<BaseResponse<String>> deleteAccount(@Query("verifyCode") String verifyCode);

    /**
     * 获取用户信息
     */
    @GET("get-user-info")
    Observable<BaseResponse<User>> getUserInfo();

    // assess

    /**
     * 显示测试记录
     *
     * @param page   页码数
     * @param number 每页数量
     */
    @GET("m8-assess-record/list/{page}/{size}")
    Observable<BaseResponse<Record<AssessRecord>>> listAssessRecords
    (
            @Path("page") int page,
            @Path("size") int number
    );

    /**
     * 删除测试记录
     */
    @GET("m8-assess-record/delete")
    Observable<BaseResponse<String>> deleteAssessRecord(@Query("recordId") int recordId);

    /**
     * 上传测试记录
     */
    @POST("m8-assess-record/upload")
    Observable<BaseResponse<String>> uploadAssessRecord(@Body AssessRecord assessRecord);


    // train

    /**
     * 显示训练记录
     *
     * @param page   页码数
     * @param number 每页数量
     */
    @GET("m8-train-record/list/{page}/{size}")
    Observable<BaseResponse<Record<TrainRecord>>> listTrainRecords
    (
            @Path("page") int page,
            @Path("size") int number
    );

    /**
     * 列出用户的所有训练记录，不做分页
     */
    @GET("m8-train-record/list/all")
    Observable<BaseResponse<Record<TrainRecord>>> listAllTrainRecords();

    /**
     * 删除训练记录
     */
    @GET("m8-train-record/delete")
    Observable<BaseResponse<String>> deleteTrainRecord(@Query("recordId") int recordId);

    /**
     * 上传训练记录
     */
    @POST("m8-train-record/upload")
    Observable<BaseResponse<String>> uploadTrainRecord(@Body TrainRecord trainRecord);

    // 升级
    @FormUrlEncoded
    @POST("m8/check-update")
    Observable<CheckUpdateResponse> checkUpdate(@FieldMap Map<String, Object> params);

}

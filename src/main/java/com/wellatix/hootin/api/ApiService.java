/*
 * Declares the server calls as Retrofit methods that each return an RxJava Observable of
 * BaseRespose. Paths are relative and resolve against the host chosen by Api, ApiNew or ApiTest,
 * and each of those hosts ends in "/". A request is sent only when its Observable is subscribed.
 * JSON bodies can be built with RequestParamsUtil.getBaseParams and upload forms with its
 * getFileParams.
 */
package com.wellatix.hootin.api;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.me.bean.PolicyBean;
import com.wellatix.hootin.ui.me.bean.QuotaBean;
import com.wellatix.hootin.ui.me.bean.SecretBean;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The app's server calls, relative to the host that Api, ApiNew or ApiTest picks (ApiConstants).
 */
public interface ApiService {

    // host 2: log in, token, log out

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<BaseRespose<UserBaseBean>> getLogin(@Field("username") String username, @Field("password") String password,
                                                   @Field("grant_type") String grantType);

    /**
     * Same path as getLogin; the form fields decide the grant, here a refresh token with
     * grant_type "refresh_token" as ReqRefTokenParam holds.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<BaseRespose<UserBaseBean>> getRefToken(@Field("refresh_token") String refreshToken, @Field("grant_type") String grantType);

    /**
     * A POST with no body; the token travels only in the header that Api's interceptor adds.
     */
    @POST("logout")
    Observable<BaseRespose<String>> getLoginOut();

    // host 1: the app

    @GET("secret")
    Observable<BaseRespose<SecretBean>> getSecret();

    @GET("user/info")
    Observable<BaseRespose<UserInfoBean>> getUserInfo();

    @GET("policy")
    Observable<BaseRespose<PolicyBean>> getPolicyInfo();

    @GET("quota/explain")
    Observable<BaseRespose<QuotaBean>> getQuotaInfo();

    /**
     * Both values go into the query string, e.g. version?clientType=a&versionName=b.
     */
    @GET("version")
    Observable<BaseRespose<VersionBean>> getVersion(@Query("clientType") String clientType, @Query("versionName") String versionName);

    /**
     * A POST that carries its values as query parameters and sends no body.
     */
    @POST("push/register")
    Observable<BaseRespose<String>> getJpushId(@Query("userId") String userId, @Query("jpushId") String jpushId);

    @GET
    Observable<BaseRespose<List<WeatherBean>>> getWeather(@Url String url, @QueryMap Map<String, String> params);

    /**
     * JSON body, e.g. a serialized ReqNoticesParam carrying the page counted from 1.
     */
    @POST("notice/list")
    Observable<BaseRespose<NoticesBaseBean>> getNotices(@Body RequestBody body);

    @POST("index/home")
    Observable<BaseRespose<List<IndexBean>>> getIndexHome(@Body RequestBody body);

    @POST("index/list")
    Observable<BaseRespose<List<IndexBean>>> getIndex(@Body RequestBody body);

    @POST("index/detail")
    Observable<BaseRespose<IndexConfigBean>> getIndexDetail(@Body RequestBody body);

    @POST("index/switch")
    Observable<BaseRespose<String>> getIndexOpenOrClose(@Body RequestBody body);

    @POST("index/single")
    Observable<BaseRespose<List<IndexSingleBean>>> getIndexSingle(@Body RequestBody body);

    @POST("index/choose")
    Observable<BaseRespose<String>> getIndexAddOrDel(@Body RequestBody body);

    /**
     * JSON body, e.g. a ReqPragramSearchParam with part of an app name.
     */
    @POST("program/search")
    Observable<BaseRespose<List<ProgramBean>>> getRropramSearch(@Body RequestBody body);

    /**
     * Multipart form whose files sit under the part name "files"; the caller adds the text fields
     * before building it.
     */
    @POST("feedback")
    Observable<BaseRespose<String>> getFeadBack(@Body MultipartBody body);

    @POST("user/head")
    Observable<BaseRespose<String>> getHeadUpload(@Body MultipartBody body);

    /**
     * Takes the same kind of multipart form as feedback.
     */
    @POST("file/upload")
    Observable<BaseRespose<String>> getSigePhoto(@Body MultipartBody body);

    // host 3: organisations, programs and CCTV

    @GET("group/screen")
    Observable<BaseRespose<ScreenBaseBean>> getScreen(@Query("groupId") String groupId);

    /**
     * The organisation id goes in the query, e.g. the groupId a ReqScreenParam holds.
     */
    @GET("group/children")
    Observable<BaseRespose<List<OrganizationBean>>> getScreenOrganization(@Query("groupId") String groupId);

    @GET("program/list")
    Observable<BaseRespose<List<ProgramBaseBean>>> getRropram();

    /**
     * JSON body carrying the store filter, e.g. a serialized ReqCCTVParam.
     */
    @POST("store/list")
    Observable<BaseRespose<CctvBean>> getCCTVInfo(@Body RequestBody body);

    /**
     * Looks up a single store by its number, passed as a query parameter.
     */
    @GET("store")
    Observable<BaseRespose<CctvBean>> getByIdStoreId(@Query("storeNo") String storeNo);

    @GET("factory/list")
    Observable<BaseRespose<List<CfactoryBean>>> getCctvFactoryInfo(@Query("groupName") String groupName);

    /**
     * Looks up one factory group by id; getCctvFactoryInfo above searches by group name instead.
     */
    @GET("factory")
    Observable<BaseRespose<CfactorySubBean>> getCctvFactoryByIdInfo(@Query("groupId") String groupId);

    // host 4: work orders

    @GET("count")
    Observable<BaseRespose<String>> getWorkNotAC(@Query("workNo") String workNo);

    // host 5: usage tracking

    @POST("events")
    Observable<BaseRespose<List<String>>> getBurPoints(@Body RequestBody body);
}

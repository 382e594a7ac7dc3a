/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Single that
 * emits one parsed response or an error. Paths begin with a slash, so they resolve against the
 * host of the configured base URL rather than being appended to its path. Request beans are
 * serialized by the converter that the Retrofit instance uses. Calls that only report success or
 * failure return the shared ApiResponse type. A returned Single sends nothing until it is
 * subscribed.
 */
package app.api;

import com.tool.ellatix.detail.api.bean.BookCoverResponse;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.detail.api.bean.DeleteMembersRequest;
import com.tool.ellatix.detail.api.bean.GetTaskCoinRequest;
import com.tool.ellatix.detail.api.bean.PlaceOrderRequest;
import com.tool.ellatix.detail.api.bean.PlaceOrderResponse;
import com.tool.ellatix.detail.api.bean.QuitGroupRequest;
import com.tool.ellatix.detail.api.bean.UploadImgResponse;
import com.tool.ellatix.detail.api.bean.WxPayRequest;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;
import com.tool.ellatix.mine.api.bean.AdIdResponse;
import com.tool.ellatix.mine.api.bean.AppConfigurationResponse;
import com.tool.ellatix.mine.api.bean.BindRequest;
import com.tool.ellatix.mine.api.bean.DeleteBooksRequest;
import com.tool.ellatix.mine.api.bean.DeleteGroupRequest;
import com.tool.ellatix.mine.api.bean.ExchangeRateResponse;
import com.tool.ellatix.mine.api.bean.FeedbackResponse;
import com.tool.ellatix.mine.api.bean.FillInviteCodeRequest;
import com.tool.ellatix.mine.api.bean.InviteFriendsResponse;
import com.tool.ellatix.mine.api.bean.LoginRequest;
import com.tool.ellatix.mine.api.bean.LoginResponse;
import com.tool.ellatix.mine.api.bean.ModifyBooksRequest;
import com.tool.ellatix.mine.api.bean.ModifyInformationRequest;
import com.tool.ellatix.mine.api.bean.ProtocolUrlResponse;
import com.tool.ellatix.mine.api.bean.SendFeedbackMsgRequest;
import com.tool.ellatix.mine.api.bean.SendFeedbackResponse;
import com.tool.ellatix.mine.api.bean.UserInfoResponse;
import com.tool.ellatix.mine.api.bean.VerificationCodeRequest;
import com.tool.ellatix.mine.api.bean.VipInfoResponse;
import com.tool.ellatix.mine.api.bean.WalletResponse;
import com.tool.ellatix.mine.api.bean.WxLoginResponse;
import com.tool.ellatix.mine.api.bean.WxPayResponse;

import app.base.ApiResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("/api/bill/v3/user_info")
    Single<UserInfoResponse> getUserInfo();

    @GET("/api/bill/utils/app_conf")
    Single<AppConfigurationResponse> getAppConfig();

    @GET("/api/bill/v3/users/account_book")
    Single<BooksResponse> getBooks();

    @GET("/api/bill/v3/users/group")
    Single<ManyPeopleBooksResponse> getManyPeopleBooks();

    @Multipart
    @POST("/api/bill/utils/upload")
    Single<UploadImgResponse> uploadImage(
            @Part("file_type") RequestBody fileType,
            @Part MultipartBody.Part file
    );

    /**
     * Returns only the common ApiResponse, so the caller learns whether the request succeeded but
     * gets no payload back.
     */
    @POST("/api/bill/users/sms")
    Single<ApiResponse> sendSmsCode(@Body VerificationCodeRequest verificationCodeRequest);

    @POST("/api/bill/users/login")
    Single<LoginResponse> login(@Body LoginRequest loginRequest);

    @POST("/api/bill/users/logout")
    Single<ApiResponse> logout();

    @POST("/api/bill/users/logoff")
    Single<ApiResponse> deleteAccount();

    @GET("/api/bill/utils/conf")
    Single<ProtocolUrlResponse> getProtocolUrl();

    @POST("/api/bill/users/user_info")
    Single<ApiResponse> modifyUserInfo(@Body ModifyInformationRequest modifyInformationRequest);

    @POST("/api/bill/invite/code")
    Single<ApiResponse> fillInviteCode(@Body FillInviteCodeRequest fillInviteCodeRequest);

    @GET("/api/bill/invite")
    Single<InviteFriendsResponse> getInviteFriends();

    /**
     * pn goes out as a query parameter, so pn=2 requests /api/bill/users/feedback?pn=2; the same
     * path with POST is sendFeedback.
     */
    @GET("/api/bill/users/feedback")
    Single<FeedbackResponse> getFeedback(@Query("pn") int pn);

    @POST("/api/bill/users/feedback")
    Single<SendFeedbackResponse> sendFeedback(@Body SendFeedbackMsgRequest sendFeedbackMsgRequest);

    @HTTP(method = "DELETE", path = "/api/bill/v3/users/account_book", hasBody = true)
    Single<ApiResponse> deleteBooks(@Body DeleteBooksRequest deleteBooksRequest);

    @PUT("/api/bill/v3/users/account_book")
    Single<ApiResponse> modifyBooks(@Body ModifyBooksRequest modifyBooksRequest);

    @GET
    Single<WxLoginResponse> getWxLogin(
            @Url String url,
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );


    /**
     * Sits under /api/v4 rather than /api/bill, but resolves against the same host as the other
     * paths.
     */
    @POST("/api/v4/wx/pay/unifiedorder")
    Single<WxPayResponse> wxPay(@Body WxPayRequest wxPayRequest);

    @POST("/api/bill/order")
    Single<PlaceOrderResponse> placeOrder(@Body PlaceOrderRequest placeOrderRequest);

    @HTTP(method = "DELETE", path = "/api/bill/v3/users/group", hasBody = true)
    Single<ApiResponse> deleteGroup(@Body DeleteGroupRequest deleteGroupRequest);

    /**
     * Group membership changes use separate POST paths rather than DELETE: group_drop takes a
     * DeleteMembersRequest and group_out takes a QuitGroupRequest.
     */
    @POST("/api/bill/v3/users/group_drop")
    Single<ApiResponse> removeGroupMembers(@Body DeleteMembersRequest deleteMembersRequest);

    @POST("/api/bill/v3/users/group_out")
    Single<ApiResponse> quitGroup(@Body QuitGroupRequest quitGroupRequest);

    @GET("/api/bill/account_book/cover")
    Single<BookCoverResponse> getBookCover();

    @GET("/api/v4/ad")
    Single<AdIdResponse> getAd();

    @GET("/api/v4/vip/pricing")
    Single<VipInfoResponse> getVipPricing();

    @POST("/api/activate/mission/receive")
    Single<ApiResponse> receiveMissionCoin(@Body GetTaskCoinRequest getTaskCoinRequest);

    /**
     * Returns the WalletResponse whose nested WalletDTO records WalletAdapter shows, one row each.
     */
    @GET("/api/bill/coin")
    Single<WalletResponse> getWallet();

    @POST("/api/bill/users/logbind")
    Single<ApiResponse> bindLogin(@Body BindRequest bindRequest);

    @HTTP(method = "DELETE", path = "/api/bill/users/logbind", hasBody = true)
    Single<ApiResponse> unbindLogin(@Body BindRequest bindRequest);

    @GET("/bill/utils/exchange_rate")
    Single<ExchangeRateResponse> getExchangeRate();
}

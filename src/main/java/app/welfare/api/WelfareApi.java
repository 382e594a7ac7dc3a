/*
 * Declares the Retrofit endpoints for welfare features: task lists and coin rewards, scratch
 * cards, withdrawals, coin increases and sign-in. Each call returns an RxJava Single that emits
 * one parsed response or an error. POST methods with a @Body parameter send that object as the
 * request body, while signUp, signUpPro and reportAdWatched post with no body. getCardList and
 * openCard share the path "/api/bill/v3/coin/ggcard" and differ only in the HTTP method. Every
 * path starts with "/", so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL has.
 */
package app.welfare.api;

import com.tool.ellatix.detail.api.bean.GetTaskCoinRequest;
import com.tool.ellatix.detail.api.bean.GetTaskListResponse;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseResponse;
import com.tool.ellatix.welfare.api.bean.CardListResponse;
import com.tool.ellatix.welfare.api.bean.CardRecordResponse;
import com.tool.ellatix.welfare.api.bean.OpenCardRequest;
import com.tool.ellatix.welfare.api.bean.SignUpResponse;
import com.tool.ellatix.welfare.api.bean.TaskCoinResponse;
import com.tool.ellatix.welfare.api.bean.WithdrawRecordResponse;
import com.tool.ellatix.welfare.api.bean.WithdrawalInfoResponse;
import com.tool.ellatix.welfare.api.bean.WithdrawalRequest;
import com.tool.ellatix.welfare.api.bean.WithdrawalSuccessResponse;

import app.base.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WelfareApi {
    // 获取福利金币任务列表
    @GET("/api/activate/mission")
    Single<GetTaskListResponse> getTaskList();

    // 领取任务金币
    @POST("/api/activate/mission/receive")
    Single<TaskCoinResponse> receiveTaskCoin(@Body GetTaskCoinRequest request);

    // 获取刮刮卡记录
    @GET("/api/bill/v3/coin/ggcard_open")
    Single<CardRecordResponse> getCardRecord();

    // 获取刮刮卡列表
    @GET("/api/bill/v3/coin/ggcard")
    Single<CardListResponse> getCardList();

    // 开启刮刮卡
    @POST("/api/bill/v3/coin/ggcard")
    Single<ApiResponse> openCard(@Body OpenCardRequest request);

    // 获取提现记录
    @GET("/api/bill/order/out")
    Single<WithdrawRecordResponse> getWithdrawRecord();

    // 获取提现信息
    @GET("/api/bill/order/product")
    Single<WithdrawalInfoResponse> getWithdrawalInfo();

    // 提交金币提现
    @POST("/api/v4/coin/withdrawal")
    Single<WithdrawalSuccessResponse> withdraw(@Body WithdrawalRequest request);

    // 增加金币
    @POST("/api/bill/coin")
    Single<GoldCoinsIncreaseResponse> increaseGoldCoins(@Body GoldCoinsIncreaseRequest request);

    // 每日签到
    @POST("/api/bill/v3/coin/signup")
    Single<SignUpResponse> signUp();

    // 签到（signup_pro 接口）
    @POST("/api/bill/coin/signup_pro")
    Single<ApiResponse> signUpPro();

    // 记账奖励看完视频后上报
    @POST("/api/bill/coin/bill_up_pro")
    Single<ApiResponse> reportAdWatched();
}

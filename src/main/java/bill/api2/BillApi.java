/*
 * Declares the Retrofit HTTP endpoints for the bill and account-book backend, covering login,
 * books, bill records, statistics, categories, app version, invites, group joining and coin
 * sign-in. Each method returns an RxJava Single, so the request runs only once the Single is
 * subscribed, and it then emits one parsed response or an error. Every path starts with a slash,
 * so it resolves from the host root of the base URL rather than being appended to the base URL's
 * path.
 */
package bill.api2;

import com.tool.ellatix.detail.api.bean.AddBillRequest;
import com.tool.ellatix.detail.api.bean.AddBillResponse;
import com.tool.ellatix.detail.api.bean.AddBookRequest;
import com.tool.ellatix.detail.api.bean.AddBookResponse;
import com.tool.ellatix.detail.api.bean.AddCategoryRequest;
import com.tool.ellatix.detail.api.bean.AddCategoryResponse;
import com.tool.ellatix.detail.api.bean.AppVersionResponse;
import com.tool.ellatix.detail.api.bean.BookCoverResponse;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.detail.api.bean.DeleteBillRequest;
import com.tool.ellatix.detail.api.bean.DeleteCategoryRequest;
import com.tool.ellatix.detail.api.bean.DeleteCategoryResponse;
import com.tool.ellatix.detail.api.bean.EditBillRequest;
import com.tool.ellatix.detail.api.bean.GetBillResponse;
import com.tool.ellatix.detail.api.bean.GetCategoryResponse;
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseResponse;
import com.tool.ellatix.detail.api.bean.InvitePopUpResponse;
import com.tool.ellatix.detail.api.bean.JoinGroupRequest;
import com.tool.ellatix.detail.api.bean.LoginRequest;
import com.tool.ellatix.detail.api.bean.SignInDetailResponse;
import com.tool.ellatix.detail.api.bean.StatisticalResponse;
import com.tool.ellatix.detail.api.bean.UserInfoResponse;
import com.tool.ellatix.detail.api.bean.VoiceBillRequest;
import com.tool.ellatix.detail.api.bean.VoiceBillResponse;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;

import app.base.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface BillApi {

    /**
     * Login sends its request as the body. No method here adds a header of its own, and only
     * getInvitePopUp passes a token, as a query parameter.
     */
    @POST("/api/bill/users/login")
    Single<UserInfoResponse> login(@Body LoginRequest loginRequest);

    @GET("/api/bill/v3/users/account_book")
    Single<BooksResponse> getBooks();

    @GET("/api/bill/account_book/cover")
    Single<BookCoverResponse> getBookCover();

    @GET("/api/bill/v3/users/group")
    Single<ManyPeopleBooksResponse> getGroupBooks();

    @POST("/api/bill/v3/users/account_book")
    Single<AddBookResponse> addBook(@Body AddBookRequest addBookRequest);

    /**
     * pn and psize select the page and the remaining parameters filter it. Retrofit omits a String
     * query that is null, but int queries are always sent. For example, getBills(1, 20, null,
     * null, null, null, 0, 5, 3, null, null) sends
     * pn=1&psize=20&is_income=0&category_id=5&account_book_id=3.
     */
    @GET("/api/bill/v3/detail")
    Single<GetBillResponse> getBills(@Query("pn") int pn, @Query("psize") int psize, @Query("year") String year, @Query("month") String month, @Query("week") String week, @Query("day") String day, @Query("is_income") int is_income, @Query("category_id") int category_id, @Query("account_book_id") int account_book_id, @Query("name") String name, @Query("pay_account_id") String pay_account_id);

    /**
     * The same null rule as getBills applies: the date range and the year, month, week and day
     * fields are Strings that may be omitted, while is_income and account_book_id are always sent.
     */
    @GET("/api/bill/v3/statistic")
    Single<StatisticalResponse> getStatistics(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("year") String year, @Query("month") String month, @Query("week") String week, @Query("day") String day, @Query("is_income") int is_income, @Query("account_book_id") int account_book_id);

    /**
     * Unlike the other paths, this one has no /api prefix, so it goes to /bill/audio at the host
     * root.
     */
    @POST("/bill/audio")
    Single<VoiceBillResponse> uploadVoiceBill(@Body VoiceBillRequest voiceBillRequest);

    /**
     * size is a String, so passing null leaves it out of the query.
     */
    @GET("/api/bill/category")
    Single<GetCategoryResponse> getCategories(@Query("size") String size);

    @GET("/api/bill/users/category")
    Single<GetUserCategoryResponse> getUserCategories(@Query("is_income") String is_income, @Query("size") String size);

    @POST("/api/bill/users/category")
    Single<AddCategoryResponse> addCategory(@Body AddCategoryRequest addCategoryRequest);

    @HTTP(method = "DELETE", path = "/api/bill/users/category", hasBody = true)
    Single<DeleteCategoryResponse> deleteCategory(@Body DeleteCategoryRequest syncDeleteCategoryRequest);


    @POST("/api/bill/v3/detail")
    Single<AddBillResponse> addBill(@Body AddBillRequest billRequest);

    @HTTP(method = "DELETE", path = "/api/bill/detail", hasBody = true)
    Single<ApiResponse> deleteBill(@Body DeleteBillRequest syncDeleteBillRequest);

    /**
     * Adding is a POST and editing a PUT on the same v3 detail path, while deleting uses the
     * unversioned detail path.
     */
    @PUT("/api/bill/v3/detail")
    Single<ApiResponse> editBill(@Body EditBillRequest editBillRequest);



    @GET("/api/bill/utils/app_version")
    Single<AppVersionResponse> getAppVersion();

    @GET("/api/bill/v3/user_info/invite")
    Single<InvitePopUpResponse> getInvitePopUp(@Query("token") String token);

    @POST("/api/bill/v3/users/group_join")
    Single<ApiResponse> joinGroup(@Body JoinGroupRequest joinGrouprequest);





    /**
     * Sign-in detail is read from the v2 coin path, whereas coins are credited by posting a body
     * to /api/bill/coin.
     */
    @GET("/api/bill/v2/coin/signup")
    Single<SignInDetailResponse> getSignInDetail();

    @POST("/api/bill/coin")
    Single<GoldCoinsIncreaseResponse> increaseGoldCoins(@Body GoldCoinsIncreaseRequest request);

}

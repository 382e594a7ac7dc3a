/*
 * Declares the Retrofit endpoints for account and budget calls. Each method returns an RxJava
 * Single that emits one parsed response or an error. Account calls use the v4 path and budget
 * calls do not.
 */
package bill.api;

import com.tool.ellatix.assets.api.bean.AccountBalanceResponse;
import com.tool.ellatix.assets.api.bean.AddAccountBean;
import com.tool.ellatix.assets.api.bean.AddAccountResponse;
import com.tool.ellatix.assets.api.bean.DeleteAccountBean;
import com.tool.ellatix.assets.api.bean.EditAccountBean;
import com.tool.ellatix.assets.api.bean.GetBudgetResponse;
import com.tool.ellatix.assets.api.bean.SetBudgetBean;

import app.base.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AccountApi {

    @POST("/api/bill/budget")
    Single<ApiResponse> setBudget(@Body SetBudgetBean bean);

    @PUT("/api/v4/bill/account")
    Single<ApiResponse> editAccount(@Body EditAccountBean bean);

    /**
     * Year and month go out as query parameters, not in a body.
     */
    @GET("/api/bill/budget")
    Single<GetBudgetResponse> getBudget(@Query("year") int year, @Query("month") int month);

    @POST("/api/v4/bill/account")
    Single<AddAccountResponse> addAccount(@Body AddAccountBean bean);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP form with
     * hasBody set is used to send the id bean.
     */
    @HTTP(method = "DELETE",path = "/api/v4/bill/account", hasBody = true)
    Single<ApiResponse> deleteAccount(@Body DeleteAccountBean bean);

    @GET("/api/v4/bill/account")
    Single<AccountBalanceResponse> getAccountBalance();
}

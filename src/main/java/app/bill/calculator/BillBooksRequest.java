/*
 * Sends bill and account-book calls to the detail API and passes each outcome to one shared
 * ApiCallback. Every call runs on the RxJava io scheduler and delivers on the Android main thread,
 * so the callback methods run on the UI thread. A response whose code is 10000 goes to onSuccess
 * and any other code goes to onNext, while transport failures go to onError. The response name
 * string lets a single callback tell the three calls apart.
 */
package app.bill.calculator;

import com.tool.ellatix.detail.api.bean.DeleteBillRequest;
import com.tool.ellatix.detail.api.bean.GetBillResponse;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;

public final class BillBooksRequest {
  /**
   * Every observer reads this field when a result arrives, not when the call starts, so replacing
   * it also redirects responses that are still pending.
   */
  public ApiCallback callback;

  public BillBooksRequest(ApiCallback networkCallback) {
    this.callback = networkCallback;
  }

  public final void deleteBill(int billId) {
    DeleteBillRequest deleteBillRequest = new DeleteBillRequest();
    deleteBillRequest.setBill_id(billId);
    ApiServices.getDetailApi().deleteBill(deleteBillRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        // Passing the Disposable on lets the owner of the callback dispose the subscription and
        // drop a pending result.
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(ApiResponse response) {
        if(response.getCode() == 10000){
          // Only the success path gets the name here, so a failed delete reaches onNext untagged,
          // unlike getBill and getBooks.
          response.setResponseName("deleteBill");
          callback.onSuccess(response);
        } else {
          callback.onNext(response);
        }
      }

      @Override // e.a.v
      public void onError(Throwable e2) {
        callback.onError(e2);
      }
    });
  }

  public final void getBill(String year, String month, int group_id, int type) {
    // By position this matches the call in BillRequest.getBill with week, day, name and mission
    // empty and income and limit zero, so only type, year, month and group_id vary between calls.
    ApiServices.getDetailApi().getBills(type, 10,
            year, month, "", "", 0, 0, group_id, "", "").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetBillResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(GetBillResponse response) {
        // The tag is set before the code check, so both onSuccess and onNext see the name.
        response.setResponseName("getBill");
        if(response.getCode() == 10000){
          callback.onSuccess(response);
        } else {
          callback.onNext(response);
        }
      }

      @Override // e.a.v
      public void onError(Throwable e2) {
        callback.onError(e2);
      }
    });
  }

  public final void getBooks() {
    ApiServices.getDetailApi().getBooks().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(ApiResponse apiResponse) {
        apiResponse.setResponseName("getBooks");
        if(apiResponse.getCode() == 10000){
          callback.onSuccess(apiResponse);
        } else {
          callback.onNext(apiResponse);
        }
      }

      @Override // e.a.v
      public void onError(Throwable e2) {
        callback.onError(e2);
      }
    });
  }

  public final ApiCallback getCallback() {
    return callback;
  }
}

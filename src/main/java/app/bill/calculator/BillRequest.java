/*
 * Sends bill deletion and filtered bill-list calls to the detail API, running them on the io
 * scheduler and delivering results on the Android main thread to the stored ApiCallback. Code
 * 10000 brings onSuccess with a response name attached, other codes bring onNext without it, and
 * errors bring onError. Unlike BillBooksRequest.getBill, this version passes every query argument
 * through.
 */
package app.bill.calculator;

import com.tool.ellatix.detail.api.bean.DeleteBillRequest;
import com.tool.ellatix.detail.api.bean.GetBillResponse;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;

public final class BillRequest {
  public ApiCallback callback;

  public BillRequest(ApiCallback networkCallback) {
    this.callback = networkCallback;
  }

  public final void deleteBill(int billId) {
    DeleteBillRequest deleteBillRequest = new DeleteBillRequest();
    deleteBillRequest.setBill_id(billId);
    ApiServices.getDetailApi().deleteBill(deleteBillRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(ApiResponse response) {
        if (response.getCode() == 10000) {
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

  public final void getBill(String year, String month, String week, String day,
                            int group_id, int type, int income, int limit, String name, int mission) {
    // A mission of 0 is sent as an empty string rather than "0": mission 7 sends "7", mission 0
    // sends "", and a negative value keeps its sign, so -3 sends "-3".
    String str = String.valueOf(mission);
    if (mission == 0) {
      str = "";
    }
    // The second argument is fixed at 10 for every call, whatever limit is passed.
    ApiServices.getDetailApi().getBills(type, 10, year, month, week, day, income, limit, group_id, name, str).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetBillResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(GetBillResponse response) {
        if (response.getCode() == 10000) {
          // The name is set only on success, so onNext receives the response without this tag.
          response.setResponseName("getBill");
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

  public final ApiCallback getCallback() {
    return callback;
  }
}

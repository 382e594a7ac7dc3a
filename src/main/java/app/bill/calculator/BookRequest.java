/*
 * Creates account books and fetches book cover choices through the detail API, subscribing on the
 * io scheduler and observing on the Android main thread. Both calls set the response name before
 * checking the code, so the shared ApiCallback can route both onSuccess and onNext results by
 * name. Transport failures go to onError.
 */
package app.bill.calculator;

import com.tool.ellatix.detail.api.bean.AddBookRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;

public final class BookRequest {
  public ApiCallback callback;

  public BookRequest(ApiCallback networkCallback) {
    this.callback = networkCallback;
  }

  public final void addBook(String name, String paintUrl, int fee, int group_id) {
    AddBookRequest addBookRequest = new AddBookRequest();
    addBookRequest.setName(name);
    addBookRequest.setCover(paintUrl);
    // The fee argument is sent through set_one, and paintUrl becomes the cover.
    addBookRequest.set_one(fee);
    addBookRequest.setGroup_id(group_id);
    ApiServices.getDetailApi().addBook(addBookRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
        callback.onSubscribe(d);
      }

      @Override
      public void onSuccess(ApiResponse apiResponse) {
        apiResponse.setResponseName("addBook");
        // addBook treats code 102 as success alongside 10000, so both reach onSuccess, and every
        // other code goes to onNext.
        if (apiResponse.getCode() == 10000 || apiResponse.getCode() == 102) {
          callback.onSuccess(apiResponse);
        } else {
          callback.onNext(apiResponse);
        }
      }

      @Override
      public void onError(Throwable th) {
        callback.onError(th);
      }
    });
  }

  public final void getBookCover() {
    ApiServices.getDetailApi().getBookCover().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
        callback.onSubscribe(d);
      }

      @Override
      public void onSuccess(ApiResponse apiResponse) {
        apiResponse.setResponseName("getBookCover");
        // Only 10000 counts as success here, not 102.
        if (apiResponse.getCode() == 10000) {
          callback.onSuccess(apiResponse);
        } else {
          callback.onNext(apiResponse);
        }
      }

      @Override
      public void onError(Throwable th) {
        callback.onError(th);
      }
    });
  }

  public final ApiCallback getCallback() {
    return callback;
  }
}

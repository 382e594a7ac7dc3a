/*
 * Adds a category and fetches categories for a given size through the detail API, each subscribed
 * on the io scheduler and observed on the Android main thread. Both calls share one ApiCallback.
 * Code 10000 brings onSuccess with a response name set only on that path, any other code brings
 * onNext, and errors bring onError.
 */
package app.bill.calculator;

import com.tool.ellatix.detail.api.bean.AddCategoryRequest;
import com.tool.ellatix.detail.api.bean.AddCategoryResponse;
import com.tool.ellatix.detail.api.bean.GetCategoryResponse;

import app.base.ApiCallback;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;

public final class CategoryRequest {
  public ApiCallback callback;

  public CategoryRequest(ApiCallback networkCallback) {
    this.callback = networkCallback;
  }

  public final void addCategory(int categoryId, String cover, int fee, String name) {
    AddCategoryRequest addCategoryRequest = new AddCategoryRequest();
    addCategoryRequest.setCategory_id(categoryId);
    addCategoryRequest.setCover(cover);
    // The fee argument is sent as the income field.
    addCategoryRequest.set_income(fee);
    // Size is fixed here rather than passed in, unlike getCategory, which takes size from its
    // caller.
    addCategoryRequest.setSize("xh");
    addCategoryRequest.setName(name);
    ApiServices.getDetailApi().addCategory(addCategoryRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<AddCategoryResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(AddCategoryResponse response) {
        if (response.getCode() == 10000) {
          response.setResponseName("addCategory");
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

  public final void getCategory(String size) {
    // The size string is passed through as given, with no default applied.
    ApiServices.getDetailApi().getCategories(size).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetCategoryResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(GetCategoryResponse response) {
        if (response.getCode() == 10000) {
          response.setResponseName("getCategory");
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

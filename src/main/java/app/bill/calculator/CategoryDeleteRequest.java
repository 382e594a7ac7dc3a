/*
 * Deletes a user category through the detail API, running the call on the io scheduler and
 * reporting on the Android main thread to the stored ApiCallback. Code 10000 reaches onSuccess
 * tagged with a response name, other codes reach onNext untagged, and failures reach onError.
 */
package app.bill.calculator;

import com.tool.ellatix.detail.api.bean.DeleteCategoryRequest;
import com.tool.ellatix.detail.api.bean.DeleteCategoryResponse;

import app.base.ApiCallback;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;

public final class CategoryDeleteRequest {
  public ApiCallback callback;

  public CategoryDeleteRequest(ApiCallback networkCallback) {
    this.callback = networkCallback;
  }

  public final void deleteCategory(int type, String name, String cover, int income, String size) {
    DeleteCategoryRequest deleteCategoryRequest = new DeleteCategoryRequest();
    // The parameter named type is sent as the category id, and income and size are forwarded
    // unchanged.
    deleteCategoryRequest.setCategory_id(type);
    deleteCategoryRequest.setName(name);
    deleteCategoryRequest.setCover(cover);
    deleteCategoryRequest.set_income(income);
    deleteCategoryRequest.setSize(size);
    ApiServices.getDetailApi().deleteCategory(deleteCategoryRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DeleteCategoryResponse>() {
      @Override // e.a.v
      public void onSubscribe(io.reactivex.disposables.Disposable d2) {
        callback.onSubscribe(d2);
      }

      @Override // e.a.v
      public void onSuccess(DeleteCategoryResponse response) {
        if (response.getCode() == 10000) {
          // The tag differs from the method name, so callers matching on it must use this exact
          // string.
          response.setResponseName("deleteUserCategory");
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

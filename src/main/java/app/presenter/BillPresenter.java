/*
 * Issues bill requests and the group-list request through ApiServices and reports each outcome to
 * one ApiCallback. Every call subscribes on the io scheduler and observes on the Android main
 * thread, so callback methods run on the UI thread. A response with code 10000 is tagged with a
 * name and passed to onSuccess; any other code goes to onNext, and a failed request goes to
 * onError. The Disposable is handed to the callback through onSubscribe, and the presenter keeps
 * no reference to it.
 */
package app.presenter;

import com.tool.ellatix.detail.api.bean.DeleteBillRequest;
import com.tool.ellatix.detail.api.bean.GetBillResponse;
import com.tool.ellatix.detail.api.bean.VoiceBillRequest;
import com.tool.ellatix.detail.api.bean.VoiceBillResponse;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class BillPresenter {
    /**
     * Read through getCallback each time an event arrives, so assigning a new callback during a
     * request sends the remaining events to the new one; it must be non-null by then.
     */
    public ApiCallback callback;

    public BillPresenter(ApiCallback callback) {
        this.callback = callback;
    }

    public final void voiceBill(String words) {
        VoiceBillRequest body = new VoiceBillRequest();
        body.setWords(words);
        ApiServices.INSTANCE.getDetailApi().uploadVoiceBill(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<VoiceBillResponse>() {
                    @Override
                    public void onSuccess(VoiceBillResponse response) {
                        int code = response.getCode();
                        if (code == 10000) {
                            // The name is set only on the success path here, so a response that
                            // reaches onNext keeps whatever name it already had.
                            response.setResponseName("voiceBill");
                            BillPresenter.this.getCallback().onSuccess(response);
                        } else {
                            BillPresenter.this.getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        BillPresenter.this.getCallback().onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BillPresenter.this.getCallback().onError(e);
                    }
                });
    }

    /**
     * Sends billId in a DeleteBillRequest body; the reply is read only as a plain ApiResponse.
     */
    public final void deleteBill(int billId) {
        DeleteBillRequest body = new DeleteBillRequest();
        body.setBill_id(billId);
        ApiServices.INSTANCE.getDetailApi()
                .deleteBill(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        int code = response.getCode();
                        if (code == 10000) {
                            response.setResponseName("deleteBill");
                            BillPresenter.this.getCallback().onSuccess(response);
                        } else {
                            BillPresenter.this.getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BillPresenter.this.getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        BillPresenter.this.getCallback().onSubscribe(d);
                    }
                });
    }

    /**
     * Requests one page of ten bills for the given year, month and account book; page is passed
     * first, then the page size, and every other filter argument is fixed as an empty string or
     * zero.
     */
    public final void getBills(String year, String month, int accountBookId, int page) {
        ApiServices.INSTANCE.getDetailApi().getBills(page, 10, year, month, "", "", 0, 0, accountBookId, "", "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetBillResponse>() {
                    @Override
                    public void onSuccess(GetBillResponse response) {
                        int code = response.getCode();
                        if (code == 10000) {
                            response.setResponseName("getBill");
                            BillPresenter.this.getCallback().onSuccess(response);
                        } else {
                            BillPresenter.this.getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BillPresenter.this.getCallback().onError(throwable);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        BillPresenter.this.getCallback().onSubscribe(d);
                    }
        });
    }

    public final void fetchManyPeopleBooks() {
        Single<ManyPeopleBooksResponse> getGroups = ApiServices.INSTANCE.getManyRecordApi()
                .getGroups()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // An ApiResponse observer fits a Single<ManyPeopleBooksResponse> because subscribe
                // accepts an observer of any supertype, so the callback receives the response
                // typed as ApiResponse and must cast it to read the groups.
                getGroups.subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Unlike the other three calls, the name is set before the code check, so
                        // onNext also gets a response named getManyPeopleBooks.
                        response.setResponseName("getManyPeopleBooks");
                        int code = response.getCode();
                        if (code == 10000) {
                            BillPresenter.this.getCallback().onSuccess(response);
                        } else {
                            BillPresenter.this.getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BillPresenter.this.getCallback().onError(e);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        BillPresenter.this.getCallback().onSubscribe(d);
                    }
                });
    }

    public final ApiCallback getCallback() {
        return this.callback;
    }
}

/*
 * Sends add, delete and edit requests for an account and reports each outcome to one shared
 * ApiCallback. Each method packs its arguments into a request bean, runs the call on the io
 * scheduler and observes it on the Android main thread. Every response is tagged with a name and
 * then split by server code: 10000 goes to onSuccess, any other code to onNext, and thrown errors
 * to onError. Nothing serializes the calls, so several may be in flight at once and their results
 * may arrive in any order.
 */
package bill.presenter;

import com.tool.ellatix.assets.api.bean.AddAccountBean;
import com.tool.ellatix.assets.api.bean.DeleteAccountBean;
import com.tool.ellatix.assets.api.bean.EditAccountBean;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class AccountEditPresenter {
    public AccountEditPresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    /**
     * All eleven values pass through as strings, including amount, credit and both dates, and none
     * are parsed or checked here. The bean constructor takes them in this exact order.
     */
    public final void addAccount(String name,
            String account_num,
            String icon,
            String color,
            String amount,
            String credit,
            String billing_date,
            String repayment_date,
            String org_icon,
            String org_name,
            String remark) {
        var addAccountBean = new AddAccountBean(name, account_num, icon, color, amount, credit, billing_date, repayment_date, org_icon, org_name, remark);
        ApiServices.getAssetsApi().addAccount(addAccountBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override public void onSubscribe(Disposable d) {
                        // Forwarding the Disposable lets the caller cancel a pending request, for
                        // example when its screen closes.
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        // The tag reads addAccountBalance, not addAccount, so a callback that
                        // matches on names must use this exact string.
                        response.setResponseName("addAccountBalance");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });
    }

    public final void deleteAccount(int id) {
        // Only the id is sent, and it travels in the DELETE body.
        var deleteAccountBean = new DeleteAccountBean(id);
        ApiServices.getAssetsApi().deleteAccount(deleteAccountBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override public void onSubscribe(Disposable d) {
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        // The tag is deleteAccountBalance; any code other than 10000 goes to
                        // onNext.
                        response.setResponseName("deleteAccountBalance");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });
    }

    /**
     * Takes the same fields as addAccount, with the account id first, in the order the
     * EditAccountBean constructor expects.
     */
    public final void editAccount(int id, String name,
            String account_num,
            String icon,
            String color,
            String amount,
            String credit,
            String billing_date,
            String repayment_date,
            String org_icon,
            String org_name,
            String remark) {
        var addAccountBean = new EditAccountBean(id, name, account_num, icon, color, amount, credit, billing_date, repayment_date, org_icon, org_name, remark);
        ApiServices.getAssetsApi().editAccount(addAccountBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override public void onSubscribe(Disposable d) {
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        // The tag is editAccountBalance, and callbacks must match this exact name.
                        response.setResponseName("editAccountBalance");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });
    }

    public final ApiCallback getNetworkCallback() {
        return this.networkCallback;
    }

    /**
     * Public and mutable; each event reads it afresh, so replacing it mid-request sends the
     * remaining events to the new callback.
     */
    public ApiCallback networkCallback;
}

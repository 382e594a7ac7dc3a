/*
 * Creates a group by name through the ApiServices group API and reports the outcome to one
 * ApiCallback, subscribing on the io scheduler and delivering on the Android main thread.
 */
package app.presenter;

import com.tool.ellatix.many_record.api.bean.CreateGroupRequest;
import com.tool.ellatix.many_record.api.bean.CreateGroupResponse;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class GroupPresenter {
    /**
     * Read through getCallback when each event arrives, so it must be non-null by then.
     */
    public ApiCallback callback;

    public GroupPresenter(ApiCallback callback) {
        this.callback = callback;
    }

    public final void createGroup(String groupName) {
        CreateGroupRequest body = new CreateGroupRequest();
        body.setGroup_name(groupName);
        Single<CreateGroupResponse> createGroup = ApiServices.INSTANCE.getManyRecordApi()
                .createGroup(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        createGroup.subscribe(
                new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("createGroup");
                        // Codes 10000 and 102 both count as success, and any other code goes to
                        // onNext; the name is set first, so a reply with code 102 reaches
                        // onSuccess tagged createGroup, and so does a failed reply reaching
                        // onNext.
                        if (response.getCode() != 10000 && response.getCode() != 102) {
                            GroupPresenter.this.getCallback().onNext(response);
                        } else {
                            GroupPresenter.this.getCallback().onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        GroupPresenter.this.getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        GroupPresenter.this.getCallback().onSubscribe(d);
                    }
                });
    }

    public final ApiCallback getCallback() {
        return callback;
    }

}

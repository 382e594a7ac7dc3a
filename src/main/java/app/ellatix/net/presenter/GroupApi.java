/*
 * Performs three group operations through the mine API: dissolving a group, leaving a group and
 * removing members. Every call runs on the io scheduler and reports on the Android main thread to
 * the one ApiCallback. Each response is tagged deleteGroup, quitGroup or deleteMembers. Code 10000
 * goes to onSuccess, any other code to onNext, and a failed Single to onError. Requests sent in
 * sequence can finish in any order, so the callback should route by tag rather than by arrival
 * order.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.detail.api.bean.DeleteMembersRequest;
import com.tool.ellatix.detail.api.bean.QuitGroupRequest;
import com.tool.ellatix.mine.api.bean.DeleteGroupRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 亲友群接口
 */
public final class GroupApi {
    /**
     * Read at event time by all three observers, so it must be set before any response can arrive
     * and should stay unchanged while requests are outstanding.
     */
    public ApiCallback callback;

    public GroupApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    public final ApiCallback getCallback() {
        return this.callback;
    }

    /**
     * 解散群账本
     */
    public final void deleteGroup(int aid) {
        // The aid argument is stored as the request's group id. deleteGroup and quitGroup differ
        // only in request type, endpoint and tag.
        DeleteGroupRequest request = new DeleteGroupRequest();
        request.setGroup_id(aid);
        ApiServices.getMineApi().deleteGroup(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {

                response.setResponseName("deleteGroup");

                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {
                    callback.onNext(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                callback.onError(e);

            }
        });
    }

    /**
     * 退出群账本
     */
    public final void quitGroup(int aid) {
        QuitGroupRequest request = new QuitGroupRequest();
        // Takes the same group id as deleteGroup. The caller chooses between dissolving the group
        // and leaving it, since this class does no role check.
        request.setGroup_id(aid);
        ApiServices.getMineApi().quitGroup(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {
                response.setResponseName("quitGroup");
                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {

                    callback.onNext(response)
                    ;
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 删除群成员
     */
    public final void deleteMembers(int groupId, List<Integer> user_ids) {

        // The groupId and the list of user ids are sent together in one request, so all listed
        // members are removed in a single call with one response code.
        DeleteMembersRequest request = new DeleteMembersRequest();
        request.setGroup_id(groupId);
        // The list is handed to the request as is, and no check is made for an empty or null list.
        request.setUser_ids(user_ids);
        ApiServices.getMineApi().removeGroupMembers(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onSuccess(ApiResponse response) {

                // The tag deleteMembers differs from the endpoint name removeGroupMembers, so
                // callbacks must match on the tag string, not the endpoint.
                response.setResponseName("deleteMembers");

                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {

                    callback.onNext(response);

                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }
}

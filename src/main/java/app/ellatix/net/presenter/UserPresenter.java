/*
 * Sends the user's account actions to the mine API: logout, account deletion, profile edits and
 * cover image upload. Every method builds its request, subscribes on the IO scheduler, observes on
 * the Android main thread and passes the Disposable to the ApiCallback given at construction. Each
 * reply is tagged with a name so the callback can tell which action answered. Only code 10000
 * counts as success; other codes reach onNext and transport failures reach onError.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.mine.api.bean.ModifyInformationRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.api.ApiService;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class UserPresenter {
    /**
     * All four methods share this field; it is read when each event fires.
     */
    public ApiCallback callback;

    public final ApiCallback getCallback() {
        return callback;
    }

    /**
     * Sends no arguments; the reply is tagged logout.
     */
    public final void logout() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("logout");
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getCallback().onError(e);
                    }
                });
        
    }

    /**
     * Calls the service method deleteAccount but tags the reply logoutUser. A callback must match
     * on logoutUser, because deleteAccount is the tag AccountPresenter.deleteAccount uses for its
     * unbindLogin call.
     */
    public final void logoutUser() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.deleteAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("logoutUser");
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getCallback().onError(e);
                    }
                });
    }

    /**
     * All four values are sent as given, with no null or empty check, and sex is stored through
     * setGender. For example, modifyInformation(name, cover, phone, 2) sends gender 2.
     */
    public final void modifyInformation(String nickname, String cover, String phone, int sex) {
        ModifyInformationRequest request = new ModifyInformationRequest();
        request.setNickname(nickname);
        request.setCover(cover);
        request.setPhone(phone);
        request.setGender(sex);

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.modifyUserInfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("modifyInformation");
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getCallback().onError(e);
                    }
                });
        
    }

    /**
     * Sends the image as a multipart part named file, using the file's own name as the filename. A
     * second text part carries the fixed value user_cover, and both go to uploadImage.
     */
    public final void uploadImg(File file) {
        // RequestBody.create reads the file only when the body is written, so the file must still
        // exist when the request runs on the IO thread.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        Intrinsics.checkExpressionValueIsNotNull(requestFile, "RequestBody.create(Media…ion/otcet-stream\"), file)");
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "user_cover");
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        // These checks throw if either built value is null; they run before the request is sent.
        Intrinsics.checkExpressionValueIsNotNull(description, "description");
        Intrinsics.checkExpressionValueIsNotNull(body, "body");
        mineApi.uploadImage(description, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("uploadImg");
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getCallback().onError(e);
                    }
                });
    }

    public UserPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }
}

/*
 * Sends registration and profile changes as multipart requests: registration through
 * PublicApiClient with the fields passed separately, and profile changes through ApiClient as a
 * JSON user part plus an avatar part. On a checked response with code 200, both store the returned
 * User with SessionStore.setCurrentUser and then report true to the view. The view only ever
 * receives true, since failures only show a toast.
 */
package app.account;

import com.google.gson.Gson;
import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.User;

import java.io.File;

import app.ui.common.Presenter;
import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.util.AppUtils;
import app.util.SessionStore;

public class UserInfoPresenterImpl extends Presenter<UserInfoPresenter> implements UserInfoView {

    public UserInfoPresenterImpl(UserInfoPresenter view) {
        super(view);
    }

    @Override
    public void registerUser(String telephone, String userName, String birthday, String password, File avatar) {

        // A missing avatar becomes an empty body, so the avatar part is always present in the
        // request.
        RequestBody requestFile = null;
        if (avatar == null) {
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new byte[0]);
        } else {
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        }
        // The part's file name is always "avatar.jpg", whatever the file's real type.
        final MultipartBody.Part body = MultipartBody.Part.createFormData(
                "avatar", "avatar.jpg", requestFile);

        // The password is wrapped as a text/plain body, unlike the other three fields, which go as
        // plain strings.
        addDisposable(PublicApiClient.getApi()
                .register(telephone, userName, birthday, RequestBody.create(MediaType.parse("text/plain"), password), body)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver() {

                    @Override
                    public void onFailure(String msg) {
                        AppUtils.showToast(msg);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResult(Object o) {
                        BaseResponse<User> response = (BaseResponse<User>) o;
                        if (AppUtils.checkResponse("UserInfo register", response)) {
                            if (response.getCode() == 200) {
                                // The stored user is set before onRegistered, so the view sees the
                                // new session when it reacts.
                                SessionStore.setCurrentUser(response.getData());
                                view.onRegistered(true);
                            }
                        }
                    }
                }));
    }

    @Override
    public void changeUserInfo(User user, File avatar) {
        RequestBody requestFile = null;
        if (avatar == null) {
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new byte[0]);
        } else {
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        }

        // 构建 MultipartBody
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Gson serializes the whole User as JSON into the "user" form field.
        builder.addFormDataPart("user", new Gson().toJson(user));
        builder.addFormDataPart("avatar", "avatar.jpg", requestFile);


        // Only the list of parts is sent, so the builder's multipart type is not used.
        addDisposable(ApiClient.getApi()
                .changeUserInfo(builder.build().parts())
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver() {

                    @Override
                    public void onFailure(String msg) {
                        AppUtils.showToast(msg);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResult(Object o) {
                        BaseResponse<User> response = (BaseResponse<User>) o;
                        if (AppUtils.checkResponse("UserInfo changeUserInfo", response)) {
                            if (response.getCode() == 200) {
                                // As in registration, the session user is replaced before
                                // onUserInfoChanged is called.
                                SessionStore.setCurrentUser(response.getData());
                                view.onUserInfoChanged(true);
                            }
                        }
                    }
                }));
    }
}

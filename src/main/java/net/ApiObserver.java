/*
 * Turns RxJava's observer events into two hook chains: each value goes to onSuccess and then
 * onResult, and each error is reduced to a message that goes to onError(String) and then
 * onFailure.
 */
package net;

import com.meltadex.m8.R;
import com.meltadex.m8.application.MyApplication;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands every body on unchanged: the callers check its code with AppUtils.checkResponse. Callers
 * override onSuccess or onResult, and onError(String) or onFailure.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An IOException, such as a lost connection, becomes the localized network-error text; any
        // other error passes its own message, which may be null.
        onError(e instanceof IOException ? MyApplication.context.getString(R.string.toast_network_error) : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    public void onError(String message) {
        onFailure(message);
    }

    public void onFailure(String message) {
    }
}

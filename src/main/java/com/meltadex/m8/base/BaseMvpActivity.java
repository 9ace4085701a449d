/*
 * Adds a presenter to BaseActivity. initView calls createPresenter but ignores its result, so the
 * field is set only through attach, and onDestroy releases it before the base teardown.
 */
package com.meltadex.m8.base;

import android.content.Context;

import app.ui.common.MvpView;
import app.ui.common.Releasable;

@SuppressWarnings("unused")
public abstract class BaseMvpActivity<T extends Releasable> extends BaseActivity implements MvpView<T> {

    /**
     * Mvp业务逻辑类（presenter）
     * ---
     * Mvp business logic (presenter)
     */
    public T presenter;

    /**
     * 创建业务逻辑类对象
     *
     * @return 业务逻辑类实例
     */
    public abstract T createPresenter();

    @Override
    public void initView() {
        super.initView();
        createPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Null when attach was never called, so release is skipped.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void attach(T t) {
        this.presenter = t;
    }

}

package app.ui.common;

import android.content.Context;

/**
 * T is the presenter type. Presenter's constructor calls attach with itself.
 */
public interface MvpView<T extends Releasable> {
    /**
     * 获取 View 的上下文，强制要求子类必须实现，方便内部使用
     * @return Context
     */
    Context getContext();

    /**
     * Presenter 需要调用，实现 View 和 Presenter 的绑定
     * @param t Presenter
     */
    void attach(T t);
}

package app.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;

public abstract class BasePresenterFragment<T extends Releasable> extends BaseFragment implements MvpView<T> {

    public T presenter;

    /**
     * 抽象方法，需要子类实现，用于创建自己的 Presenter 实现类
     * @return T
     */
    public abstract T createPresenter();

    /**
     * 在 Fragment 销毁时调用，释放 Presenter
     */
    @Override
    @CallSuper
    public void onDestroy() {
        // Released before super.onDestroy, so pending requests are cleared before the views are
        // unbound.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * Presenter 需要调用，实现 View 和 Presenter 的绑定
     * @param t Presenter
     */
    @Override
    @CallSuper
    public void attach(T t) {
        this.presenter = t;
    }

    /**
     * 初始化 View，调用 Presenter 的创建方法
     * @param root 控件view对象
     */
    @Override
    public void initView(View root) {
        // The returned value is dropped. presenter is set only when the Presenter constructor
        // calls attach, so createPresenter must pass this fragment as the view.
        createPresenter();
    }

    /**
     * 子类可以不重写
     */
    @Override
    public void initData() {
    }
}

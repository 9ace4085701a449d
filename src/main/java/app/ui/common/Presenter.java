/*
 * Serves as the base presenter. It keeps a view and a CompositeDisposable of pending RxJava
 * requests. The constructor attaches the presenter to the given view. release disposes the
 * requests and drops the view reference.
 */
package app.ui.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class Presenter<T extends MvpView> implements Releasable{

    public CompositeDisposable disposables;
    /**
     * View 层接口
     */
    public T view;

    /**
     * If the view is null, nothing is attached and view stays null.
     */
    public Presenter(T view) {
        if (view != null) {
            WeakReference<T> reference = new WeakReference<>(view);
            this.view = reference.get();
            this.view.attach(this);
        }
    }

    /**
     * 中止前面请求
     */
    @Override
    public void release() {
        if (disposables != null) {
            // clear disposes every added request but leaves the container usable for later
            // additions.
            disposables.clear();
        }
        view = null;
    }

    /**
     * 添加请求
     * @param disposable io.reactivex.disposables.Disposable
     */
    public void addDisposable(Object disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // The argument is cast to Disposable, so passing any other type throws ClassCastException.
        disposables.add((Disposable) disposable);
    }
}

/*
 * Serves as the base for fragments that build their view in onCreateView. It inflates the layout
 * from getLayoutId, binds ButterKnife fields to it, and then runs the initView and initData hooks
 * in that order. The Unbinder from binding is kept in a field and released in onDestroy before the
 * superclass teardown.
 */
package app.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {

    /**
     * This stays null until onCreateView runs. onDestroy checks it, so a fragment destroyed before
     * its view was created does not fail.
     */
    public Unbinder unbinder;

    /**
     * fragment和activity绑定时执行
     *
     * @param activity 绑定的activity
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        //activity传过来的参数
        getArguments();
        getArguments();
    }

    /**
     * fragment被创建的时候回调
     *
     * @param savedInstanceState 保存的数据
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建 fragment的视图的钩子函数
     *
     * @param inflater           加载器
     * @param container          父控件容器
     * @param savedInstanceState 保存的数据
     * @return 返回view
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the layout root's XML layout params
        // apply.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the hooks, so annotated view fields are already set when
        // subclasses' initView and initData run.
        unbinder = ButterKnife.bind(this, root);
        initView(root);
        initData();
        return root;
    }

    /**
     * 标识的布局id
     *
     * @return int
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化view
     *
     * @param root 控件view对象
     */
    public void initView(final View root) {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 视图创建完成后立即调用  在 onCreateView()之后
     *
     * @param view               视图对象
     * @param savedInstanceState 保存的数据对象
     */
    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * fragment的销毁
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            // Unbinding clears the bound view references when the fragment is destroyed.
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

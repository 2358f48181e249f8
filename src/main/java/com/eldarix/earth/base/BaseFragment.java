/*
 * Base fragment that splits setup across the lifecycle. onCreate stores the host activity as
 * context, runs ARouter injection and gets a view model. onCreateView inflates layoutId once and
 * keeps the root. onViewCreated binds ButterKnife to that root, then calls initView, initViewModel
 * and initData. onDestroyView releases the binding.
 */
package com.eldarix.earth.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldarix.earth.utils.ClassUtils;

public abstract class BaseFragment<T extends BaseViewModel> extends Fragment {
    private Unbinder unbinder;
    public Context context;
    protected T viewModel;
    protected View root;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ARouter.getInstance().inject(this);
        Class clazz = ClassUtils.getActualTypeArgument(this.getClass());
        // ViewModelProviders.of(this) scopes the model to this fragment rather than to its
        // activity, so sibling fragments do not share it.
        viewModel = (T) ViewModelProviders.of(this).get(clazz);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only the first time and reused afterwards, so a recreated view gets
        // the same widgets back with their earlier state.
        if (root == null) {
            root = inflater.inflate(layoutId(), container, false);
        }


        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);

        // These hooks run on every onViewCreated, so they can run more than once for one fragment
        // instance if its view is recreated.
        initView(view, savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑，防止内存泄露
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected abstract int layoutId();

    protected abstract void initView(View root, Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    private int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

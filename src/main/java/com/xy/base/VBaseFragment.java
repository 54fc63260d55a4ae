/*
 * Base Fragment that inflates the layout id a subclass gives and then runs its view and data hooks
 * once the view exists. The hooks run on every onViewCreated, so they run again each time the
 * fragment's view is built anew, also after a restore with savedInstanceState.
 */
package com.xy.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类。onCreateView 填充 onInitLayoutID() 的布局；onCreateView 返回后
 * (onViewCreated) 依次调用 onInitFindView(根布局) 和 onInitFragment。
 */
public abstract class VBaseFragment extends Fragment {

    protected static final String TAG = "VBaseFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself.
        return inflater.inflate(onInitLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the view exists, so lookups in onInitFindView find the inflated children.
        onInitFindView(view);
        onInitFragment(savedInstanceState);
    }

    /** 布局Id */
    protected abstract int onInitLayoutID();

    /** 查找控件，view 为已填充的根布局 */
    protected abstract void onInitFindView(View view);

    /** 初始化数据 */
    protected abstract void onInitFragment(Bundle savedInstanceState);

    /**
     * 打开下一个页面
     */
    protected void loadNext(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}

/*
 * Base Activity that fixes the order of setup in onCreate, so a subclass only supplies the layout
 * id and three hooks. mContext holds the activity itself for subclasses to use.
 */
package com.xy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity 基类。onCreate 先设置 onInitLayoutID() 的布局，再依次调用
 * onInitFindView、onInitData、onInitCallBack。
 */
public abstract class VBasePage extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so all three can use it.
        mContext = this;
        setContentView(onInitLayoutID());
        onInitFindView(savedInstanceState);
        onInitData();
        onInitCallBack();
    }

    /** 布局Id */
    protected abstract int onInitLayoutID();

    /** 布局已设置，可查找控件 */
    protected abstract void onInitFindView(Bundle savedInstanceState);

    /** 初始化数据 */
    protected abstract void onInitData();

    /** 设置回调/监听 */
    protected abstract void onInitCallBack();

    /**
     * 跳转到下一个页面并关闭当前页面
     */
    protected void jump2Next(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // Finishing after startActivity takes this page off the back stack, so Back from the new
        // page does not return here.
        finish();
    }
}

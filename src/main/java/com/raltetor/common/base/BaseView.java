package com.raltetor.common.base;

/**
 * Function: View基类
 */
public interface BaseView 
{
	/**
	 * onReLoad点击方法
	 */
	public abstract void onReLoad();

	/**
	 * 显示加载对话框
	 */
	void showLoading();

	/**
	 * 取消动画
	 */
	void closeLoading();
}

/*
 * Declares a nested callback interface for reporting a group check by position and goods id, and
 * for producing a tag string from position and checked state.
 */
package com.valnovo.live.thr.view;

public class ClickListener {
	/**
	 * 监听接口,当前ObjectView点击事件回调
	 *
	 */
	public interface CheckInterface {
		/**
		 * 选中组
		 */
		void clickGroup(int oPosition, boolean isChecked,String sGoodID);
		String setTag(int position, boolean isChecked, String sTag);
	}
}

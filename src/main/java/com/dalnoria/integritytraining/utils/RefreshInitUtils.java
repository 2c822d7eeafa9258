/*
 * Gives every list screen the same pull-to-refresh and load-more setup from one call. The two
 * flags choose which of the two gestures stay enabled.
 */
package com.dalnoria.integritytraining.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshInitUtils {

	/**
	 * 上拉加载下拉刷新数据
	 * @param smartRefreshLayout
	 * @param header
	 * @param footer
	 * @param isRefresh
	 * @param isLoad
	 */
	public static void initFresh(SmartRefreshLayout smartRefreshLayout,
								 ClassicsHeader header,
								 ClassicsFooter footer,
								 boolean isRefresh,
								 boolean isLoad){
		header.setEnableLastTime(false);
		// A finish duration of 0 lets the footer go back as soon as loading ends, with no pause on
		// its finished state.
		footer.setFinishDuration(0);
		smartRefreshLayout.setEnableScrollContentWhenRefreshed(true);
		smartRefreshLayout.setEnableRefresh(isRefresh);
		smartRefreshLayout.setEnableLoadMore(isLoad);
	}

}

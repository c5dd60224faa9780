/*
 * Called by SwipeMenuAdapter once for each new row wrapper to add items to that row's empty menu.
 */
package com.norrerio.widgets.swipemenulv;

/**
 * 为列表的每一项生成侧滑菜单
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}

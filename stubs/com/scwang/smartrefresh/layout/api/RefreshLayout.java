// Stand-in for SmartRefreshLayout 1.0 (not served): the layout a refresh or load-more callback is handed.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; SmartRefreshLayout's RefreshLayout declares finishRefresh, finishLoadmore and the
 * setters.
 */
public interface RefreshLayout {
}

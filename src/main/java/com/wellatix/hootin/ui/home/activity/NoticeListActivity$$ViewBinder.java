/*
 * Connects NoticeListActivity's title bar, SmartRefreshLayout and RecyclerView to their views by
 * id, casting each to its field type. bind fails and names the field if one is missing, and unbind
 * nulls all three.
 */
package com.wellatix.hootin.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_notice_list, "field 'rv_notice_list'");
    target.rv_notice_list = finder.castView(view, R.id.rv_notice_list, "field 'rv_notice_list'");
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.refreshLayout = null;
    target.rv_notice_list = null;
  }
}

/*
 * Connects CctvListActivity's view fields and its click handler to the inflated layout. bind looks
 * up six views by id in source and assigns them to the target's package-private fields. It then
 * gives the search and filter buttons listeners that forward each click to target.onClick. unbind
 * sets those six fields back to null.
 */
package com.wellatix.hootin.ui.program.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class CctvListActivity$$ViewBinder<T extends com.wellatix.hootin.ui.program.activity.CctvListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_cctv_list, "field 'rv_cctv_list'");
    target.rv_cctv_list = finder.castView(view, R.id.rv_cctv_list, "field 'rv_cctv_list'");
    view = finder.findRequiredView(source, R.id.tx_all_total_stores, "field 'tx_all_total_stores'");
    target.tx_all_total_stores = finder.castView(view, R.id.tx_all_total_stores, "field 'tx_all_total_stores'");
    view = finder.findRequiredView(source, R.id.et_seach, "field 'et_seach'");
    target.et_seach = finder.castView(view, R.id.et_seach, "field 'et_seach'");
    view = finder.findRequiredView(source, R.id.tx_search, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_screen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the two click listeners stay attached to their views.
    target.ll_layout = null;
    target.ntb = null;
    target.refreshLayout = null;
    target.rv_cctv_list = null;
    target.tx_all_total_stores = null;
    target.et_seach = null;
  }
}

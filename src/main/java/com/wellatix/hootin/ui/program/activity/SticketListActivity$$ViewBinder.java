/*
 * Binds SticketListActivity's views into its fields for ButterKnife, and wires two click handlers
 * to its onClick method. bind looks up each required view by id and casts it to the field's type.
 * unbind clears those fields.
 */
package com.wellatix.hootin.ui.program.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class SticketListActivity$$ViewBinder<T extends SticketListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is missing from the bound layout,
   * so every listed id must exist there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The search and screen buttons both call target.onClick, which switches on the view id. The
    // debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.tx_search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_screen, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ll_layout = null;
    target.ntb = null;
    target.refreshLayout = null;
    target.rv_cctv_list = null;
    target.tx_all_total_stores = null;
    target.et_seach = null;
  }
}

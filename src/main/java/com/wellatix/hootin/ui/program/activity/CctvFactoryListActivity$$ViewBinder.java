/*
 * Binds the activity's layout views to its fields and sends taps on the search text to the
 * activity's onClick. bind must run after the layout is inflated, and unbind later clears the same
 * five fields.
 */
package com.wellatix.hootin.ui.program.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class CctvFactoryListActivity$$ViewBinder<T extends com.wellatix.hootin.ui.program.activity.CctvFactoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes bind fail, and the
    // quoted description names the field in the error.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_cctv_list, "field 'rv_cctv_list'");
    target.rv_cctv_list = finder.castView(view, R.id.rv_cctv_list, "field 'rv_cctv_list'");
    view = finder.findRequiredView(source, R.id.tx_all_total_stores, "field 'tx_all_total_stores'");
    target.tx_all_total_stores = finder.castView(view, R.id.tx_all_total_stores, "field 'tx_all_total_stores'");
    view = finder.findRequiredView(source, R.id.et_seach, "field 'et_seach'");
    target.et_seach = finder.castView(view, R.id.et_seach, "field 'et_seach'");
    view = finder.findRequiredView(source, R.id.tx_search, "method 'onClick'");
    // The debouncing listener ignores further taps until the first has been handled, so a quick
    // double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_layout = null;
    target.ntb = null;
    target.rv_cctv_list = null;
    target.tx_all_total_stores = null;
    target.et_seach = null;
  }
}

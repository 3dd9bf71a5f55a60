/*
 * Binds ProgramFragment's five view fields from a layout source: each view is looked up by its
 * R.id and cast to the field's type. The select-app row and the search box also get click
 * listeners that forward to the fragment's onClick. unbind nulls the same five fields so the
 * fragment keeps no view references, and it leaves the listeners set on the views.
 */
package com.wellatix.hootin.ui.program.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class ProgramFragment$$ViewBinder<T extends com.wellatix.hootin.ui.program.activity.ProgramFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every bound id
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.rv_app_xzfl, "field 'rv_app_xzfl'");
    target.rv_app_xzfl = finder.castView(view, R.id.rv_app_xzfl, "field 'rv_app_xzfl'");
    view = finder.findRequiredView(source, R.id.ll_select_app, "field 'll_select_app' and method 'onClick'");
    target.ll_select_app = finder.castView(view, R.id.ll_select_app, "field 'll_select_app'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it accepted, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_select_app, "field 'tx_select_app'");
    target.tx_select_app = finder.castView(view, R.id.tx_select_app, "field 'tx_select_app'");
    view = finder.findRequiredView(source, R.id.et_seach, "field 'et_seach' and method 'onClick'");
    target.et_seach = finder.castView(view, R.id.et_seach, "field 'et_seach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_layout = null;
    target.rv_app_xzfl = null;
    target.ll_select_app = null;
    target.tx_select_app = null;
    target.et_seach = null;
  }
}

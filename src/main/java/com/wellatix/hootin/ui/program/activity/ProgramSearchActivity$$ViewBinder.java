/*
 * Binds ProgramSearchActivity's search field and result list by id, casting each to its field
 * type, and routes clicks on the ll_left view to onClick through a debounced listener. ll_left is
 * looked up only for its listener, so unbind nulls just the two fields.
 */
package com.wellatix.hootin.ui.program.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class ProgramSearchActivity$$ViewBinder<T extends com.wellatix.hootin.ui.program.activity.ProgramSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_seach, "field 'et_seach'");
    target.et_seach = finder.castView(view, R.id.et_seach, "field 'et_seach'");
    view = finder.findRequiredView(source, R.id.rv_app_search, "field 'rv_app_search'");
    target.rv_app_search = finder.castView(view, R.id.rv_app_search, "field 'rv_app_search'");
    // Required like the fields: a layout without ll_left fails the bind.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_seach = null;
    target.rv_app_search = null;
  }
}

/*
 * Connects the activity's twelve view fields and three click targets to the views in its layout.
 * bind looks up each id in the source through the finder, casts the view to the field's type and
 * stores it on the target. It then gives iv_sure, iv_reset and iv_close a listener that forwards
 * to the target's single onClick, which tells them apart by id. unbind drops the twelve view
 * references again; the click listeners stay on the views.
 */
package com.wellatix.hootin.ui.program.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class SticketScreenActivity$$ViewBinder<T extends com.wellatix.hootin.ui.program.activity.SticketScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every one of these ids must exist in the inflated layout. castView then fails if the view is
    // not of the field's type, for example a LinearLayout found under rv_screen_one.
    view = finder.findRequiredView(source, R.id.rv_screen_one, "field 'rv_screen_one'");
    target.rv_screen_one = finder.castView(view, R.id.rv_screen_one, "field 'rv_screen_one'");
    view = finder.findRequiredView(source, R.id.rv_screen_two, "field 'rv_screen_two'");
    target.rv_screen_two = finder.castView(view, R.id.rv_screen_two, "field 'rv_screen_two'");
    view = finder.findRequiredView(source, R.id.rv_screen_three, "field 'rv_screen_three'");
    target.rv_screen_three = finder.castView(view, R.id.rv_screen_three, "field 'rv_screen_three'");
    view = finder.findRequiredView(source, R.id.rv_screen_four, "field 'rv_screen_four'");
    target.rv_screen_four = finder.castView(view, R.id.rv_screen_four, "field 'rv_screen_four'");
    view = finder.findRequiredView(source, R.id.rv_screen_five, "field 'rv_screen_five'");
    target.rv_screen_five = finder.castView(view, R.id.rv_screen_five, "field 'rv_screen_five'");
    view = finder.findRequiredView(source, R.id.rv_screen_six, "field 'rv_screen_six'");
    target.rv_screen_six = finder.castView(view, R.id.rv_screen_six, "field 'rv_screen_six'");
    view = finder.findRequiredView(source, R.id.ll_layout_one, "field 'll_layout_one'");
    target.ll_layout_one = finder.castView(view, R.id.ll_layout_one, "field 'll_layout_one'");
    view = finder.findRequiredView(source, R.id.ll_layout_two, "field 'll_layout_two'");
    target.ll_layout_two = finder.castView(view, R.id.ll_layout_two, "field 'll_layout_two'");
    view = finder.findRequiredView(source, R.id.ll_layout_three, "field 'll_layout_three'");
    target.ll_layout_three = finder.castView(view, R.id.ll_layout_three, "field 'll_layout_three'");
    view = finder.findRequiredView(source, R.id.ll_layout_four, "field 'll_layout_four'");
    target.ll_layout_four = finder.castView(view, R.id.ll_layout_four, "field 'll_layout_four'");
    view = finder.findRequiredView(source, R.id.ll_layout_five, "field 'll_layout_five'");
    target.ll_layout_five = finder.castView(view, R.id.ll_layout_five, "field 'll_layout_five'");
    view = finder.findRequiredView(source, R.id.ll_layout_six, "field 'll_layout_six'");
    target.ll_layout_six = finder.castView(view, R.id.ll_layout_six, "field 'll_layout_six'");
    view = finder.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    // The debouncing listener drops clicks that follow another in quick succession, so a fast
    // double tap on iv_sure reaches onClick once. p0 is the tapped view, whose id onClick switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here. After this call any use of them by the activity reads
    // null.
    target.rv_screen_one = null;
    target.rv_screen_two = null;
    target.rv_screen_three = null;
    target.rv_screen_four = null;
    target.rv_screen_five = null;
    target.rv_screen_six = null;
    target.ll_layout_one = null;
    target.ll_layout_two = null;
    target.ll_layout_three = null;
    target.ll_layout_four = null;
    target.ll_layout_five = null;
    target.ll_layout_six = null;
  }
}

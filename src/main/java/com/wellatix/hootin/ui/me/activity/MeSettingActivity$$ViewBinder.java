/*
 * Wires the profile screen's views to its activity. bind looks up each required view by id in the
 * source, casts it into the matching field of the target, and attaches a debounced click listener
 * on the rl_me_zbjx row that forwards to the target's onClick. unbind nulls the same five fields
 * so the target keeps no view references after teardown.
 */
package com.wellatix.hootin.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class MeSettingActivity$$ViewBinder<T extends com.wellatix.hootin.ui.me.activity.MeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is not in the layout, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.tx_me_name, "field 'tx_me_name'");
    target.tx_me_name = finder.castView(view, R.id.tx_me_name, "field 'tx_me_name'");
    view = finder.findRequiredView(source, R.id.tx_me_depart, "field 'tx_me_depart'");
    target.tx_me_depart = finder.castView(view, R.id.tx_me_depart, "field 'tx_me_depart'");
    view = finder.findRequiredView(source, R.id.tx_me_occup, "field 'tx_me_occup'");
    target.tx_me_occup = finder.castView(view, R.id.tx_me_occup, "field 'tx_me_occup'");
    view = finder.findRequiredView(source, R.id.rl_me_zbjx, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.ll_layout = null;
    target.tx_me_name = null;
    target.tx_me_depart = null;
    target.tx_me_occup = null;
  }
}

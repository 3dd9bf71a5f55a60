/*
 * Wires MeVersionActivity's view fields to the inflated layout and detaches them again. bind looks
 * up each required view by id, casts it to the field's type and assigns it. It then routes taps on
 * the update text through a debouncing listener to the activity's onClick. unbind nulls the same
 * six fields so the activity no longer holds those views.
 */
package com.wellatix.hootin.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.view.NormalTitleBar;

public class MeVersionActivity$$ViewBinder<T extends MeVersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'"), R.id.ll_layout, "field 'll_layout'");
    target.ntb = (NormalTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
    target.tx_version = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_version, "field 'tx_version'"), R.id.tx_version, "field 'tx_version'");
    target.tx_is_new = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_is_new, "field 'tx_is_new'"), R.id.tx_is_new, "field 'tx_is_new'");
    target.tx_versions = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_versions, "field 'tx_versions'"), R.id.tx_versions, "field 'tx_versions'");
    // The update view is fetched once and used twice: for the field cast and for attaching the
    // click listener.
    View updateView = (View) finder.findRequiredView(source, R.id.tx_update, "field 'tx_update' and method 'onClick'");
    target.tx_update = (TextView) finder.castView(updateView, R.id.tx_update, "field 'tx_update'");
    updateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind; the click listener attached to the update view
   * stays on that view.
   */
  @Override public void unbind(T target) {
    target.ll_layout = null;
    target.ntb = null;
    target.tx_version = null;
    target.tx_is_new = null;
    target.tx_versions = null;
    target.tx_update = null;
  }
}

/*
 * Binds the avatar screen. bind fetches ll_layout, ntb and iv_me_head by id from the source and
 * casts them into the target's fields, then sets debounced click listeners on the photograph and
 * album buttons. Both listeners forward to the target's single onClick, which tells them apart by
 * view id. unbind nulls the three fields.
 */
package com.wellatix.hootin.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class MeSettingHeadActivity$$ViewBinder<T extends com.wellatix.hootin.ui.me.activity.MeSettingHeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.iv_me_head, "field 'iv_me_head'");
    target.iv_me_head = finder.castView(view, R.id.iv_me_head, "field 'iv_me_head'");
    // Only a listener is attached to this button; the view is not stored on the target, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tx_me_photograph, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_me_album, "method 'onClick'");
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
    target.ll_layout = null;
    target.ntb = null;
    target.iv_me_head = null;
  }
}

/*
 * Connects CallsActivity to its layout: bind looks up the required tx_now_call view and forwards
 * its clicks to the activity's onClick through a debouncing listener, which drops repeat clicks
 * that arrive in quick succession.
 */
package com.wellatix.hootin.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class CallsActivity$$ViewBinder<T extends CallsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_now_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nothing to release, since bind stores no view in a field of the target.
   */
  @Override public void unbind(T target) {
  }
}

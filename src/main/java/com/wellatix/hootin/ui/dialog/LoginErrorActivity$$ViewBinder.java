/*
 * Binds LoginErrorActivity's views: bind stores the required tx_error_msg TextView in the target
 * field and routes tx_kown clicks to the activity's onClick through a debouncing listener. unbind
 * clears the stored field so the activity no longer holds the view.
 */
package com.wellatix.hootin.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class LoginErrorActivity$$ViewBinder<T extends LoginErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_error_msg, "field 'tx_error_msg'");
    target.tx_error_msg = (TextView) finder.castView(view, R.id.tx_error_msg, "field 'tx_error_msg'");
    view = finder.findRequiredView(source, R.id.tx_kown, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tx_error_msg = null;
  }
}

/*
 * Connects LoginActivity's views and click handling. bind looks up each required view by id, casts
 * it into the matching activity field, and routes clicks on the login button and the
 * password-toggle row to the activity's single onClick. unbind clears the four view fields.
 */
package com.wellatix.hootin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ed_user_name, "field 'ed_user_name'");
    target.ed_user_name = finder.castView(view, R.id.ed_user_name, "field 'ed_user_name'");
    view = finder.findRequiredView(source, R.id.ed_user_pwd, "field 'ed_user_pwd'");
    target.ed_user_pwd = finder.castView(view, R.id.ed_user_pwd, "field 'ed_user_pwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_show, "field 'iv_pwd_show'");
    target.iv_pwd_show = finder.castView(view, R.id.iv_pwd_show, "field 'iv_pwd_show'");
    view = finder.findRequiredView(source, R.id.tx_login_btn, "field 'tx_login_btn' and method 'onClick'");
    target.tx_login_btn = finder.castView(view, R.id.tx_login_btn, "field 'tx_login_btn'");
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on login
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toggle row gets no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_pwd_show, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.ed_user_name = null;
    target.ed_user_pwd = null;
    target.iv_pwd_show = null;
    target.tx_login_btn = null;
  }
}

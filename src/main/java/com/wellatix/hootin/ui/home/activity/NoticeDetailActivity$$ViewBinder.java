/*
 * Connects NoticeDetailActivity's title bar, title text, time text and WebView to their views by
 * id, casting each to its field type. bind fails and names the field if any of them is missing,
 * and unbind sets all four fields back to null.
 */
package com.wellatix.hootin.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tx_notice_title, "field 'tx_notice_title'");
    target.tx_notice_title = finder.castView(view, R.id.tx_notice_title, "field 'tx_notice_title'");
    view = finder.findRequiredView(source, R.id.tx_notice_time, "field 'tx_notice_time'");
    target.tx_notice_time = finder.castView(view, R.id.tx_notice_time, "field 'tx_notice_time'");
    // The WebView is bound like the text views; NoticeDetailActivity configures it only when a
    // notice was passed in.
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'wv_webview'");
    target.wv_webview = finder.castView(view, R.id.wv_webview, "field 'wv_webview'");
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.tx_notice_title = null;
    target.tx_notice_time = null;
    target.wv_webview = null;
  }
}

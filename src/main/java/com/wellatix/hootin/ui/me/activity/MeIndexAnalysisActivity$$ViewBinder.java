/*
 * Binds MeIndexAnalysisActivity's title bar and WebView by ID through ButterKnife; bind fails with
 * the quoted description if either view is missing, and unbind clears both fields.
 */
package com.wellatix.hootin.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;

public class MeIndexAnalysisActivity$$ViewBinder<T extends MeIndexAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'wv_webview'");
    target.wv_webview = finder.castView(view, R.id.wv_webview, "field 'wv_webview'");
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.wv_webview = null;
  }
}

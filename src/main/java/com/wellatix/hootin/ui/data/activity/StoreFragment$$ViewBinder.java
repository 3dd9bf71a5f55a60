/*
 * Binds the store fragment's title bar, web view and coin-animation image from its layout by id
 * into the fragment's package-private fields. unbind sets all three back to null, so the fragment
 * keeps no view references once its view is gone.
 */
package com.wellatix.hootin.ui.data.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.view.NormalTitleBar;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when its id is missing, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.play_coins, "field 'play_coins'");
    target.play_coins = finder.castView(view, R.id.play_coins, "field 'play_coins'");
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.webview = null;
    target.play_coins = null;
  }
}

/*
 * Looks up the web view and the coin-animation image in the fragment's layout by id and assigns
 * them to its package-private fields. unbind sets both fields back to null, so the fragment no
 * longer holds the views.
 */
package com.wellatix.hootin.ui.data.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.play_coins, "field 'play_coins'");
    target.play_coins = finder.castView(view, R.id.play_coins, "field 'play_coins'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.play_coins = null;
  }
}

/*
 * Binds HomeFragment's layout views to its package-private fields by resource id and wires the
 * click handlers, using ButterKnife's Finder. bind looks up each view with findRequiredView, which
 * fails with the quoted description when the id is missing from the layout. It then casts the view
 * to the field's type through castView. Four views (ll_weather, ll_home_add, ll_home_add_real and
 * ll_screen) get a DebouncingOnClickListener that forwards to target.onClick, so
 * HomeFragment.onClick must tell them apart by view id. unbind nulls each bound field but leaves
 * the click listeners on the views.
 */
package com.wellatix.hootin.ui.home.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;
import com.wellatix.hootin.weight.CustomScrollView;
import com.wellatix.hootin.weight.MarqueeCustomViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each castView result goes straight into its field, and
    // the raw view is kept only long enough to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home'");
    target.ll_home = (RelativeLayout) finder.castView(view, R.id.ll_home, "field 'll_home'");
    view = finder.findRequiredView(source, R.id.tx_orgtion_name, "field 'tx_orgtion_name'");
    target.tx_orgtion_name = (TextView) finder.castView(view, R.id.tx_orgtion_name, "field 'tx_orgtion_name'");
    view = finder.findRequiredView(source, R.id.tx_orgtion_city, "field 'tx_orgtion_city'");
    target.tx_orgtion_city = (TextView) finder.castView(view, R.id.tx_orgtion_city, "field 'tx_orgtion_city'");
    view = finder.findRequiredView(source, R.id.tx_weather, "field 'tx_weather'");
    target.tx_weather = (TextView) finder.castView(view, R.id.tx_weather, "field 'tx_weather'");
    view = finder.findRequiredView(source, R.id.mcv_content, "field 'mcv_content'");
    target.mcv_content = (MarqueeCustomViewV2) finder.castView(view, R.id.mcv_content, "field 'mcv_content'");
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.ll_weather, "field 'll_weather' and method 'onClick'");
    target.ll_weather = (LinearLayout) finder.castView(view, R.id.ll_weather, "field 'll_weather'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Each wired
    // view forwards the clicked view itself, which is what lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.home_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tablayout_holder, "field 'holderTabLayout'");
    target.holderTabLayout = (TabLayout) finder.castView(view, R.id.tablayout_holder, "field 'holderTabLayout'");
    view = finder.findRequiredView(source, R.id.ll_holder, "field 'll_holder'");
    target.ll_holder = (RelativeLayout) finder.castView(view, R.id.ll_holder, "field 'll_holder'");
    view = finder.findRequiredView(source, R.id.tablayout_real, "field 'realTabLayout'");
    target.realTabLayout = (TabLayout) finder.castView(view, R.id.tablayout_real, "field 'realTabLayout'");
    view = finder.findRequiredView(source, R.id.ll_holder_real, "field 'll_holder_real'");
    target.ll_holder_real = (RelativeLayout) finder.castView(view, R.id.ll_holder_real, "field 'll_holder_real'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (CustomScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = (LinearLayout) finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ll_home_add, "field 'll_home_add' and method 'onClick'");
    target.ll_home_add = (LinearLayout) finder.castView(view, R.id.ll_home_add, "field 'll_home_add'");
    // The inline and floating add buttons share one handler, so both open the same screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_add_real, "field 'll_home_add_real' and method 'onClick'");
    target.ll_home_add_real = (LinearLayout) finder.castView(view, R.id.ll_home_add_real, "field 'll_home_add_real'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // ll_screen is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_screen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind assigned, so the fragment stops holding the views; any later use of
    // these fields before the next bind sees null.
    target.ll_home = null;
    target.tx_orgtion_name = null;
    target.tx_orgtion_city = null;
    target.tx_weather = null;
    target.mcv_content = null;
    target.ll_weather = null;
    target.webview = null;
    target.holderTabLayout = null;
    target.ll_holder = null;
    target.realTabLayout = null;
    target.ll_holder_real = null;
    target.scrollView = null;
    target.container = null;
    target.ll_layout = null;
    target.ll_home_add = null;
    target.ll_home_add_real = null;
    target.refreshLayout = null;
  }
}

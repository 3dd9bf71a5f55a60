/*
 * Connects MeFragment to its view hierarchy. bind looks up each required view by ID, casts it to
 * the field's declared type and stores it on the target. For the six clickable IDs it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses only the
 * field assignments. bind must run before any bound field is read, and the quoted descriptions
 * appear only in the error ButterKnife raises when a required view is missing.
 */
package com.wellatix.hootin.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from the source
    // view, so every ID used here must exist in the layout MeFragment inflates.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.iv_me_head, "field 'iv_me_head'");
    target.iv_me_head = finder.castView(view, R.id.iv_me_head, "field 'iv_me_head'");
    view = finder.findRequiredView(source, R.id.tx_me_name, "field 'tx_me_name'");
    target.tx_me_name = finder.castView(view, R.id.tx_me_name, "field 'tx_me_name'");
    view = finder.findRequiredView(source, R.id.tx_me_depart, "field 'tx_me_depart'");
    target.tx_me_depart = finder.castView(view, R.id.tx_me_depart, "field 'tx_me_depart'");
    view = finder.findRequiredView(source, R.id.tx_me_occup, "field 'tx_me_occup'");
    target.tx_me_occup = finder.castView(view, R.id.tx_me_occup, "field 'tx_me_occup'");
    view = finder.findRequiredView(source, R.id.tx_version, "field 'tx_version'");
    target.tx_version = finder.castView(view, R.id.tx_version, "field 'tx_version'");
    view = finder.findRequiredView(source, R.id.rl_me_zbjx, "field 'rl_me_zbjx' and method 'onClick'");
    target.rl_me_zbjx = finder.castView(view, R.id.rl_me_zbjx, "field 'rl_me_zbjx'");
    // The debouncing wrapper filters rapid repeat taps, so a quick double tap reaches onClick
    // once. All six listeners route to the same onClick, which dispatches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_yszc, "field 'rl_me_yszc' and method 'onClick'");
    target.rl_me_yszc = finder.castView(view, R.id.rl_me_yszc, "field 'rl_me_yszc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_yjfk, "field 'rl_me_yjfk' and method 'onClick'");
    target.rl_me_yjfk = finder.castView(view, R.id.rl_me_yjfk, "field 'rl_me_yjfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_zbjx_line, "field 'rl_me_zbjx_line'");
    // The divider fields are declared as plain View, so the found view is assigned without a cast.
    target.rl_me_zbjx_line = view;
    view = finder.findRequiredView(source, R.id.rl_me_yszc_line, "field 'rl_me_yszc_line'");
    target.rl_me_yszc_line = view;
    view = finder.findRequiredView(source, R.id.rl_me_yjfk_line, "field 'rl_me_yjfk_line'");
    target.rl_me_yjfk_line = view;
    // These three IDs are click-only: no field holds them, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.iv_me_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_bbh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve bound fields are nulled here; the listeners installed in bind are not
    // removed.
    target.ll_layout = null;
    target.iv_me_head = null;
    target.tx_me_name = null;
    target.tx_me_depart = null;
    target.tx_me_occup = null;
    target.tx_version = null;
    target.rl_me_zbjx = null;
    target.rl_me_yszc = null;
    target.rl_me_yjfk = null;
    target.rl_me_zbjx_line = null;
    target.rl_me_yszc_line = null;
    target.rl_me_yjfk_line = null;
  }
}

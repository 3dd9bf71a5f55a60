/*
 * Connects a MeFeadBackActivity to its layout through ButterKnife. bind looks up eight views by
 * id, casts each one to the type of its field and stores it on the target. It then attaches a
 * debounced click listener to the four check rows and the submit button, and each listener
 * forwards to the one target.onClick, which tells them apart by view id. unbind clears the eight
 * fields but leaves the listeners on the views. bind must run after the layout is in place, or the
 * required lookups fail.
 */
package com.wellatix.hootin.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

public class MeFeadBackActivity$$ViewBinder<T extends com.wellatix.hootin.ui.me.activity.MeFeadBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, since every view is either stored in a field or
    // only needs a listener.
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the member in that
    // error.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    // castView converts the found View to the declared type of the field, so a layout whose view
    // type does not match fails here.
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_fj, "field 'rv_fj'");
    target.rv_fj = finder.castView(view, R.id.rv_fj, "field 'rv_fj'");
    view = finder.findRequiredView(source, R.id.iv_check_one, "field 'iv_check_one'");
    target.iv_check_one = finder.castView(view, R.id.iv_check_one, "field 'iv_check_one'");
    view = finder.findRequiredView(source, R.id.iv_check_two, "field 'iv_check_two'");
    target.iv_check_two = finder.castView(view, R.id.iv_check_two, "field 'iv_check_two'");
    view = finder.findRequiredView(source, R.id.iv_check_three, "field 'iv_check_three'");
    target.iv_check_three = finder.castView(view, R.id.iv_check_three, "field 'iv_check_three'");
    view = finder.findRequiredView(source, R.id.iv_check_four, "field 'iv_check_four'");
    target.iv_check_four = finder.castView(view, R.id.iv_check_four, "field 'iv_check_four'");
    view = finder.findRequiredView(source, R.id.et_quest, "field 'et_quest'");
    target.et_quest = finder.castView(view, R.id.et_quest, "field 'et_quest'");
    // The rows are looked up only to attach listeners and are not stored on the target.
    view = finder.findRequiredView(source, R.id.rl_check_one, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_three, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_four, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button shares onClick with the four rows, so one handler must switch on the id.
    view = finder.findRequiredView(source, R.id.tx_feadback_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are released; the listeners stay attached and keep a reference to the
    // target through their closures.
    target.ll_layout = null;
    target.ntb = null;
    target.rv_fj = null;
    target.iv_check_one = null;
    target.iv_check_two = null;
    target.iv_check_three = null;
    target.iv_check_four = null;
    target.et_quest = null;
  }
}

/*
 * Binds IndexConfigCenterActivity's title bar and list: bind looks up the required ntb and
 * rv_index_config_list views, casts them and stores them in the target's fields, and unbind sets
 * both fields back to null. A missing or wrongly typed view fails at bind time with the field
 * description passed along.
 */
package com.wellatix.hootin.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.view.NormalTitleBar;

public class IndexConfigCenterActivity$$ViewBinder<T extends IndexConfigCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = (NormalTitleBar) finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_index_config_list, "field 'rv_index_config_list'");
    target.rv_index_config_list = (RecyclerView) finder.castView(view, R.id.rv_index_config_list, "field 'rv_index_config_list'");
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.rv_index_config_list = null;
  }
}

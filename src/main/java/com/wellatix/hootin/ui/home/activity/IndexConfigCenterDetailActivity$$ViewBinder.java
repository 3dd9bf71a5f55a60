/*
 * Binds IndexConfigCenterDetailActivity's views: bind looks up the required ntb, tx_name,
 * rv_index_config_detail and switch_def views in turn, casts each to its field's type and stores
 * it in the target. unbind sets all four fields back to null. A missing or wrongly typed view
 * makes bind fail with that field's description, before later views are looked up.
 */
package com.wellatix.hootin.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.view.NormalTitleBar;

public class IndexConfigCenterDetailActivity$$ViewBinder<T extends IndexConfigCenterDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = (NormalTitleBar) finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'tx_name'");
    target.tx_name = (TextView) finder.castView(view, R.id.tx_name, "field 'tx_name'");
    view = finder.findRequiredView(source, R.id.rv_index_config_detail, "field 'rv_index_config_detail'");
    target.rv_index_config_detail = (RecyclerView) finder.castView(view, R.id.rv_index_config_detail, "field 'rv_index_config_detail'");
    view = finder.findRequiredView(source, R.id.switch_def, "field 'switch_def'");
    target.switch_def = (Switch) finder.castView(view, R.id.switch_def, "field 'switch_def'");
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.tx_name = null;
    target.rv_index_config_detail = null;
    target.switch_def = null;
  }
}

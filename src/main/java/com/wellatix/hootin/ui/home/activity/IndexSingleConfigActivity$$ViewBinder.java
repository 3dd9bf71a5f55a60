/*
 * Connects IndexSingleConfigActivity's title bar, list and switch to their views by id, casting
 * each view to its field's type. bind fails if any of the three is missing from the layout, and
 * the quoted string names that field in the error.
 */
package com.wellatix.hootin.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;

public class IndexSingleConfigActivity$$ViewBinder<T extends IndexSingleConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_index_config_singe, "field 'rv_index_config_singe'");
    target.rv_index_config_singe = finder.castView(view, R.id.rv_index_config_singe, "field 'rv_index_config_singe'");
    view = finder.findRequiredView(source, R.id.switch_def, "field 'switch_def'");
    target.switch_def = finder.castView(view, R.id.switch_def, "field 'switch_def'");
  }

  /**
   * Clears the three view fields so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.rv_index_config_singe = null;
    target.switch_def = null;
  }
}

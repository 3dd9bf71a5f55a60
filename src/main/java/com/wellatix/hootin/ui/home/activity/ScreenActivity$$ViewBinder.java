/*
 * Connects a ScreenActivity to its layout through ButterKnife. bind finds the city selector and
 * the close icon in the given source, stores the selector in the activity's field and sends taps
 * on the icon to the activity's onClick. unbind clears the field so the view is no longer held.
 */
package com.wellatix.hootin.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cretin.tools.cityselect.view.CitySelectView;
import com.wellatix.hootin.R;

public class ScreenActivity$$ViewBinder<T extends ScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city_view, "field 'city_view'");
        target.city_view = finder.<CitySelectView>castView(view, R.id.city_view, "field 'city_view'");
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.city_view = null;
    }
}

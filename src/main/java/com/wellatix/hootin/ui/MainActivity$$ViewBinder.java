/*
 * Binds MainActivity's tabLayout field to the R.id.tab_layout view, then sets it to null on unbind
 * so the activity stops referencing that view.
 */
package com.wellatix.hootin.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;
import com.wellatix.hootin.weight.CustomizeTabLayout;

@SuppressWarnings("unchecked")
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the exception ButterKnife throws when the layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (CustomizeTabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
    }
}

/*
 * Wires the views and click handling of CctvScreenActivity. bind looks up twelve views in the
 * given source by id and stores them in the activity's package-visible fields: six RecyclerView
 * grids and six LinearLayout containers. It then routes clicks on three buttons to the activity's
 * single onClick. unbind nulls the twelve fields again, so it is meant to follow bind for the same
 * target.
 */
package com.wellatix.hootin.ui.program.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.hootin.R;

/**
 * Bounding T by the activity means every field and the onClick method assigned below are checked
 * at compile time against that class or a subclass of it.
 */
public class CctvScreenActivity$$ViewBinder<T extends com.wellatix.hootin.ui.program.activity.CctvScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each castView call converts it to the declared
        // type of the field it is assigned to.
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is absent
        // from source. Each of these ids must therefore exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rv_screen_one, "field 'rv_screen_one'");
        target.rv_screen_one = finder.castView(view, R.id.rv_screen_one, "field 'rv_screen_one'");
        view = finder.findRequiredView(source, R.id.rv_screen_two, "field 'rv_screen_two'");
        target.rv_screen_two = finder.castView(view, R.id.rv_screen_two, "field 'rv_screen_two'");
        view = finder.findRequiredView(source, R.id.rv_screen_three, "field 'rv_screen_three'");
        target.rv_screen_three = finder.castView(view, R.id.rv_screen_three, "field 'rv_screen_three'");
        view = finder.findRequiredView(source, R.id.rv_screen_four, "field 'rv_screen_four'");
        target.rv_screen_four = finder.castView(view, R.id.rv_screen_four, "field 'rv_screen_four'");
        view = finder.findRequiredView(source, R.id.rv_screen_five, "field 'rv_screen_five'");
        target.rv_screen_five = finder.castView(view, R.id.rv_screen_five, "field 'rv_screen_five'");
        view = finder.findRequiredView(source, R.id.rv_screen_six, "field 'rv_screen_six'");
        target.rv_screen_six = finder.castView(view, R.id.rv_screen_six, "field 'rv_screen_six'");
        view = finder.findRequiredView(source, R.id.ll_layout_one, "field 'll_layout_one'");
        target.ll_layout_one = finder.castView(view, R.id.ll_layout_one, "field 'll_layout_one'");
        view = finder.findRequiredView(source, R.id.ll_layout_two, "field 'll_layout_two'");
        target.ll_layout_two = finder.castView(view, R.id.ll_layout_two, "field 'll_layout_two'");
        view = finder.findRequiredView(source, R.id.ll_layout_three, "field 'll_layout_three'");
        target.ll_layout_three = finder.castView(view, R.id.ll_layout_three, "field 'll_layout_three'");
        view = finder.findRequiredView(source, R.id.ll_layout_four, "field 'll_layout_four'");
        target.ll_layout_four = finder.castView(view, R.id.ll_layout_four, "field 'll_layout_four'");
        view = finder.findRequiredView(source, R.id.ll_layout_five, "field 'll_layout_five'");
        target.ll_layout_five = finder.castView(view, R.id.ll_layout_five, "field 'll_layout_five'");
        view = finder.findRequiredView(source, R.id.ll_layout_six, "field 'll_layout_six'");
        target.ll_layout_six = finder.castView(view, R.id.ll_layout_six, "field 'll_layout_six'");
        // The quoted text names the method rather than a field, so a missing button reports which
        // click binding failed. All three buttons share one handler that dispatches on the view
        // id.
        view = finder.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on a
        // button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_reset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the twelve view fields are released. The click listeners stay on their views, and
        // each still holds the captured final target for as long as those views live.
        target.rv_screen_one = null;
        target.rv_screen_two = null;
        target.rv_screen_three = null;
        target.rv_screen_four = null;
        target.rv_screen_five = null;
        target.rv_screen_six = null;
        target.ll_layout_one = null;
        target.ll_layout_two = null;
        target.ll_layout_three = null;
        target.ll_layout_four = null;
        target.ll_layout_five = null;
        target.ll_layout_six = null;
    }
}

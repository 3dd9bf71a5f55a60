/*
 * Copies four views from the fragment's layout into CommonH5Fragment's package-private fields.
 * bind looks each one up by its R.id, and the required lookup fails with the quoted field name if
 * the id is missing. unbind clears them.
 */
package com.wellatix.hootin.ui.h5;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.view.NormalTitleBar;

public class CommonH5Fragment$$ViewBinder<T extends CommonH5Fragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ntb = finder.castView((View)finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb,
                "field 'ntb'");

        target.webview = finder.castView((View)finder.findRequiredView(source, R.id.webview, "field 'webview'"),
                R.id.webview, "field 'webview'");

        target.play_coins = finder.castView((View)finder.findRequiredView(source, R.id.play_coins, "field 'play_coins'"), R.id.play_coins, "field 'play_coins'");

        target.iv_phone = finder.castView((View)finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone'"), R.id.iv_phone, "field 'iv_phone'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the view tree be released while the fragment object lives
        // on; the fields stay null until bind runs again.
        target.ntb = null;
        target.webview = null;
        target.play_coins = null;
        target.iv_phone = null;
    }
}

// Stand-in for SmartRefreshLayout 1.0 (not served): the text footer shown below the content while pulling up.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatix.hootin.R;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText(R.string.stub_footer_pull);
    }

    /** While dragged: tells whether letting go now loads more. */
    public void onPull(boolean release) {
        setText(release ? R.string.stub_footer_release : R.string.stub_footer_pull);
    }

    public void onLoading() {
        setText(R.string.stub_footer_loading);
    }

    public void onFinish(boolean success) {
        setText(success ? R.string.stub_footer_pull : R.string.stub_footer_failed);
    }
}

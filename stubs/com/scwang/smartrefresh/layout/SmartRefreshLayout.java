// Stand-in for SmartRefreshLayout 1.0 (not served): a ViewGroup around one content view; pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.wellatix.hootin.R;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final TextView mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final int mTrigger;
    private float mDownY;
    private float mOffset;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int mDirection;

    /**
     * Only the XML constructor exists here; SmartRefreshLayout can also be built from code with a
     * Context alone.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setMinHeight(mTrigger);
        mHeader.setText(R.string.stub_refresh_pull);
        addView(mHeader);
        setRefreshFooter(new ClassicsFooter(context));
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(exactWidth, anyHeight);
        mFooter.measure(exactWidth, anyHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        // Header above the top edge, footer below the bottom edge: both come into view as the content moves.
        mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    private boolean drag(MotionEvent event) {
        View content = content();
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mDirection == 0) {
                    if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                        mDirection = 1;
                    } else if (dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1)) {
                        mDirection = -1;
                    }
                }
                if (mDirection != 0) {
                    moveTo(mDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2), false);
                    boolean release = Math.abs(mOffset) >= mTrigger;
                    if (mDirection > 0) {
                        mHeader.setText(release ? R.string.stub_refresh_release : R.string.stub_refresh_pull);
                    } else {
                        mFooter.onPull(release);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDirection;
                mDirection = 0;
                if (direction != 0) {
                    release(direction, event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(mOffset) >= mTrigger);
                    return true;
                }
                break;
        }
        return mDirection != 0;
    }

    private void release(int direction, boolean start) {
        if (start && direction > 0) {
            mRefreshing = true;
            mHeader.setText(R.string.stub_refresh_refreshing);
            moveTo(mHeader.getHeight(), true);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (start) {
            mLoading = true;
            mFooter.onLoading();
            moveTo(-mFooter.getHeight(), true);
            if (mListener != null) {
                mListener.onLoadmore(this);
            }
        } else {
            moveTo(0, true);
        }
    }

    private void moveTo(float offset, boolean animate) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            if (animate) {
                child.animate().translationY(offset).setDuration(200);
            } else {
                child.setTranslationY(offset);
            }
        }
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, 1);
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText(R.string.stub_refresh_pull);
            moveTo(0, true);
        }
        return this;
    }

    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public RefreshLayout finishLoadmore(boolean success) {
        if (mLoading) {
            mLoading = false;
            mFooter.onFinish(success);
            moveTo(0, true);
        }
        return this;
    }
}

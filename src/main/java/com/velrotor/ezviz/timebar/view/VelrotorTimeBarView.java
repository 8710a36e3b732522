/*
 * Shows a day as a row of cells inside a horizontal scroll, with the scroll x tied linearly to
 * seconds: x = seconds × cell width / cell seconds. Padding of half the view width on both sides
 * of the row puts second 0 under the middle line at scroll x 0, and the end of the last cell under
 * it at the largest scroll. Times set from code move the scroll, while the scroll updates the time
 * only during a touch, reporting each change and, after a drag, the end. Cell type and widths
 * reach the cells only at reloadTimeBar, and the video areas live in one list shared with every
 * cell.
 */
package com.velrotor.ezviz.timebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A time bar of one day, in seconds 0 to 86400, that the user drags sideways. The middle line marks
 * the current time; the day is laid out in hour cells (cell type 0) or minute cells (cell type 1).
 * Cell and line widths are given in dp.
 */
public class VelrotorTimeBarView extends HorizontalScrollView {
    public static final int DAY_SECONDS = 24 * 3600;

    /**
     * Both report seconds from the start of the day; onTimeChanged comes on each scroll step
     * during a touch, and onTimeChangedEnd comes once when that touch ends after any move.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(int timeDiff);

        void onTimeChangedEnd(int timeDiff);
    }

    private final LinearLayout mCellLayout;
    private final List<int[]> mVideoTimeAreas = new ArrayList<>();
    private final Paint mMiddleLinePaint = new Paint();
    private OnTimeChangedListener mTimeChangedListener;
    /**
     * 0 selects hour cells; any other value selects minute cells.
     */
    private int mCellType = 0;
    private int mHourCellWidth;
    private int mMinuteCellWidth;
    private int mMiddleLineWidth;
    /**
     * Seconds from the start of the day, kept within 0..86400.
     */
    private int mCurrentTime = 0;
    private boolean mTouching = false;
    private boolean mMoved = false;

    public VelrotorTimeBarView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        mCellLayout = new LinearLayout(context);
        // Wrap-content width lets the row grow to the sum of its cell widths plus its padding.
        addView(mCellLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mHourCellWidth = dp2px(60);
        mMinuteCellWidth = dp2px(60);
        mMiddleLineWidth = dp2px(2);
        mMiddleLinePaint.setColor(Color.RED);
    }

    public int dp2px(int dp) {
        // Rounds half up: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMiddleLineColor(int color) {
        mMiddleLinePaint.setColor(color);
        invalidate();
    }

    public void setMiddleLineWidth(int widthDp) {
        mMiddleLineWidth = dp2px(widthDp);
        invalidate();
    }

    public void setHourCellWidth(int widthDp) {
        // Only stored; the cells change at the next reloadTimeBar, although timeToScrollX uses the
        // new width at once.
        mHourCellWidth = dp2px(widthDp);
    }

    public void setMinuteCellWidth(int widthDp) {
        mMinuteCellWidth = dp2px(widthDp);
    }

    public void setCellType(int cellType) {
        mCellType = cellType;
    }

    public void setTimeChangedListener(OnTimeChangedListener listener) {
        mTimeChangedListener = listener;
    }

    /**
     * Rebuilds the cells for the cell type, cell widths and video areas set now.
     */
    public void reloadTimeBar() {
        mCellLayout.removeAllViews();
        // Hour cells give 24 cells and minute cells give 1440; all of them share mVideoTimeAreas.
        for (int start = 0; start < DAY_SECONDS; start += getCellSeconds()) {
            mCellLayout.addView(new VelrotorTimeBarItemView(getContext(), start, getCellSeconds(), mVideoTimeAreas),
                    new LinearLayout.LayoutParams(getCellWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentTime(int timeDiff) {
        // Clamps, so -5 gives 0 and 90000 gives 86400.
        mCurrentTime = Math.max(0, Math.min(DAY_SECONDS, timeDiff));
        // Before layout this scroll may not hold; onLayout applies it again.
        scrollTo(timeToScrollX(mCurrentTime), 0);
    }

    public int getCurrentTime() {
        return mCurrentTime;
    }

    public void setVideoTimeArea(int startTime, int stopTime) {
        // Areas are not sorted, merged or checked, and nothing redraws; duplicates stay.
        mVideoTimeAreas.add(new int[]{startTime, stopTime});
    }

    public void clearVideoTimeArea() {
        mVideoTimeAreas.clear();
    }

    public boolean hasVideoArea(int timeDiff) {
        for (int[] area : mVideoTimeAreas) {
            // Both ends count: area [100, 200] holds 200.
            if (timeDiff >= area[0] && timeDiff <= area[1]) {
                return true;
            }
        }
        return false;
    }

    private int getCellSeconds() {
        return mCellType == 0 ? 3600 : 60;
    }

    private int getCellWidth() {
        return mCellType == 0 ? mHourCellWidth : mMinuteCellWidth;
    }

    // Half the bar's width of padding on each side puts the time of a scroll x under the middle line.
    private int timeToScrollX(int timeDiff) {
        // The long product keeps large values from overflowing; with 165 px hour cells, 36000 s
        // gives 36000 × 165 / 3600 = 1650.
        return (int) ((long) timeDiff * getCellWidth() / getCellSeconds());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is set before super measures the row, so the row's width includes it and the
        // scroll range equals the cells' total width.
        int half = MeasureSpec.getSize(widthMeasureSpec) / 2;
        mCellLayout.setPadding(half, 0, half, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a rebuild or resize the scroll returns to the stored time; during a touch it is
        // left alone so the drag is not pulled back.
        if (!mTouching) {
            scrollTo(timeToScrollX(mCurrentTime), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mTouching) {
            mMoved = true;
            // Inverse of timeToScrollX, truncated: x 1650 with 165 px hour cells gives 1650 × 3600
            // / 165 = 36000. Scrolls made with no touch active leave mCurrentTime alone, so a time
            // set from code keeps its exact second.
            mCurrentTime = Math.min(DAY_SECONDS, (int) ((long) l * getCellSeconds() / getCellWidth()));
            if (mTimeChangedListener != null) {
                mTimeChangedListener.onTimeChanged(mCurrentTime);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            // Reset on each press, so a tap that scrolls nothing reports no end.
            mMoved = false;
        }
        // The parent does the dragging, and its scrolls reach onScrollChanged while mTouching is
        // still true.
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            // mTouching is cleared before the end is reported; a cancelled drag also reports its
            // end.
            if (mMoved && mTimeChangedListener != null) {
                mTimeChangedListener.onTimeChangedEnd(mCurrentTime);
            }
        }
        return handled;
    }

    /**
     * No fling: the time stays where the finger lifts, the time that onTimeChangedEnd reports.
     */
    @Override
    public void fling(int velocityX) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the cells so it lies on top; scroll x is added because the canvas uses
        // content coordinates, which keeps the line at the view's centre.
        float x = getScrollX() + getWidth() / 2f;
        canvas.drawRect(x - mMiddleLineWidth / 2f, 0, x + mMiddleLineWidth / 2f, getHeight(), mMiddleLinePaint);
    }
}

/*
 * Draws one cell's span of the day in three layers: first the parts of each video area that
 * overlap the cell, then evenly spaced scale marks, then the cell's start time as hours and
 * minutes. Each second gets an equal share of the view's width, so an area's seconds become x
 * positions when multiplied by that share.
 */
package com.velrotor.ezviz.timebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;
import java.util.Locale;

/**
 * One cell of the time bar: the video areas within its span, sScaleNum scale marks and the time at
 * its start. The static settings are shared by every cell; sizes are in pixels.
 */
public class VelrotorTimeBarItemView extends View {
    public static int sVideoBgColor = Color.parseColor("#4CAF50");
    public static int sPaintColor = Color.parseColor("#999999");
    public static int sScaleNum = 6;
    public static int sScaleWidth = 2;
    public static int sScaleHeight = 20;
    public static int sTextSize = 24;

    private final int mStartTime;
    private final int mCellSeconds;
    /**
     * The list is kept by reference, not copied, so areas added to it later appear when the cell
     * next draws.
     */
    private final List<int[]> mVideoTimeAreas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VelrotorTimeBarItemView(Context context, int startTime, int cellSeconds, List<int[]> videoTimeAreas) {
        super(context);
        mStartTime = startTime;
        mCellSeconds = cellSeconds;
        mVideoTimeAreas = videoTimeAreas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float secondWidth = (float) getWidth() / mCellSeconds;
        mPaint.setColor(sVideoBgColor);
        for (int[] area : mVideoTimeAreas) {
            // Clips each area to the cell: for a cell starting at 3600 and lasting 3600 seconds,
            // area [3000, 5400] gives from 0 and to 1800, the left half of the cell.
            int from = Math.max(area[0], mStartTime) - mStartTime;
            int to = Math.min(area[1], mStartTime + mCellSeconds) - mStartTime;
            // An area wholly before or after the cell gives from >= to and draws nothing.
            if (from < to) {
                canvas.drawRect(from * secondWidth, 0, to * secondWidth, getHeight(), mPaint);
            }
        }
        mPaint.setColor(sPaintColor);
        for (int i = 0; i < sScaleNum; i++) {
            // Mark i sits at i/sScaleNum of the width, so mark 0 is on the left edge and no mark
            // is on the right edge, where the next cell's first mark falls.
            float x = (float) getWidth() * i / sScaleNum;
            canvas.drawRect(x, 0, x + sScaleWidth, sScaleHeight, mPaint);
        }
        mPaint.setTextSize(sTextSize);
        // A start of 37800 gives "10:30"; seconds are dropped.
        String label = String.format(Locale.US, "%02d:%02d", mStartTime / 3600, mStartTime / 60 % 60);
        canvas.drawText(label, sScaleWidth * 2, sScaleHeight + sTextSize, mPaint);
    }
}

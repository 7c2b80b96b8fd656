package com.welnonor.adapter.grocery;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of dots under a horizontal list, one per item. The dot of the first visible item is
 * highlighted and slides along while swiping.
 */
public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * System density converts dp to px. On a 3x screen the 10dp indicator height is 30 px.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Both colours are black. Active uses alpha 0xde and inactive uses alpha 0x33.
     */
    private   int colorActive =  0Xde000000;
    private   int colorInactive =  0X33000000;

    /**
     * Height of the space the indicator takes up at the bottom of the view.
     */
    private final int mIndicatorHeight = (int) (DP * 10);

    /**
     * Indicator stroke width.
     */
    private final float mIndicatorStrokeWidth = DP * 4;

    /**
     * Indicator width.
     */
    private final float mIndicatorItemLength = DP * 4;
    /**
     * Padding between indicators.
     */
    private final float mIndicatorItemPadding = DP * 8;

    /**
     * Some more natural animation interpolation
     */
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final Paint mPaint = new Paint();

    public DotsIndicatorDecoration() {
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        // The 4dp stroke is centred on a 2dp-radius circle, so it covers 0 to 4dp from the centre.
        // Each dot therefore draws as a filled 4dp disc.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item reserves the indicator height at its bottom so the dots never overlap item
        // content.
        outRect.bottom = mIndicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // An adapter must be set on the list before drawing.
        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = mIndicatorItemLength * itemCount;
        // There is one fewer gap than dots, and max keeps zero items from giving a negative width.
        // At density 1, three items give 3*4 + 2*8 = 28 px, centred at (width - 28) / 2.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The layout manager must be a LinearLayoutManager. When no item is visible, only the
        // inactive dots are drawn.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = mInterpolator.getInterpolation(left * -1 / (float) width);

        // Progress is the share of the first visible item scrolled off to the left, from 0 to 1.
        // For example, left = -50 with width 200 gives 0.25 before interpolation.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress);
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        mPaint.setColor(colorInactive);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        float start = indicatorStartX;
        // Dot centres are one pitch (4dp + 8dp = 12dp) apart.
        for (int i = 0; i < itemCount; i++) {
            // draw a dot for every item
            c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2f, mPaint);
            start += itemWidth;
        }
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY,
                                int highlightPosition, float progress) {
        mPaint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        // Exactly zero means the list is resting on a page.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, mIndicatorItemLength / 2f, mPaint);
        } else {
            // The highlight moves toward the next dot by progress times one pitch. At density 1
            // and progress 0.5 it sits 6 px to the right.
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // offset of the highlight while swiping
            float partialLength = mIndicatorItemLength * progress + mIndicatorItemPadding * progress;

            // draw the shifted highlight
            c.drawCircle(highlightStart + partialLength, indicatorPosY, mIndicatorItemLength / 2f, mPaint);

        }
    }
}

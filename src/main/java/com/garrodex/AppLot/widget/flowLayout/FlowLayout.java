/*
 * Wrapping row layout. onMeasure and onLayout share one routine, place: in measure mode it
 * measures every child against the inner width, and in layout mode it positions them with those
 * measured sizes. onLayout therefore relies on onMeasure having run first. Children are separated
 * by an 8dp gap both across a row and between rows. getLabel builds rounded, bordered TextViews
 * meant to be added as children.
 */
package com.garrodex.AppLot.widget.flowLayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its children out left to right and starts a new row where the next one would not fit.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Field initialisers run after the super constructor, so getResources is already available for
     * dp here.
     */
    private final int spacing = dp(8);

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels and truncates the result, e.g. 8dp at density 1.5 gives 12px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec whatever its mode, so the layout fills the width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = place(width, false);
        // resolveSize keeps an exact or at-most height from the parent and otherwise uses the
        // height of the rows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Measures or lays out the children in wrapped rows and returns the height they take.
     */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!layout) {
                // Each child may be as wide as the inner width and as tall as it likes.
                child.measure(MeasureSpec.makeMeasureSpec(right - getPaddingLeft(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of a row never wraps, so a child wider than the row still gets a row
            // of its own. Example with inner width 300 and left padding 0: children of 120 and 150
            // fit (x goes to 128, and 128+150=278). A third child of 50 starts at 286, and 336 >
            // 300, so it wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            // The gap is added after every child, including the last one in a row.
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // No spacing is added below the last row, and an empty layout measures only its vertical
        // padding.
        return y + rowHeight + getPaddingBottom();
    }

    /**
     * A label with the given text colour on a rounded background with a border.
     */
    public TextView getLabel(Context context, String text, int textColor, int backgroundColor, int borderColor, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setStroke(dp(1), borderColor);
        // radius is used as pixels, while the stroke and padding are converted from dp.
        background.setCornerRadius(radius);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(textColor);
        label.setBackground(background);
        label.setPadding(dp(12), dp(4), dp(12), dp(4));
        return label;
    }
}

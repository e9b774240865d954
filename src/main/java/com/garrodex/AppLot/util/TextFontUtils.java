package com.garrodex.AppLot.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * Applies a gradient shader to a TextView's text paint.
 */
public class TextFontUtils {

    /**
     * Paints the label's text with a horizontal gradient from startColor to endColor.
     */
    public static void setGradientFont(TextView textView, String startColor, String endColor) {
        // The gradient spans only the measured width of the current text, so call this again after
        // the text changes. Past that width the end colour holds (CLAMP).
        float width = textView.getPaint().measureText(textView.getText().toString());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP));
        textView.invalidate();
    }
}

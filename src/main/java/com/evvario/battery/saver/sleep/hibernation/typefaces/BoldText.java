/*
 * Each constructor lets TextView set itself up from its arguments first, then replaces the
 * typeface with one loaded from the app's assets.
 */
package com.evvario.battery.saver.sleep.hibernation.typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that uses the condensed bold Roboto font.
 */
public class BoldText extends TextView {
    public BoldText(Context context) {
        super(context);
        applyBoldFont();
    }
    public BoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont();
    }

    public BoldText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBoldFont();
    }

    private void applyBoldFont() {
        // The font file is loaded again on every construction, and the path is relative to the
        // assets root, so the file must be present under assets/fonts.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/RobotoCondensed-Bold.ttf"));
    }
}

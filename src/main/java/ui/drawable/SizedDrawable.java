/*
 * Wraps another drawable and reports a fixed intrinsic width and height given at construction.
 * Layouts size it by those values, while drawing goes to the wrapped drawable.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

/**
 *  A wrapped drawable with a fixed intrinsic size.
 */
public final class SizedDrawable extends DrawableWrapper {
    
    public final int intrinsicWidth;
    public final int intrinsicHeight;
    
    /**
     *  Sole constructor.
     */
    public SizedDrawable(final Drawable drawable, final int width, final int height) {
        super(drawable);
        intrinsicWidth = width;
        intrinsicHeight = height;
    }
    
    @Override
    public final int getIntrinsicHeight() {
        return intrinsicHeight;
    }
    
    @Override
    public final int getIntrinsicWidth() {
        return intrinsicWidth;
    }
}

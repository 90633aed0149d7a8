package ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 *  {@link Drawable} tint helpers.
 */
public final class DrawableTintUtils
{
    /**
     *  Wraps and mutates a drawable for tinting and applies the tint mode.
     */
    public static Drawable tint(Drawable drawable, final ColorStateList tint, final PorterDuff.Mode tintMode)
    {
        final boolean useTintFilter =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
        
        if (drawable == null)
        {
            return null;
        }
        if (tint != null)
        {
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null)
            {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        }
        else if (useTintFilter)
        {
            drawable.mutate();
        }
        return drawable;
    }
    
    /**
     *  Creates a {@link PorterDuffColorFilter}
     *
     *  @param drawable  The drawable.
     *  @param tintList  The tint list.
     *  @param tintMode  The tint mode.
     *  @return  A filter, or {@code null} without a tint list or mode.
     */
    public static PorterDuffColorFilter createColorFilter(final Drawable drawable, final ColorStateList tintList, final PorterDuff.Mode tintMode) {
        return ((tintList != null) && (tintMode != null)) ?
            new PorterDuffColorFilter
            (
                tintList.getColorForState
                (
                    drawable.getState(), Color.TRANSPARENT
                ),
                tintMode
            )
        : null;
    }
}

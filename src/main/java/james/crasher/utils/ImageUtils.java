/*
 * Turns a drawable resource into a tinted drawable, and any drawable into a bitmap.
 * getVectorDrawable falls back to a plain colour when the vector cannot be loaded, so it never
 * returns null, and its result can be passed to drawableToBitmap.
 */
package james.crasher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class ImageUtils {

    public static Drawable getVectorDrawable(Context context, @DrawableRes int resId, @ColorInt int color) {
        VectorDrawableCompat vectorDrawable = null;
        try {
            // Any load failure is swallowed and treated the same as a null result, which leads to
            // the colour fallback below.
            vectorDrawable = VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
        } catch (Exception ignored) {
        }

        if (vectorDrawable != null) {
            Drawable drawable = vectorDrawable.getCurrent();
            // The tint is applied to getCurrent(), the drawable actually returned, rather than to
            // the wrapper.
            DrawableCompat.setTint(drawable, color);
            return drawable;
        } else {
            // A missing or unreadable resource becomes a solid block of the requested colour
            // instead of an error.
            return new ColorDrawable(color);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            // A null input becomes a transparent drawable, so the method still returns a bitmap.
            // Because ColorDrawable reports an intrinsic size of -1, this gives a 1x1 transparent
            // bitmap.
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }

        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A bitmap drawable already holds a bitmap, which is returned directly without
            // drawing.
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            // Both sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero or
            // negative dimensions.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        // Any other drawable type, such as a ColorDrawable with size -1, is drawn here at its
        // intrinsic size, with each non-positive side raised to 1.
        if (bitmap == null) {
            int width = drawable.getIntrinsicWidth();
            width = width > 0 ? width : 1;

            int height = drawable.getIntrinsicHeight();
            height = height > 0 ? height : 1;

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

}

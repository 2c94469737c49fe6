/*
 * Scales a drawable resource so that its width matches the default display's width while its
 * height keeps the original aspect ratio, then returns a new BitmapDrawable. resizeImage measures
 * the screen and the source image and computes the target height. It then passes a freshly decoded
 * bitmap to getResizedBitmap, which scales it with a matrix.
 */
package com.dev.solidmind.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ImageResizeHelper {

    public static Drawable resizeImage(int imageResource, WindowManager windowManger, Context context, Resources resources) {
        // Get current screen dimensions
        Display display = windowManger.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        double screenWidth = size.x;
        double width = 0;
        double height = 0;

        // Get original picture size
        BitmapDrawable origBitmapDrawable = ((BitmapDrawable) ContextCompat.getDrawable(context, imageResource));
        if (origBitmapDrawable != null) {
            height = origBitmapDrawable.getBitmap().getHeight();
            width = origBitmapDrawable.getBitmap().getWidth();
        }

        // Calculate ratio for new picture
        double ratio = screenWidth / width;
        int newHeight = (int) (height * ratio);

        // Resize the picture
        Bitmap bitmap = BitmapFactory.decodeResource(resources, imageResource);
        Bitmap resizedImage = getResizedBitmap(bitmap, newHeight, (int) screenWidth);

        // Set the new image
        return new BitmapDrawable(resources, (resizedImage));
    }

    /**
     * Scales each axis independently, so the result is sized to newWidth by newHeight; in the
     * example above both factors are 2.0.
     */
    private static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();

        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

}

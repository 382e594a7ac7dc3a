/*
 * Receives the outcome of one bitmap load: either the scaled bitmap with its original size, source
 * path and optional output path, or the exception that stopped the load.
 */
package app.gallery.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gallery.model.ImageInfo;

/**
 * Result of ImageLoader.loadBitmap, delivered on the main thread.
 */
public interface ImageLoadCallback {
    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ImageInfo originInfo, @NonNull String imagePath, @Nullable String outputPath);

    void onFailure(@NonNull Exception e);
}

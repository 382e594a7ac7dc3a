/*
 * Loads a bitmap on a new thread per call, in two decode passes over the same URI. The first pass
 * reads only the bounds into an ImageInfo, and the second decodes the pixels with a sample size
 * picked from those bounds. Each pass opens its own stream through the content resolver. Success,
 * or any IO or runtime failure, is posted through one shared main-looper handler to the callback.
 */
package app.gallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import app.gallery.callback.ImageLoadCallback;
import app.gallery.model.ImageInfo;

/**
 * Decodes an image off the main thread, scaled down by a power of two to at least the requested
 * size, and reports on the main thread.
 */
public final class ImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static void loadBitmap(Context context, Uri uri, String output, int reqWidth, int reqHeight, ImageLoadCallback callback) {
        // Only the application context is kept by the thread, so no activity is held while it
        // decodes.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(appContext, uri, options);
                ImageInfo info = new ImageInfo(options.outWidth, options.outHeight);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // Doubles the sample size while the next power of two still leaves both sides at
                // least the requested size. Example: 4000x3000 with 1000x750 requested goes 1, 2,
                // 4 and stops at 4, because 4000/8 = 500 falls below 1000; the result is a
                // 1000x750 bitmap.
                while (info.width / (options.inSampleSize * 2) >= reqWidth && info.height / (options.inSampleSize * 2) >= reqHeight) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = decode(appContext, uri, options);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + uri);
                }
                MAIN.post(() -> callback.onBitmapLoaded(bitmap, info, uri.toString(), output));
            } catch (IOException | RuntimeException e) {
                MAIN.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

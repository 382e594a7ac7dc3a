/*
 * Implements the picture selector's ImageEngine with Glide so the selector can draw folder covers,
 * grid thumbnails and full previews. getInstance hands out one shared loader, created on first
 * use. The preview overload of loadImage decodes to a bitmap and reports the start and end of
 * loading to the selector's callback. It then shows either the subsampling view or the plain
 * ImageView depending on the bitmap's size, while the other methods load straight into the given
 * ImageView.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tool.ellatix.R;

public class GlideImageLoader implements ImageEngine {
    public static GlideImageLoader instance;
    /**
     * Double-checked creation: the outer check skips the lock once the instance exists.
     */
    public static GlideImageLoader getInstance(){
        if (instance==null){
            synchronized (GlideImageLoader.class){
                if (instance==null){
                    instance =new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Not part of ImageEngine. Decodes through Glide's GIF path so the animation plays in the
     * view.
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestBuilder<GifDrawable> load = Glide.with(context).asGif();
        load.load(url);
        load.into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
        asBitmap.load(url);
       // Requests 180 by 180 pixels scaled by 0.5, so the target is about 90 by 90. The bitmap is
       // centre-cropped, and the placeholder is shown while it loads.
       asBitmap.override(180, 180)
                .centerCrop()
               .sizeMultiplier(0.5f)
               .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {

            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // Corners are rounded by 8 pixels instead of the bitmap being set on the view
                // directly.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decodes to a Bitmap so its width and height can be checked before a view is chosen.
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();

        asBitmap.load(url);

        asBitmap .into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Calling super keeps ImageViewTarget's placeholder handling before the selector
                // shows its loading state.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure only hides the loading state. Neither view's visibility is changed
                // here.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    // MediaUtils.isLongImg decides from the bitmap's width and height, and exactly
                    // one of the two views is left visible.
                    boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        // Long images get quick scale, zoom and double-tap zoom, then go to the
                        // subsampling view so they can be zoomed and panned.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }


        });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are 200 by 200 pixels and centre-cropped, with the same placeholder as
        // folder covers.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

}

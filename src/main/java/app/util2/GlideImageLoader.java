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

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tool.ellatix.R;

public class GlideImageLoader implements d.h.a.a.f1.a {
    public static GlideImageLoader instance;
    /**
     * Lazily creates one shared instance. The second null check, inside the lock, keeps two
     * threads from both creating one.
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

    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        d.b.a.i_2<d.b.a.n.q.h.c_2> load = d.b.a.b_2.u(context).l();
        load.w0(url);
        load.t0(imageView);
    }

    @Override
    public void b(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        d.b.a.i_2<Bitmap> asBitmap = d.b.a.b_2.u(context).j();
        asBitmap.w0(url);
       asBitmap.T(180, 180)
                .e()
               .b0(0.5f)
               .a(new d.b.a.r.f_2().U(R.drawable.picture_image_placeholder)).q0(new d.b.a.r.j.b_2(imageView) {

            @Override
            public void o(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // The radius is in pixels, so 8 is not scaled for screen density.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        d.b.a.b_2.u(context).q(url).t0(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, d.h.a.a.j1.e_2 callback) {
        d.b.a.i_2<Bitmap> asBitmap = d.b.a.b_2.u(context).j();

        asBitmap.w0(url);

        asBitmap .q0(new d.b.a.r.j.e_2<Bitmap>(imageView) {
            @Override
            public void d(@Nullable Drawable placeholder) {
                super.d(placeholder);
                // callback is optional, and every call to it is guarded against null.
                if (callback != null) {
                    callback.b();
                }
            }

            @Override
            public void e(@Nullable Drawable errorDrawable) {
                super.e(errorDrawable);
                if (callback != null) {
                    callback.a();
                }
            }

            @Override
            public void o(@Nullable Bitmap resource) {
                // The callback fires before the null check, so it is notified even when no bitmap
                // arrives.
                if (callback != null) {
                    callback.b();
                }
                if (resource != null) {
                    // The image's width and height decide which view shows it. Exactly one of the
                    // two views is made visible.
                    boolean eqLongImage = d.h.a.a.r1.h_2.r(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        // These zoom settings apply only to the long-image view. The plain
                        // ImageView below just receives the bitmap.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.D0(d.h.a.a.s1.g.e_2.b(resource), new d.h.a.a.s1.g.f_2(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }


        });
    }

    @Override
    public void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        d.b.a.b_2.u(context)
                .q(url)
                .T(200, 200)
                .e()
                .a(new d.b.a.r.f_2().U(R.drawable.picture_image_placeholder))
                .t0(imageView);
    }

}

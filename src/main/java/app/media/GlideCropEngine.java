/*
 * Crop engine for the picture selector: onStartCrop sets up a square UCrop session and gives it a
 * Glide-backed UCropImageEngine for thumbnails and bitmaps. The crop screen is started for the
 * fragment, so the result returns to it with the given requestCode.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.meltadex.m8.application.MyApplication;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

import app.util.AppUtils;

public class GlideCropEngine implements CropFileEngine {

    /**
     * The config argument is not kept.
     */
    public GlideCropEngine(ImageEngineProvider config) {

    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        // The toolbar title is looked up by resource name through AppUtils.getStringByName, using
        // the application instance.
        options.setToolbarTitle(AppUtils.getStringByName
                (MyApplication.instance, "user_info_edit_avatar"));
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        // A fixed 1:1 ratio with free-style cropping turned off keeps every crop square.
        options.withAspectRatio(1, 1);
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100f);

        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Loading stays enabled unless the context is, or directly wraps, an Activity that
                // AppUtils reports as destroyed; Glide.with rejects a destroyed Activity.
                boolean useful = true;
                if (context instanceof Activity) {
                    useful = !AppUtils.isActivityDestroyed((Activity) context);
                } else if (context instanceof ContextWrapper) {
                    if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                        useful = !AppUtils.isActivityDestroyed((Activity) ((ContextWrapper) context).getBaseContext());
                    }
                }
                if (!useful) {
                    return;
                }
                // Thumbnails are requested at 180 by 180 pixels.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // The bitmap is limited to the maximum size UCrop passes in.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A cleared load is reported as null; a null callback is skipped.
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }
                });
            }
        });
        // requireActivity throws if the fragment is detached.
        uCrop.start(fragment.requireActivity(),fragment,requestCode);
    }
}

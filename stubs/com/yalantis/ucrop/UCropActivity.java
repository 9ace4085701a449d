// Stand-in for uCrop's crop screen: cuts the centred largest rectangle of the asked aspect ratio and saves it as JPEG.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String title = in.getStringExtra(UCrop.EXTRA_TITLE);
        if (title != null) setTitle(title);
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        UCrop.imageEngine.loadImage(this, source, max, max, this::crop);
    }

    /** Answers once: the crop's Uri and geometry, or the error under result code 96. */
    private void crop(Bitmap image) {
        if (answered || isFinishing()) return;
        answered = true;
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (image == null) throw new IOException("Cannot decode " + source);
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
            if (ax <= 0 || ay <= 0) ax = ay = 1;
            int w = image.getWidth(), h = Math.round(w * ay / ax);
            if (h > image.getHeight()) {
                h = image.getHeight();
                w = Math.min(image.getWidth(), Math.round(h * ax / ay));
            }
            int x = (image.getWidth() - w) / 2, y = (image.getHeight() - h) / 2;
            Bitmap cut = Bitmap.createBitmap(image, x, y, w, h);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                if (out == null || !cut.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, w / (float) h)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, x)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, y));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}

/*
 * Edits the profile of a logged-in user and sets a new avatar through the full pick-and-crop path.
 * Gallery, registered under the media authority, answers MediaStore queries with one generated
 * PNG, and the content resolver serves that file's bytes for its URI, so the picker's album finds
 * and opens it. The test steps by hand through the picker activity, its permission dialog and
 * grid, then the crop activity and its result. It waits for the avatar file and checks that it is
 * square. Finally it saves the name and compares the avatar the server returns with the local
 * file.
 */
package com.meltadex.m8.ui.user;

import static com.meltadex.m8.AccountSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.meltadex.m8.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import app.util.SessionStore;
import ui.dialog.TwoButtonDialog;

/** Edit profile; the avatar through the real PictureSelector (album on a one-photo MediaStore), uCrop stand-in, Luban. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
    /**
     * Static because Robolectric creates Gallery, not the test, and Gallery reads the path from
     * here; setUp rewrites the file before each test.
     */
    static File photo;

    /** The phone's MediaStore holding one photo (on the first page of each query). */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a query whose SQL limit argument ends in " 0", as the first page's does, gets
            // the row; later pages come back empty, so the album holds exactly one photo. A query
            // with no Bundle also gets the row.
            if (args != null && !args.getString("android:query-arg-sql-limit", "").endsWith(" 0")) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                String c = projection[i];
                // Each requested column is filled by its name: the file path, the PNG type, a file
                // name, the real file size, and 300 x 200 to match the generated bitmap. Every
                // other column, ids included, gets 1, matching the content URI opened in setUp.
                row[i] = c.equals("_data") ? photo.getPath() : c.equals("mime_type") ? "image/png" : c.contains("name") ? "photo.png"
                        : c.equals("_size") ? photo.length() : c.equals("width") ? 300 : c.equals("height") ? 200 : 1;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The older query signature is routed into the Bundle one with no arguments, which
            // always returns the row.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Inserts, deletes and updates change nothing, so the album always holds the one photo.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        reset();
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Seeded random pixels give the same image on every run, sized 300 x 200 to match what
        // Gallery reports.
        Bitmap noise = Bitmap.createBitmap(new Random(1).ints(300 * 200).toArray(), 300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument has no effect.
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Opening the photo's content URI returns a new stream on the file each time, so repeated
        // reads each start from the beginning.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://media/external/images/media/1"), () -> {
                    try {
                        return new FileInputStream(photo);
                    } catch (FileNotFoundException e) {
                        // Rethrown as an AssertionError because the supplier lambda cannot throw a
                        // checked exception.
                        throw new AssertionError(e);
                    }
                });
    }

    @Test
    public void editedProfileWithAPickedCroppedAvatarReachesTheServer() throws Exception {
        loggedIn();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("type", 1)).setup().get();
        assertEquals("Ann", activity.edtUserName.getText().toString());
        // With type 1 the password section stays hidden.
        assertEquals(View.GONE, activity.lltPassword.getVisibility());
        // The placeholder is kept so the test can tell when the avatar image has been replaced.
        Drawable placeholder = activity.imgAvatar.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker drops taps in its first 0.6 s
        click(activity.imgAvatar);
        Intent pick = started(PictureSelectorSupporterActivity.class);
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, pick).setup().get();
        // Opening the picker shows the storage permission dialog first.
        TwoButtonDialog ask = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_storage_title), ask.titleView.getText().toString());
        assertEquals(activity.getString(R.string.permission_storage_content), ask.contentView.getText().toString());
        // The permissions are granted before confirm, so the picker has them once the dialog
        // closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(ask.confirmButton);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        // The first grid child is the camera tile, so two children means the one photo has loaded;
        // the next line taps it.
        await("the photo after the camera tile", () -> grid.getChildCount() == 2);
        click(grid.getChildAt(1));
        Intent cropIntent = started(UCropActivity.class);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        await("cropped", crop::isFinishing);
        // The activities are built separately, so the crop result is handed to the picker by hand
        // through its shadow.
        shadowOf(picker).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The test waits for both the file being set and the image being replaced.
        await("avatar shown", () -> activity.avatarFile != null && activity.imgAvatar.getDrawable() != placeholder);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(activity.avatarFile)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Only the bounds are decoded. Equal width and height show the avatar came out square from
        // the 300 x 200 source.
        assertEquals(bounds.outWidth, bounds.outHeight);

        activity.edtUserName.setText("");
        click(activity.findViewById(R.id.btn_confirm));
        // The empty name is refused first, before the valid name is saved below.
        awaitToast(activity.getString(R.string.toast_enter_name));
        activity.edtUserName.setText("Bob");
        click(activity.findViewById(R.id.btn_confirm));
        awaitToast(activity.getString(R.string.toast_modify_user_info_success));
        assertEquals("Bob", SessionStore.currentUser.getUserName());
        // The avatar URL stored on the current user is fetched, and its bytes must equal the local
        // avatar file, which shows the upload carried the file unchanged.
        try (InputStream served = new URL(SessionStore.currentUser.getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(activity.avatarFile.toPath()), served.readAllBytes());
        }
    }
}

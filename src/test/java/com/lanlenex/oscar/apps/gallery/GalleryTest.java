/*
 * The photos app from the app's start: the device's photos newest first under one header a
 * day, one opened full screen, one deleted; the chat's photos not yet on the device offered and
 * saved there (the sync, com.opentok.android.u case 3, with its progress dialog closed when done).
 */
package com.lanlenex.oscar.apps.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.chat.ChatScreens;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w411dp-h891dp")
public class GalleryTest {
    private MainActivity main;

    @After
    public void stop() {
        AppStart.server.close();
    }

    /** The app's folder of pictures on the device. */
    private static File folder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_images_dir));
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A photo in the app's folder, taken at AT. */
    private static File photo(String name, Instant at) throws Exception {
        File file = new File(folder(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
        file.setLastModified(at.toEpochMilli());
        return file;
    }

    private DeviceGalleryFragment gallery() throws Exception {
        HomeScreen.setApps("ben@oscar.test", "ben-pass", "u-anna", "gallery");
        main = ChatScreens.start();
        return ChatScreens.open(main, "gallery");
    }

    /** The texts of the date headers, and the number of photos, the grid shows. */
    private static List<String> dates(DeviceGalleryFragment gallery, List<DeviceGalleryAdapter.ImageItem> photos) {
        List<String> dates = new ArrayList<>();
        for (DeviceGalleryAdapter.Item item : gallery.galleryViewModel.adapter.items) {
            if (item instanceof DeviceGalleryAdapter.DateItem) {
                dates.add(((DeviceGalleryAdapter.DateItem) item).text);
            } else {
                photos.add((DeviceGalleryAdapter.ImageItem) item);
            }
        }
        return dates;
    }

    /** Taps the photo shown at POSITION of the grid; returns the full-screen photo. */
    private GalleryDetailFragment open(DeviceGalleryFragment gallery, int position) throws Exception {
        HomeScreen.waitFor(() -> gallery.recyclerView.findViewHolderForAdapterPosition(position) != null);
        View cell = ((DeviceGalleryAdapter.ImageViewHolder) gallery.recyclerView.findViewHolderForAdapterPosition(position)).imageView;
        cell.performClick();
        return (GalleryDetailFragment) ChatScreens.settled(main);
    }

    @Test
    public void browsePhotosByDateAndOpenOne() throws Exception {
        Instant day = Instant.parse("2026-03-02T09:00:00Z");
        photo("a.jpg", day);
        photo("b.jpg", day.plusSeconds(3600));
        photo("c.jpg", day.minusSeconds(86400));
        photo("d.jpg", day.minusSeconds(86400 - 3600));
        DeviceGalleryFragment gallery = gallery();
        HomeScreen.waitFor(() -> gallery.galleryViewModel.adapter.getItemCount() == 6);
        List<DeviceGalleryAdapter.ImageItem> photos = new ArrayList<>();
        // newest first, under one header a day
        assertEquals(java.util.Arrays.asList(DateUtils.formatDate(Date.from(day), false),
                DateUtils.formatDate(Date.from(day.minusSeconds(86400)), false)), dates(gallery, photos));
        assertEquals(4, photos.size());
        for (int i = 0; i < 4; i++) {
            assertTrue(photos.get(i).image.getUrl().endsWith("badc".charAt(i) + ".jpg"));
        }
        assertEquals(View.GONE, gallery.galleryViewModel.countText.getVisibility());

        GalleryDetailFragment detail = open(gallery, 1);
        assertEquals(4, detail.adapter.getCount());
        assertEquals("1 of 4", detail.countText.getText().toString());
        assertEquals(View.GONE, detail.descriptionText.getVisibility());
        detail.pager.setCurrentItem(3);
        assertEquals("4 of 4", detail.countText.getText().toString());
    }

    @Test
    public void deleteAPhoto() throws Exception {
        File file = photo("a.jpg", Instant.parse("2026-03-02T09:00:00Z"));
        GalleryDetailFragment detail = open(gallery(), 1);
        detail.deleteButton.performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.gallery_delete_picture), ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        detail.backButton.performClick();
        DeviceGalleryFragment gallery = (DeviceGalleryFragment) ChatScreens.settled(main);
        HomeScreen.waitFor(() -> gallery.galleryViewModel.adapter.getItemCount() == 0
                && gallery.getString(R.string.no_photos).equals(gallery.galleryViewModel.countText.getText().toString()));
        assertEquals(0, gallery.galleryViewModel.adapter.getItemCount());
        assertEquals(gallery.getString(R.string.no_photos), gallery.galleryViewModel.countText.getText().toString());
    }

    @Test
    public void chatPhotosSavedToTheDevice() throws Exception {
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        ChatScreens.sendPhoto(ben, groupId);

        DeviceGalleryFragment gallery = gallery();
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.sync_images_msg), ((android.widget.TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> gallery.getString(R.string.images_sync_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(gallery.getString(R.string.images_sync_completed), ShadowToast.getTextOfLatestToast());
        String[] saved = folder().list();
        assertEquals(1, saved.length);
        List<DeviceGalleryAdapter.ImageItem> photos = new ArrayList<>();
        dates(gallery, photos);
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).image.getUrl().endsWith(saved[0]));
    }
}

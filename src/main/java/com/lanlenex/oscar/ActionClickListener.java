/*
 * Dispatches dialog button clicks to one of five actions chosen by an integer type, each acting on
 * a target object given with the listener. The actions store a new disposable from an activity's
 * preferences object, turn off a stored flag, open the contact editor, delete the gallery image
 * being viewed, or delete the medication being edited. Each branch casts the target without
 * checking, so its runtime class must match the type.
 */
package com.lanlenex.oscar;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;

import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.oscar.apps.contacts.ActionNavContactDetailFragmentToNavEditPhoneContact;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;
import com.lanlenex.oscar.apps.gallery.ScanCompletedListener;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationActionHandler;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationResponseHandler;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Objects;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    // Selects which of the shared click behaviours this instance performs
    public final int type;

    /**
     * Expected class by type: NotificationBaseActivity for 0, SharedPreferences for 1,
     * ContactDetailFragment for 2, GalleryDetailFragment for 3 and EditMedicationFragment
     * otherwise; a mismatch throws ClassCastException in onClick.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores which button was pressed; only type 3 dismisses the dialog itself, and it does so
     * before starting the deletion.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PendingIntent intent;
        switch (this.type) {
            case 0:
                NotificationBaseActivity notificationBaseActivity = (NotificationBaseActivity) this.target;
                LoginViewModel loginViewModel = notificationBaseActivity.mainViewModel;
                // The returned disposable overwrites contactsDisposable, so only the latest one
                // stays referenced there.
                loginViewModel.contactsDisposable = loginViewModel.appPreferences.logout(notificationBaseActivity, true);
                return;
            case 1:
                SharedPreferences sharedPreferences = (SharedPreferences) this.target;
                int newsPageType = NewsAppFragment.DEFAULT_PAGE_TYPE;
                // apply writes the value asynchronously and reports no failure.
                sharedPreferences.edit().putBoolean("show", false).apply();
                return;
            case 2:
                ContactDetailFragment contactDetailFragment = (ContactDetailFragment) this.target;
                // Passes the fragment's current contact and null to the edit-contact action.
                DeepLinkRouter.navigateSafely(contactDetailFragment.navigateUpController(), new ActionNavContactDetailFragmentToNavEditPhoneContact(contactDetailFragment.contact));
                return;
            case 3:
                GalleryDetailFragment galleryDetailFragment = (GalleryDetailFragment) this.target;
                int galleryValue = GalleryDetailFragment.DEFAULT_VALUE;
                Objects.requireNonNull(galleryDetailFragment);
                dialogInterface.dismiss();
                DeviceImage deviceImage = galleryDetailFragment.images.get(galleryDetailFragment.currentItem);
                try {
                    // Spaces are escaped as %20 so the URL parses as a URI; File(URI) then needs
                    // an absolute file: URI, and anything else throws into the catch below.
                    URI uri = new URI(deviceImage.getUrl().replaceAll(" ", "%20"));
                    File file = new File(uri);
                    if (file.exists()) {
                        if (file.delete()) {
                            // After a direct delete the path is scanned so the media store updates
                            // its entry; the scan callback receives the fragment.
                            MediaScannerConnection.scanFile(galleryDetailFragment.getContext(), new String[]{file.toString()}, null, new ScanCompletedListener(galleryDetailFragment));
                            return;
                        }
                        // The file could not be deleted directly, so remove it through the media store
                        String absolutePath = file.getAbsolutePath();
                        Uri imagesUri = MediaStore.Images.Media.getContentUri("external");
                        ContentResolver contentResolver = galleryDetailFragment.getContext().getContentResolver();
                        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data=?", new String[]{absolutePath}, null);
                        long imageId = 0;
                        if (cursor != null) {
                            // If several rows match the path the last id wins; with no rows or a
                            // null cursor the id stays 0.
                            while (cursor.moveToNext()) {
                                imageId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                            }
                            cursor.close();
                        }
                        Uri withAppendedId = ContentUris.withAppendedId(imagesUri, imageId);
                        ContentResolver contentResolver2 = galleryDetailFragment.getContext().getContentResolver();
                        try {
                            contentResolver2.delete(withAppendedId, null, null);
                        } catch (SecurityException securityException) {
                            // Ask the user for permission to delete the media item
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // From API 30 the media store builds a consent request for exactly
                                // this item's URI.
                                ArrayList<Uri> uris = new ArrayList<>();
                                uris.add(withAppendedId);
                                intent = MediaStore.createDeleteRequest(contentResolver2, uris);
                            } else {
                                // On API 29 only a RecoverableSecurityException supplies a user
                                // action; otherwise intent stays null and nothing is launched.
                                intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (securityException instanceof RecoverableSecurityException) ? ((RecoverableSecurityException) securityException).getUserAction().getActionIntent() : null;
                            }
                            if (intent != null) {
                                // Launched through the fragment's deleteLauncher with no fill-in
                                // intent and zero flag masks, so the result arrives in that
                                // launcher's callback.
                                galleryDetailFragment.deleteLauncher.launch(new IntentSenderRequest.Builder(intent.getIntentSender()).build(), null);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Any failure here, including a malformed URI, is only printed; the dialog is
                    // already dismissed.
                    exception.printStackTrace();
                }
                return;
            default:
                MedicationViewModel medicationViewModel = ((EditMedicationFragment) this.target).viewModel;
                Medication medication = medicationViewModel.medication;
                if (medication != null) {
                    ApiRepository apiRepository = medicationViewModel.networkClient;
                    // Sends the session token and medication id; the subscription joins the view
                    // model's disposables so it is disposed with them.
                    medicationViewModel.disposables.add(apiRepository.applySchedulers(apiRepository.apiService.deleteMedication(apiRepository.userSession.getCookie(), medication.getId())).subscribe(new MedicationActionHandler(medicationViewModel, 1), new MedicationResponseHandler(medicationViewModel, 1)));
                    return;
                }
                return;
        }
    }
}

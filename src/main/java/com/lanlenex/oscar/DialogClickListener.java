/*
 * Handles dialog button clicks for many screens with one class, choosing the behaviour from an
 * integer type fixed at construction. Shared static instances cover types 0 through 18, so a
 * screen passes a ready listener instead of building its own. The listener keeps no other state
 * and ignores which button was pressed. Most types dismiss the dialog, two cancel it, one also
 * resets a static screen flag, and the rest leave the dialog as it is.
 */
package com.lanlenex.oscar;

import android.content.DialogInterface;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.network.WifiConnector;
import com.lanlenex.oscar.util.uicomponents.DatePickerDialogFragment;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Instances are immutable and hold no per-dialog data, so one shared object can serve any
     * number of dialogs at the same time.
     */
    public static final DialogClickListener ONBOARDING_DISMISS = new DialogClickListener(0);
    public static final DialogClickListener BASE_ACTIVITY_CANCEL = new DialogClickListener(1);
    public static final DialogClickListener MAIN_ACTIVITY_CANCEL = new DialogClickListener(2);
    public static final DialogClickListener CLIENT_LIST_DISMISS_FIRST = new DialogClickListener(3);
    public static final DialogClickListener CLIENT_LIST_DISMISS_SECOND = new DialogClickListener(4);
    public static final DialogClickListener NEWS_APP_NO_OP = new DialogClickListener(5);
    public static final DialogClickListener CONTACT_DETAIL_DISMISS = new DialogClickListener(6);
    public static final DialogClickListener GALLERY_DETAIL_DISMISS = new DialogClickListener(7);
    public static final DialogClickListener EDIT_MEDICATION_DISMISS = new DialogClickListener(8);
    public static final DialogClickListener REMINDER_DISMISS_FIRST = new DialogClickListener(9);
    public static final DialogClickListener REMINDER_DISMISS_SECOND = new DialogClickListener(10);
    public static final DialogClickListener DEVICE_SETTINGS_DISMISS = new DialogClickListener(11);
    public static final DialogClickListener SETTINGS_DISMISS = new DialogClickListener(12);
    public static final DialogClickListener ADD_MEMBER_DISMISS_FIRST = new DialogClickListener(13);
    public static final DialogClickListener ADD_MEMBER_DISMISS_SECOND = new DialogClickListener(14);
    public static final DialogClickListener OVERLAY_PROMPT_DISMISS = new DialogClickListener(15);
    public static final DialogClickListener ACCESSIBILITY_SERVICE_DISMISS = new DialogClickListener(16);
    public static final DialogClickListener WIFI_CONNECTOR_DISMISS = new DialogClickListener(17);
    public static final DialogClickListener DATE_PICKER_NO_OP = new DialogClickListener(18);

    // Selects which of the shared click behaviours this instance performs
    public final int type;

    /**
     * Any int is accepted; values outside 0 to 17, including negatives, fall through to the
     * default branch and behave like type 18.
     */
    public DialogClickListener(int type) {
        this.type = type;
    }

    /**
     * Runs exactly one branch and returns; the which argument is never read, so positive, negative
     * and neutral buttons act the same for a given type.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                boolean launcherSelectPending = OnboardingActivity.launcherSelectPending;
                // dismiss closes the dialog without running any cancel listener set on it.
                dialogInterface.dismiss();
                return;
            case 1:
                String[] requiredPermissions = BaseActivity.REQUIRED_PERMISSIONS;
                // cancel rather than dismiss, so the dialog's cancel listener, if one is set, runs
                // as it closes; types 1 and 2 are the only branches that do this.
                dialogInterface.cancel();
                return;
            case 2:
                boolean finishHolderValue = MainActivity.externalAppLaunched;
                dialogInterface.cancel();
                return;
            case 3:
                int clientListFirst = ClientListFragment.DEFAULT_INT;
                // Types 3 and 4, 9 and 10, and 13 and 14 take identical paths, so each pair
                // differs only by which shared instance a screen holds.
                dialogInterface.dismiss();
                return;
            case 4:
                int clientListSecond = ClientListFragment.DEFAULT_INT;
                dialogInterface.dismiss();
                return;
            case 5:
                int newsPageType = NewsAppFragment.DEFAULT_PAGE_TYPE;
                // Returns without dismissing or cancelling, so whether the dialog closes is left
                // to the dialog that called this listener.
                return;
            case 6:
                int contactFlag = ContactDetailFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            case 7:
                int galleryValue = GalleryDetailFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 8:
                int medicationValue = EditMedicationFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 9:
                int reminderFirst = ReminderFragment.DEFAULT_REQUEST;
                dialogInterface.dismiss();
                return;
            case 10:
                int reminderSecond = ReminderFragment.DEFAULT_REQUEST;
                dialogInterface.dismiss();
                return;
            case 11:
                String deviceSettingsTag = DeviceSettingsFragment.TAG;
                dialogInterface.dismiss();
                return;
            case 12:
                String settingsTag = SettingsFragment.TAG;
                dialogInterface.dismiss();
                return;
            case 13:
                int addMemberFirst = AddMemberFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 14:
                int addMemberSecond = AddMemberFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 15:
                // The flag is cleared before the dialog is dismissed, so code reading
                // ScreenUtils.overlayPromptShown sees false once this click is handled.
                ScreenUtils.overlayPromptShown = false;
                dialogInterface.dismiss();
                return;
            case 16:
                List<String> accessibilityItems = OscarAccessibilityService.keyboardPackages;
                dialogInterface.dismiss();
                return;
            case 17:
                int wifiState = WifiConnector.DEFAULT_STATE;
                dialogInterface.dismiss();
                return;
            // Also reached for any unlisted type; like type 5 it neither dismisses nor cancels the
            // dialog.
            default:
                int datePickerCode = DatePickerDialogFragment.DEFAULT_CODE;
                return;
        }
    }
}

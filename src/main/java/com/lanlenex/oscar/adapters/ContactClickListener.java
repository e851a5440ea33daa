/*
 * One click listener class serving two unrelated rows, selected by kind: the star text on contact
 * rows and a reminder time in the medications adapter. Each constructor fixes kind, owner,
 * argument and position. onClick then casts owner and argument back to the types that constructor
 * accepted.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.medications.MedicationsAdapter;
import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public final class ContactClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 comes only from the contact constructor. Every other kind takes the medications
        // path.
        switch (this.kind) {
            case 0: {
                ContactsAdapter.ContactBaseViewHolder holder = (ContactsAdapter.ContactBaseViewHolder) this.owner;
                ContactItem item = (ContactItem) this.argument;
                int itemPosition = this.position;
                // onContactAction is called only when ConnectivityHelper.isConnected returns true
                // for the view's context. Otherwise ConnectivityHelper.showNotConnected is called
                // with that context, and the listener is not reached.
                if (!ConnectivityHelper.isConnected(view.getContext())) {
                    ConnectivityHelper.showNotConnected(view.getContext());
                } else {
                    holder.getParentAdapter().listener.onContactAction(item, itemPosition);
                }
                return;
            }
            default: {
                MedicationsAdapter adapter = (MedicationsAdapter) this.owner;
                int itemPosition = this.position;
                MedicationTime reminderTime = (MedicationTime) this.argument;
                MedicationsAdapter.OnReminderTimeClickListener reminderListener = adapter.listener;
                // Nothing happens when the medications adapter has no listener.
                if (reminderListener != null) {
                    // The listener must be an EditMedicationFragment, or this cast throws
                    // ClassCastException.
                    EditMedicationFragment fragment = (EditMedicationFragment) reminderListener;
                    // Passes false for the reminder at this position before navigating.
                    fragment.setItemsChecked(itemPosition, false);
                    int hour = reminderTime.hour;
                    int minute = reminderTime.minute;
                    // The directions carry the reminder's hour and minute and the row position as
                    // the request code.
                    AppNavDirections.ActionGlobalDialogTimePicker directions = new AppNavDirections.ActionGlobalDialogTimePicker(hour, minute, itemPosition);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                }
                return;
            }
        }
    }

    public ContactClickListener(ContactsAdapter.ContactBaseViewHolder owner, ContactItem item, int position) {
        this.kind = 0;
        this.owner = owner;
        this.argument = item;
        this.position = position;
    }

    public ContactClickListener(MedicationsAdapter owner, int position, MedicationTime reminderTime) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
        this.argument = reminderTime;
    }
}

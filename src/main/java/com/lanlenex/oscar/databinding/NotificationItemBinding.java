/*
 * Binds a notification card to a NotificationViewModel: the model's current notification supplies
 * the title and message texts, and two buttons send clicks back into the model. setNotification
 * registers the model in observation slot 0 and sets bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings then takes and clears those bits under the instance lock and
 * updates only the views the bits cover. The click listeners are bound once, on a full
 * invalidation, and they read notification at click time, so swapping the model needs no new
 * listeners.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.notification_center.NotificationViewModel;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.generated.callback.ClickCallback;

public class NotificationItemBinding extends NotificationCenterBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps the ivIcon id to slot 5 of the array that mapBindings fills. Slots 0 to 4 come from the
     * layout's binding tags instead, which is why the constructor clears those views' tags.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.ivIcon, 5);
    }

    /**
     * Bit 0x1 means the notification model changed and bit 0x2 means everything must be rebound.
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallback2;
    /**
     * The number given to each ClickCallback below comes back as the sourceId that onClick
     * switches on: 1 for the listener set on dismissButton, 2 for the one on confirmButton.
     */
    public final View.OnClickListener mCallback1;

    @Override
    public void setNotification(NotificationViewModel notification) {
        // Slot 0 is the one local field declared to the superclass. Registering here moves
        // observation to this model, so onFieldChange hears about its changes.
        updateRegistration(0, notification);
        this.notification = notification;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.dismissButton.setTag(null);
        this.confirmButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        // Stores the binding on its root view so it can be looked up again from that view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeNotification((NotificationViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) sets the flag and returns true, which asks for a
     * rebind. Any other property id returns false and leaves the flags alone.
     */
    private boolean onChangeNotification(NotificationViewModel notification, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Changes that arrive during this
            // pass set fresh bits and are handled by the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String notificationMessageGetCurrentNotificationGetMessageDefaultempty = null;
        String notificationTitleGetCurrentNotificationGetTitleDefaultempty;
        NotificationViewModel notification = this.notification;
        // Either bit updates the texts. Example: after setNotification alone, dirtyFlags is 0x1,
        // so notificationDirty is 0x1 and the texts refresh, while 0x1 & 0x2 is 0 and the
        // listeners are left alone.
        long notificationDirty = dirtyFlags & 0x3L;

        // With no model, both texts fall to null. With a model but no current notification, both
        // become the empty string.
        if (notificationDirty != 0 && notification != null) {
            NotificationModel currentForMessage = notification.currentNotification;
            notificationMessageGetCurrentNotificationGetMessageDefaultempty =
                    currentForMessage == null ? "" : currentForMessage.getMessage();
            NotificationModel currentForTitle = notification.currentNotification;
            notificationTitleGetCurrentNotificationGetTitleDefaultempty =
                    currentForTitle == null ? "" : currentForTitle.getTitle();
        } else {
            notificationTitleGetCurrentNotificationGetTitleDefaultempty = null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.dismissButton.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
        }
        if (notificationDirty != 0) {
            TextViewBindingAdapter.setText(this.messageText, notificationMessageGetCurrentNotificationGetMessageDefaultempty);
            TextViewBindingAdapter.setText(this.titleText, notificationTitleGetCurrentNotificationGetTitleDefaultempty);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId 1 only advances to the next notification. sourceId 2 first hands the current
        // one to the repository.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                NotificationViewModel notification = this.notification;
                if (notification != null) {
                    notification.showNextNotification();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NotificationViewModel notification = this.notification;
                if (notification != null) {
                    // hand the shown notification back, then move on to the next one
                    NotificationModel current = notification.currentNotification;
                    // With no current notification this click does nothing, not even advance. The
                    // local copy keeps the item available for dismiss after the field is set to
                    // null.
                    if (current != null) {
                        notification.repository.deleteNotification(current, null);
                        notification.currentNotification = null;
                        notification.showNextNotification();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setNotification((NotificationViewModel) variable);
            return true;
        }
        return false;
    }
}

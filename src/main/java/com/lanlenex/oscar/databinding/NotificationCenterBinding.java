/*
 * Abstract base for notification bindings that keeps the dismiss and confirm buttons and the title
 * and message texts, plus a notification variable that subclasses set through setNotification.
 */
package com.lanlenex.oscar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.notification_center.NotificationViewModel;

public abstract class NotificationCenterBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block below.
     */
    public static final int DEFAULT_VALUE;
    // views
    public final Button dismissButton;
    public final Button confirmButton;
    // variables
    public NotificationViewModel notification;
    public final TextView titleText;
    public final TextView messageText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * localFieldCount is passed straight to ViewDataBinding; of the views, only the two buttons
     * and two texts are kept as fields.
     */
    public NotificationCenterBinding(
            Object bindingComponent
            , View root
            , int localFieldCount
            , Button dismissButton
            , Button confirmButton
            , ImageView icon
            , TextView titleText
            , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Implementations receive the NotificationViewModel this binding works with.
     */
    public abstract void setNotification(NotificationViewModel notification);

    /**
     * Inflates fragment_fullscreen_notification through DataBindingUtil, which hands the root to the app's mapper.
     */
    public static NotificationCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fullscreen_notification, root, attachToRoot);
    }
}

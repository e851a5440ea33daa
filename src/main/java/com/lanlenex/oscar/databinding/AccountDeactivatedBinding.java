/*
 * Base of the account-deactivated binding: the action button and the call image the screen
 * loads into.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AccountDeactivatedBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView callImage;


    public AccountDeactivatedBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ImageView callImage) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.callImage = callImage;
    }
}

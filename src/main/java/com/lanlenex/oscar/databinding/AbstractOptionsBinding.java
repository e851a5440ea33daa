/*
 * Base binding for an options layout. It holds the save and close buttons, an enable checkbox, a
 * scroll view and the title, body, footer and hint texts as public final fields, each set once by
 * the subclass constructor from the views it maps.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractOptionsBinding extends ViewDataBinding {

    public final Button saveButton;
    public final ImageButton closeButton;
    public final CheckBox enabledCheckBox;
    public final ScrollView contentScrollView;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;
    public final TextView hintText;

    public AbstractOptionsBinding(Object bindingComponent, View root, int localFieldCount
            , Button saveButton
            , ImageButton closeButton
            , CheckBox enabledCheckBox
            , ScrollView contentScrollView
            , TextView titleText
            , TextView bodyText
            , TextView footerText
            , TextView hintText
            , TextView secondaryText
    ) {
        // Passes localFieldCount to ViewDataBinding so it can size its observer slots before the
        // views are assigned. The fields are final, so these assignments are the only ones they
        // ever get.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.enabledCheckBox = enabledCheckBox;
        this.contentScrollView = contentScrollView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.hintText = hintText;
    }
}

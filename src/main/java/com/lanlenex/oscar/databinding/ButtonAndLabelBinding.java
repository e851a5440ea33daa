/*
 * Base binding that keeps an image button and a label for subclasses, taking the rest of the
 * header's views only as constructor arguments.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonAndLabelBinding extends ViewDataBinding {

    public final ImageButton actionButton;
    public final TextView labelText;


    public ButtonAndLabelBinding(Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount, ImageButton actionButton,
                                    View bottomDividerView,
                                    View topDividerView,
                                    TextView hintText,
                                    TextView labelText
                                    ) {
        super(bindingComponent, root, localFieldCount);
        // Only actionButton and labelText are kept. The two divider views and hintText are
        // accepted but not stored.
        this.actionButton = actionButton;
        this.labelText = labelText;
    }
}

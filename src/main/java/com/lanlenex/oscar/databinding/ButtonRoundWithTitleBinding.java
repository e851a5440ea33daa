/*
 * Abstract binding for a round image button with a title label. It exposes setters for icon,
 * label, background and selected state, which ContactDetailsBindingImpl calls on its five button
 * includes.
 */
package com.lanlenex.oscar.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRoundWithTitleBinding extends ViewDataBinding {
    public final ImageButton button;
    public final TextView titleView;

    public Boolean selected;
    public String labelText;
    public Drawable iconDrawable;
    public Drawable backgroundDrawable;

    public ButtonRoundWithTitleBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageButton button, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleView = titleView;
    }

    /**
     * The setters are abstract. The contact screen passes a null icon and label when its view
     * model is null.
     */
    public abstract void setIconDrawable(Drawable iconDrawable);

    public abstract void setLabelText(String labelText);

    public abstract void setBackgroundDrawable(Drawable backgroundDrawable);

    public abstract void setSelected(Boolean selected);
}

/*
 * Abstract binding for a contact info row that holds an icon view, a subtitle view, and the
 * variables primaryIcon, subtitle and secondaryIcon. A concrete subclass must implement each
 * setter to store its value and request a rebind.
 */
package com.lanlenex.oscar.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContactInfoBinding extends ViewDataBinding {
    public final ImageView iconView;
    public Drawable primaryIcon;
    public String subtitle;
    public Drawable secondaryIcon;
    public final TextView subtitleView;

    public ContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
    /**
     * Each setter writes the matching public field that the subclass later reads when binding.
     */
    public abstract void setSubtitle(String subtitle);
    public abstract void setPrimaryIcon(Drawable primaryIcon);
    public abstract void setSecondaryIcon(Drawable secondaryIcon);
}

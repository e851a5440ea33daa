/*
 * Holds five ContactInfoBinding children as final fields, for subclasses to fill and drive; the
 * constructor only stores them after the base setup.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with five included icon buttons.
 */
public abstract class FiveButtonsBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final ContactInfoBinding firstButton;
    public final ContactInfoBinding secondButton;
    public final ContactInfoBinding thirdButton;
    public final ContactInfoBinding fourthButton;
    public final ContactInfoBinding fifthButton;
    public FiveButtonsBinding(Object bindingComponent,
                                 @androidx.annotation.NonNull View root,
                                 int localFieldCount,
                                 ContactInfoBinding firstButton,
                                 ContactInfoBinding secondButton,
                                 ContactInfoBinding thirdButton, ContactInfoBinding forthButton,
                                 ContactInfoBinding fifthButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        // The forthButton parameter is stored as fourthButton, so subclasses must pass the
        // children in this constructor's parameter order.
        this.fourthButton = forthButton;
        this.fifthButton = fifthButton;

    }



}

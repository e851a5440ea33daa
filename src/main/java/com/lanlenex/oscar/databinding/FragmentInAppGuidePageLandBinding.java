/*
 * Binding of an in-app guide page in the landscape layout, which holds the same views and guide
 * variable as the default one.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInAppGuidePageLandBinding extends InAppGuideBinding {

    public FragmentInAppGuidePageLandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

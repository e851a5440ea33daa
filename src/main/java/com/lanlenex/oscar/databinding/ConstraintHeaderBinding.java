/*
 * Base for header bindings whose constructor receives a layout, an image, a label and two
 * dividers. Only the binding component, root and local field count reach ViewDataBinding, and none
 * of the views are kept.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintHeaderBinding extends ViewDataBinding {

    public ConstraintHeaderBinding(Object bindingComponent,
                                   @androidx.annotation.NonNull View root,
                                   int localFieldCount,
                                   ConstraintLayout headerLayout,
                                   AppCompatImageView imageView,
                                   TextView labelText,
                                   View divider1,
                                   View divider2
                                     ) {
        // The five view arguments go no further than this call.
        super(bindingComponent, root, localFieldCount);
    }
}

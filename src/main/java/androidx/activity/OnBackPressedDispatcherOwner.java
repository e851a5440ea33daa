/*
 * Implemented by types that hand out an OnBackPressedDispatcher via getOnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.m;

public interface OnBackPressedDispatcherOwner extends m {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}

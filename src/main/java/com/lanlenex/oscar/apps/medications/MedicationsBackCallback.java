/*
 * Back-press handler that calls o().r() on the NavHostFragment that o2 yields; if there is none,
 * the press is consumed and nothing happens.
 */
package com.lanlenex.oscar.apps.medications;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.braintreepayments.api.o2;

public class MedicationsBackCallback extends OnBackPressedCallback {
  public MedicationsBackCallback(MedicationsFragment medicationsFragment, boolean enabled) {
    super(enabled);
  }

  @Override
  public void handleOnBackPressed() {
    NavHostFragment navHostFragment = o2.h().k();
    if (navHostFragment != null) {
      navHostFragment.getNavController().navigateUp();
    }
  }
}

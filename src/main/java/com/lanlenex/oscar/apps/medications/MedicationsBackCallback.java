/*
 * Back-press handler that calls navigateUp on the controller of the NavHostFragment that
 * NavigationStacks.topHost yields; if there is none, the press is consumed and nothing happens.
 */
package com.lanlenex.oscar.apps.medications;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.helper.NavigationStacks;

public class MedicationsBackCallback extends OnBackPressedCallback {
  public MedicationsBackCallback(MedicationsFragment medicationsFragment, boolean enabled) {
    super(enabled);
  }

  @Override
  public void handleOnBackPressed() {
    NavHostFragment navHostFragment = NavigationStacks.getInstance().topHost();
    if (navHostFragment != null) {
      navHostFragment.getNavController().navigateUp();
    }
  }
}

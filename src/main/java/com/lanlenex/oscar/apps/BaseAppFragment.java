/*
 * Base of the app screens that the application component injects through its own
 * inject(BaseAppFragment) entry: it adds nothing to BaseFragment, whose public collaborator fields
 * that entry fills in, so the same lifecycle rules hold (injection in onAttach before onCreate).
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.BaseFragment;

public abstract class BaseAppFragment extends BaseFragment {
}

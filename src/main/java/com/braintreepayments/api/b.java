/*
 * Click listeners of several screens and list rows bundled in one class: the constructor takes the
 * object a click acts on and a tag, and onClick casts the object to the type its tag expects.
 * Tags:
 * 5 session-expired dialog's re-login button: the dialog closes and Google sign-in starts again;
 * 6 a call request's remote button: the request's user opens in remote admin;
 * 8 a conversation row: handed on like its photo (ClickDispatcher 4);
 * 9 a participant row of SelectContactAdapter: toggles the row's check box;
 * 10 a group check box of CheckableContactAdapter: the checked groups are sent as managed groups;
 * 11 the placeholder row of the client list and 17 CentreHomeFragment's new-client button: the
 *    new-client form opens;
 * 13 AddContactFragment, 14 AddPhoneContactFragment, 15 AdminModeFragment, 19 CropImageFragment,
 *    20 EditPhoneContactFragment, 22 MemberDetailFragment, 26 SalesFragment: back/close, the
 *    screen is left;
 * 16 AlertsFragment's search view opens its query field;
 * 18 ConversationListFragment's new-chat button: contact selection for a new chat opens;
 * 21 GroupsFragment's select-all button: every group is checked and sent as managed groups;
 * 24 the operator top bar: account settings open.
 * A tag paired with another object type throws ClassCastException when clicked.
 */
package com.braintreepayments.api;

import android.view.View;
import android.widget.CheckBox;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CheckableContactAdapter;
import com.lanlenex.oscar.adapters.SelectContactAdapter;
import com.lanlenex.oscar.apps.AlertsFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.OperatorTopBarFragment;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.FullUser;

public final class b implements View.OnClickListener {
    public final Object target;
    public final int tag;

    public b(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 5: {
                NotificationBaseActivity activity = (NotificationBaseActivity) target;
                activity.dialog.dismiss();
                activity.authViewModel.configureGoogleSignIn(activity);
                activity.startActivityForResult(activity.authViewModel.getGoogleSignInIntent(), 2);
                return;
            }
            case 6:
                DeepLinkRouter.navigateSafely(Navigation.findNavController(view),
                        new AppNavDirections.ActionNavRemoteAdmin(((FullUser) target).getUserID(), false));
                return;
            case 8:
                new ClickDispatcher(target, 4).onClick(view);
                return;
            case 9:
                ((SelectContactAdapter.ContactViewHolder) target).checkBox.performClick();
                return;
            case 10: {
                CheckableContactAdapter adapter = (CheckableContactAdapter)
                        ((CheckableContactAdapter.ContactViewHolder) target).getBindingAdapter();
                if (adapter != null) {
                    ((androidx.room.v) adapter.listener).setManagedGroups(adapter.getCheckedItems());
                }
                return;
            }
            case 11:
            case 17:
                ((ClientListFragment) target).navigateFromView(view,
                        new ActionOnlyNavDirections(R.id.action_global_setup_new_client));
                return;
            case 16:
                ((AlertsFragment) target).searchView.setIconified(false);
                return;
            case 18: {
                ConversationListFragment fragment = (ConversationListFragment) target;
                fragment.chatViewModel.resetState();
                fragment.navigateFromView(view, new ActionOnlyNavDirections(R.id.action_nav_conversation_list_to_nav_select_contact));
                return;
            }
            case 21: {
                CheckableContactAdapter adapter = ((GroupsFragment) target).groupsAdapter;
                for (CheckBox box : adapter.checkBoxes.values()) {
                    box.setChecked(true);
                }
                ((androidx.room.v) adapter.listener).setManagedGroups(adapter.getCheckedItems());
                return;
            }
            case 24: {
                MainActivity activity = (MainActivity) ((OperatorTopBarFragment) target).getActivity();
                if (activity != null) {
                    activity.onAccountSelected();
                }
                return;
            }
            default:
                // 13, 14, 15, 19, 20, 22, 26: back or close
                ((BaseFragment) target).popBackStackFromView(view);
        }
    }
}

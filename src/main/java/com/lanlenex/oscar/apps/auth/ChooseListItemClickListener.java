/*
 * Handles list-item taps for three screens. The type given at construction picks the behaviour,
 * and target is cast to the matching fragment. Type 0 logs in with the tapped account on
 * ChooseGroupFragment. Type 1 applies a tapped contact as the passenger on NewRideFragment. Any
 * other type opens member details from AddMemberFragment. The type and the fragment passed in must
 * agree, or the cast throws ClassCastException.
 */
package com.lanlenex.oscar.apps.auth;

import android.accounts.Account;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberToMemberDetailDirections;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.enums.EnumNumbers;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

import java.util.Objects;

public final class ChooseListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: 0, 1, or the default for anything else.
     */
    public final int type;
    public final Object target;

    public ChooseListItemClickListener(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                ChooseGroupFragment chooseGroupFragment = (ChooseGroupFragment) this.target;
                int defaultArg = ChooseGroupFragment.DEFAULT_ARG;
                // Progress is shown before the check on the activity. The else path dismisses it
                // again, while the logIn path leaves it showing and passes the fragment itself to
                // logIn.
                chooseGroupFragment.showProgress(R.string.logging_in);
                // position indexes the fragment's accounts array directly, so the list rows must
                // be in the same order as that array.
                Account account = chooseGroupFragment.accounts[position];
                if (ConnectivityHelper.isConnected(chooseGroupFragment.getActivity())) {
                    chooseGroupFragment.groupId = chooseGroupFragment.accountManager.getAccountType(account);
                    // The login state is stored in groupId and mapped through
                    // EnumNumbers.ordinal. Results 0, 1 and 2 all call logIn with
                    // the tapped account; any other result skips the call.
                    switch (EnumNumbers.ordinal(chooseGroupFragment.groupId)) {
                        case 0:
                            chooseGroupFragment.accountManager.loginWithAccount(account, chooseGroupFragment);
                            break;
                        case 1:
                        case 2:
                            chooseGroupFragment.accountManager.loginWithAccount(chooseGroupFragment.accounts[position], chooseGroupFragment);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(chooseGroupFragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                    chooseGroupFragment.dismissProgress();
                }
                return;

            case 1:
                NewRideFragment newRideFragment = (NewRideFragment) this.target;
                ContactItem item = newRideFragment.passengerAdapter.getItem(position);
                // The home address is set from the contact first. The passenger is then built from
                // the same item and stored on the view model's newRide.
                newRideFragment.setHomeAddress(item.getAddress());
                NewRideViewModel viewModel = newRideFragment.rideViewModel;
                Objects.requireNonNull(viewModel);
                Passenger p = Passenger.createFromContactItem(item);
                viewModel.newRide.setPassenger(p);
                y0.hideKeyboard(newRideFragment.passengerInput);
                // Only stations already marked as the home address are replaced, each re-picked
                // from its view with pickStation(view, 0). A null station or one that is not the
                // home address is left as it is.
                if (newRideFragment.rideViewModel.newRide.getFromStation() != null && newRideFragment.rideViewModel.newRide.getFromStation().isHomeAddress()) {
                    TaxiStation fromStation = newRideFragment.pickStation(newRideFragment.fromView, 0);
                    newRideFragment.rideViewModel.newRide.setFromStation(fromStation);
                }
                if (newRideFragment.rideViewModel.newRide.getToStation() != null && newRideFragment.rideViewModel.newRide.getToStation().isHomeAddress()) {
                    TaxiStation toStation = newRideFragment.pickStation(newRideFragment.toView, 0);
                    newRideFragment.rideViewModel.newRide.setToStation(toStation);
                }
                return;
            default:
                AddMemberFragment addMemberFragment = (AddMemberFragment) this.target;
                // Taps by non-owners do nothing. Owners navigate through navigateSafely to the
                // tapped member's detail, with null as the action's second argument.
                if (addMemberFragment.isOwner()) {
                    FullUser addMember = addMemberFragment.members.get(position);
                    AddMemberToMemberDetailDirections action = new AddMemberToMemberDetailDirections(addMember);
                    DeepLinkRouter.navigateSafely(addMemberFragment.navigateUpController(), action);
                }
                return;
        }
    }
}

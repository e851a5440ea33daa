/*
 * LiveData observer of SeniorHomeFragment, told apart by kind: 0 the login view model's
 * notificationsState (once true, the stored contacts of the user are observed with kind 1), any
 * other kind the contact list (kept in the home view model; the fragment's contactsListener is then
 * registered with the activity, which answers through it).
 */
package com.lanlenex.oscar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.repositories.ContactRepository;

public final class SeniorHomeObserver implements Observer {
    public final SeniorHomeFragment fragment;
    public final int kind;

    public SeniorHomeObserver(SeniorHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(java.lang.Object value) {
        switch (kind) {
            case 0: {
                SeniorHomeFragment fragment = this.fragment;
                Boolean ready = (Boolean) value;
                int requestCode = SeniorHomeFragment.REQUEST_CODE;
                Objects.requireNonNull(fragment);
                if (ready) {
                    FullUserViewModel viewModel = fragment.homeViewModel;
                    ContactRepository repository = viewModel.contactRepository;
                    String userId = viewModel.userPreferences.getUserId();
                    repository.contactDao.observeContactItems(userId).observe(fragment, new SeniorHomeObserver(fragment, 1));
                }
                return;
            }
            default: {
                SeniorHomeFragment fragment = this.fragment;
                List list = (List) value;
                int requestCode = SeniorHomeFragment.REQUEST_CODE;
                Objects.requireNonNull(fragment);
                List contacts = list == null ? new ArrayList<>() : list;
                fragment.homeViewModel.contacts = contacts;
                BaseActivity activity = fragment.getActivityAs(BaseActivity.class);
                if (activity != null) {
                    activity.requestContactsPermission(fragment.contactsListener);
                }
                return;
            }
        }
    }
}

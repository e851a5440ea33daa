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
                    SeniorHomeViewModel viewModel = fragment.viewModel;
                    ContactRepository repository = viewModel.contactRepository;
                    String userId = viewModel.session.getUserId();
                    repository.contactDao.getContacts(userId).observe(fragment, new SeniorHomeObserver(fragment, 1));
                }
                return;
            }
            default: {
                SeniorHomeFragment fragment = this.fragment;
                List list = (List) value;
                int requestCode = SeniorHomeFragment.REQUEST_CODE;
                Objects.requireNonNull(fragment);
                List contacts = list == null ? new ArrayList<>() : list;
                fragment.viewModel.contacts = contacts;
                BaseActivity activity = fragment.getActivityAs(BaseActivity.class);
                if (activity != null) {
                    activity.registerListener(fragment.contactListener);
                }
                return;
            }
        }
    }
}

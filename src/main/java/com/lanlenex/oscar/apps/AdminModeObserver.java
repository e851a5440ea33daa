/*
 * Observes two LiveData streams for the admin-mode screen, with the action code choosing which
 * one. Code 0 receives the user: a user with settings fills in the name and avatar, while a null
 * user or one without settings makes the view model load the user again by the stored ID. Any
 * other code receives a Boolean loading flag that shows or dismisses the progress dialog.
 */
package com.lanlenex.oscar.apps;

import androidx.lifecycle.Observer;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

public final class AdminModeObserver implements Observer {
    public final int action;
    public final AdminModeFragment fragment;

    public AdminModeObserver(AdminModeFragment adminModeFragment, int action) {
        this.action = action;
        this.fragment = adminModeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                AdminModeFragment adminModeFragment = this.fragment;
                FullUser fullUser = (FullUser) obj;
                int i = AdminModeFragment.DEFAULT_FLAG;
                Objects.requireNonNull(adminModeFragment);
                // A user object with no settings is treated like a missing user and triggers a
                // reload.
                if (fullUser != null && fullUser.getSettingsObject() != null) {
                    adminModeFragment.userNameView.setText(fullUser.getFullName());
                    ImageLoader.getInstance().displayImage(fullUser.getAvatarUrl(), adminModeFragment.avatarView, adminModeFragment.imageOptions);
                    return;
                } else {
                    adminModeFragment.profileViewModel.loadData(adminModeFragment.preferencesManager.getUserId());
                    return;
                }
            default:
                BaseFragment baseFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                int i2 = AdminModeFragment.DEFAULT_FLAG;
                // The flag is unboxed directly, so a null value throws instead of counting as
                // false.
                if (bool.booleanValue()) {
                    baseFragment.showProgress(R.string.please_wait);
                    return;
                } else {
                    baseFragment.dismissProgress();
                    return;
                }
        }
    }
}

/*
 * View model that only carries a FullUser in the public user field for screens to set and read,
 * with no behaviour beyond BaseViewModel.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class UserProfileViewModel extends BaseViewModel {

    public FullUser user;

    public UserProfileViewModel(@NonNull Application application) {
        super(application);
    }
}

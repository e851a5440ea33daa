/*
 * Handles dialog button clicks. Like ClickDispatcher, it stores a target and a kind code and casts
 * the target per kind in onClick. Kinds dismiss the apps progress, hang up a call, finish the main
 * activity, grant a web page's permission request, remove a subscription member, or hide the
 * forgot-password keyboard. Any kind above 5 returns the choices of a select dialog. Kind 4 is the
 * Yes button of the member-removal prompt built by ClickDispatcher kind 16.
 */
package com.lanlenex.oscar;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.BrowserChromeClient;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.subscription.SubscriptionErrorHandler;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.uicomponents.selectdialog.SelectDialogBuilder;

import java.util.Objects;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    public DialogClickHandler(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                BaseFragment fragment = (AppsFragment) this.target;
                boolean locked = AppsFragment.onboardingDone;
                Objects.requireNonNull(fragment);
                // The dialog is closed first, then the fragment's progress indicator.
                dialog.dismiss();
                fragment.dismissProgress();
                return;
            }
            case 1: {
                CallActivity activity = (CallActivity) this.target;
                boolean active = CallActivity.isActive;
                Objects.requireNonNull(activity);
                // ViewModelProvider scoped to this activity returns the activity's own
                // CallViewModel instance, which then hangs up with the reason by_user.
                new ViewModelProvider(activity).get(CallViewModel.class).hangUp("by_user");
                return;
            }
            case 2: {
                ((MainActivity) this.target).finish();
                return;
            }
            case 3: {
                PermissionRequest request = (PermissionRequest) this.target;
                int requestCode = BrowserChromeClient.DEFAULT_CODE;
                // Grants every resource the page asked for, exactly as listed in the request.
                request.grant(request.getResources());
                return;
            }
            case 4: {
                MemberDetailFragment fragment = (MemberDetailFragment) this.target;
                int requestCode = MemberDetailFragment.REQUEST_CODE;
                // The wait indicator is shown before the connectivity check. The offline branch
                // dismisses it again with a not-connected toast, while the online branch does not
                // dismiss it here.
                fragment.showPleaseWait();
                if (ConnectivityHelper.isConnected(fragment.getActivity())) {
                    SubscriptionViewModel viewModel = fragment.viewModel;
                    FullUser user = fragment.member;
                    String userId = fragment.sessionStore.getUserId();
                    viewModel.postBooleanEvent(true);
                    ApiRepository api = viewModel.networkClient;
                    // The member's email goes through lowerCaseOrNull and is sent with the session
                    // cookie and the current user's id. Success reaches SettingsEventHandler kind
                    // 6 with the removed user, and failure reaches SubscriptionErrorHandler kind
                    // 1.
                    String email = api.lowerCaseOrNull(user.getEmail());
                    api.applySchedulers(api.apiService.removeMemberShip(api.userSession.getCookie(), email, userId))
                            .subscribe(new SettingsEventHandler(viewModel, user, 6),
                                    new SubscriptionErrorHandler(viewModel, 1));
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                    fragment.dismissProgress();
                }
                return;
            }
            case 5: {
                LogInFragment.ForgotPasswordDialog forgotDialog = (LogInFragment.ForgotPasswordDialog) this.target;
                int requestCode = LogInFragment.ForgotPasswordDialog.DEFAULT_ARG;
                InputMethodManager inputManager = (InputMethodManager) forgotDialog.getActivity()
                        .getSystemService("input_method");
                // getSystemService may return null, so the keyboard is hidden only when a manager
                // was obtained.
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(forgotDialog.mailInput.getWindowToken(), 0);
                }
                return;
            }
            default: {
                SelectDialogBuilder helper = (SelectDialogBuilder) this.target;
                ValueCallback singleCallback = helper.callback;
                // A single-choice callback takes precedence and gets the first selected item, or
                // null when nothing is selected. Only without it does the list callback get the
                // whole selection; for example, a selection of [a, b] gives a to the single
                // callback. The dialog is then dismissed in every case.
                if (singleCallback != null) {
                    singleCallback.invoke(!helper.selectedItems.isEmpty() ? helper.selectedItems.get(0) : null);
                } else {
                    ValueCallback multiCallback = helper.listCallback;
                    if (multiCallback != null) {
                        multiCallback.invoke(helper.selectedItems);
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }
}

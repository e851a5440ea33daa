/*
 * Binds a password-change screen's inputs, labels and buttons to a PasswordChangeViewModel, and
 * runs the submit flow when a button is clicked. Text edits flow back through three
 * InverseBindingListeners into the view model's string fields. executeBindings pushes those
 * fields, labelText, canSubmit() and the submitState LiveData out to the views. Changes are
 * tracked in mDirtyFlags: bit 1 marks a new or changed view model, bit 2 a change to submitState,
 * and bit 4 a full rebind from invalidateAll. Both buttons reach onClick through ClickCallback
 * with ids 1 and 2, which choose between validating and sending a request or notifying the view
 * model that it is complete.
 */
package com.lanlenex.oscar.databinding;

import android.accounts.Account;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.viewmodels.PasswordChangeHandler;
import com.lanlenex.oscar.apps.viewmodels.PasswordChangeViewModel;
import com.lanlenex.oscar.generated.callback.ClickCallback;
import com.lanlenex.oscar.model.remote.ChangePasswordRequest;
import com.lanlenex.oscar.model.remote.RecoverPasswordRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class PasswordChangeBinding extends FragmentChangePasswordBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Forwards clicks to onClick with source id 1; executeBindings attaches it to cancelButton.
     */
    public final View.OnClickListener submitClickListener;
    /**
     * Forwards clicks to onClick with source id 2; executeBindings attaches it to submitButton.
     */
    public final View.OnClickListener completeClickListener;
    /**
     * Attached to usernameInput, it copies that field's current text into viewModel.username on
     * each change. It skips the write while no view model is set.
     */
    public InverseBindingListener oldPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String username = TextViewBindingAdapter.getTextString(PasswordChangeBinding.this.usernameInput);
            PasswordChangeViewModel viewModel = PasswordChangeBinding.this.viewModel;
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.username = username;
            }
        }
    };
    /**
     * Attached to confirmPasswordInput, it copies that field's text into
     * viewModel.confirmPassword. It skips the write while the view model is null.
     */
    public InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPassword = TextViewBindingAdapter.getTextString(PasswordChangeBinding.this.confirmPasswordInput);
            PasswordChangeViewModel viewModel = PasswordChangeBinding.this.viewModel;
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.confirmPassword = confirmPassword;
            }
        }
    };
    /**
     * Attached to newPasswordInput, it copies that field's text into viewModel.newPassword. It
     * skips the write while the view model is null.
     */
    public InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPassword = TextViewBindingAdapter.getTextString(PasswordChangeBinding.this.newPasswordInput);
            PasswordChangeViewModel viewModel = PasswordChangeBinding.this.viewModel;
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.newPassword = newPassword;
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the value to 4. Every read and write goes through synchronized(this),
     * so bits set by change callbacks are not lost while executeBindings takes and clears them.
     */
    public long mDirtyFlags = -1L;

    public PasswordChangeBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects the layout's eight tagged views into an array with indexes 0 to 7,
        // which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observable local fields: id 0 is the view model and id 1 is its submitState
        // LiveData, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (Button) bindings[6]
            );
        // The views' tags held markers for mapBindings; they are cleared once the views have been
        // captured.
        this.submitButton.setTag(null);
        this.oldPasswordLabel.setTag(null);
        this.progressIndicator.setTag(null);
        this.usernameInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.cancelButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        submitClickListener = new ClickCallback(this, 1);
        completeClickListener = new ClickCallback(this, 2);
        // Sets flag 4 and requests a rebind, so the first executeBindings attaches all listeners
        // and fills every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        PasswordChangeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // Id 1 comes from submitClickListener and id 2 from completeClickListener; any other id is
        // ignored.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Nothing happens without a view model. The check below returns when canSubmit()
                // and the newPassword check both hold, or when the confirmPassword or username
                // check returns true. Because || short-circuits, a true result from an earlier
                // operand skips the later validateNotEmpty calls.
                if (viewModelJavaLangObjectNull) {

                    // Stop when a required field is empty
                    if ((viewModel.canSubmit() &&
                            viewModel.validateNotEmpty(viewModel.newPassword, viewModel.passwordErrorEvent)) ||
                                    viewModel.validateNotEmpty(viewModel.confirmPassword, viewModel.messageEvent) ||
                                    viewModel.validateNotEmpty(viewModel.username, viewModel.navigationEvent)) {
                        return;
                    }

                    // Lengths under 6 are rejected: a 5-character confirmPassword posts
                    // short_password on messageEvent and stops, while 6 or more characters pass
                    // on.
                    if (viewModel.confirmPassword.length() < 6) {
                        viewModel.messageEvent
                                .postEvent(R.string.short_password);
                        return;
                    }

                    // String.equals is case-sensitive, so confirmPassword must match username
                    // character for character. Otherwise wrong_confirm_password is posted on
                    // navigationEvent and no request is built.
                    if (!viewModel.confirmPassword.equals(viewModel.username)) {
                        viewModel.navigationEvent
                                .postEvent(R.string.wrong_confirm_password);
                        return;
                    }

                    // Use the stored account password when it isn't entered
                    if (!viewModel.canSubmit()) {
                        AccountManagerHelper accountHelper = viewModel.accountManager;
                        Account user = accountHelper.getCurrentAccount();
                        // With no current account, newPassword becomes null rather than keeping
                        // what the view model held.
                        String accountPass = user != null ? accountHelper.accountManager.getPassword(user) : null;
                        viewModel.newPassword = accountPass;
                    }

                    viewModel.postBooleanEvent(true);

                    // Recover the password or change it on the back end
                    Observable request;
                    // A true hasErrorMessage() sends a RecoverPasswordRequest built from
                    // confirmPassword and recoveryCode, with no token. A false result sends a
                    // ChangePasswordRequest with the stored username, newPassword and
                    // confirmPassword, together with the session cookie.
                    if (viewModel.hasErrorMessage()) {
                        ApiRepository networkClient = viewModel.networkClient;
                        RecoverPasswordRequest recoverRequest =
                                new RecoverPasswordRequest(viewModel.confirmPassword, viewModel.recoveryCode);
                        request = networkClient.applySchedulers(networkClient.apiService.recoverPassword(recoverRequest));
                    } else {
                        ApiRepository networkClient = viewModel.networkClient;
                        ChangePasswordRequest changeRequest = new ChangePasswordRequest(
                                viewModel.userPreferences.getEmail(),
                                viewModel.newPassword,
                                viewModel.confirmPassword
                        );
                        request = networkClient.applySchedulers(
                                networkClient.apiService.updatePassword(networkClient.userSession.getCookie(), changeRequest));
                    }
                    // The first consumer handles emitted results and the second handles errors;
                    // the subscription starts the request.
                    Disposable disposable =
                            request
                                    .subscribe(new ContactCallbackDispatcher(viewModel, 18),
                                            new PasswordChangeHandler(viewModel));
                    // Keeping the Disposable in viewModel.disposables ties the running request to
                    // the view model's other subscriptions.
                    viewModel.disposables.add(disposable);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {

                    // Id 2 only forwards to notifyCompleted, and only when a view model is set.
                    viewModel.notifyCompleted();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordChangeViewModel viewModel = this.viewModel;
        java.lang.String viewModelUsername;
        java.lang.String viewModelConfirmPassword;
        java.lang.String viewModelLabelText;
        java.lang.String viewModelNewPassword;
        int viewModelSubmitStateViewVISIBLEViewGONE;
        int viewModelLabelTextViewVISIBLEViewGONE;
        int viewModelCanSubmitViewVISIBLEViewGONE;

        // 7 covers all three input bits. Example: with only submitState changed (flags 2), this
        // block runs, but 2 & 5 is 0, so the view-model values stay null and only
        // progressIndicator is updated below.
        if ((dirtyFlags & 7L) != 0) {
            // 5 means a view-model change or a full rebind; either one causes every plain field to
            // be re-read.
            long viewModelDirtyFlags = dirtyFlags & 5L;
            if (viewModelDirtyFlags != 0) {
                boolean viewModelLabelTextJavaLangObjectNull;
                boolean viewModelCanSubmit;
                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.username;
                    // read viewModel.oldPassword (the e-mail the recovery link carries)
                    viewModelLabelText = viewModel.oldPassword;
                    viewModelLabelTextJavaLangObjectNull = (viewModelLabelText) != (null);
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.confirmPassword;
                    // read viewModel.canSubmit()
                    viewModelCanSubmit = viewModel.canSubmit();
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.newPassword;
                }
                else {
                    viewModelLabelText = null;
                    viewModelNewPassword = null;
                    viewModelConfirmPassword = null;
                    viewModelUsername = null;
                    viewModelLabelTextJavaLangObjectNull = false;
                    viewModelCanSubmit = false;
                }
                // Bits 32/64 and 128/256 record which way labelText and canSubmit went, in the
                // local copy only; the view updates below test only 4, 5 and 7.
                if (viewModelDirtyFlags != 0) {
                    if (viewModelLabelTextJavaLangObjectNull) {
                        dirtyFlags |= 64L;
                    }
                    else {
                        dirtyFlags |= 32L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (viewModelCanSubmit) {
                        dirtyFlags |= 256L;
                    }
                    else {
                        dirtyFlags |= 128L;
                    }
                }
                // A non-null labelText shows oldPasswordLabel and a null one hides it with GONE.
                // canSubmit() true shows newPasswordInput, and false removes it from the layout.
                viewModelLabelTextViewVISIBLEViewGONE = ((viewModelLabelTextJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                viewModelCanSubmitViewVISIBLEViewGONE = ((viewModelCanSubmit) ? (View.VISIBLE) : (View.GONE));
            }
            else {
                viewModelLabelTextViewVISIBLEViewGONE = 0;
                viewModelLabelText = null;
                viewModelNewPassword = null;
                viewModelConfirmPassword = null;
                viewModelUsername = null;
                viewModelCanSubmitViewVISIBLEViewGONE = 0;
            }

            LiveData viewModelSubmitState = null;
            if (viewModel != null) {
                // read viewModel.submitState
                viewModelSubmitState = viewModel.submitState;
            }
            // Local field 1 is re-registered on the current submitState each pass, so replacing
            // the LiveData or the view model moves the observer to the new instance.
            updateLiveDataRegistration(1, viewModelSubmitState);

            // read viewModel.submitState.getValue()
            boolean viewModelSubmitStateGetValue = ViewDataBinding.safeUnbox(viewModelSubmitState != null ? (java.lang.Boolean) viewModelSubmitState.getValue() : null);
            // safeUnbox turns a null value, or a missing LiveData, into false, so
            // progressIndicator stays GONE until submitState holds true.
            if ((dirtyFlags & 7L) != 0) {
                if (viewModelSubmitStateGetValue) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            viewModelSubmitStateViewVISIBLEViewGONE = ((viewModelSubmitStateGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            viewModelLabelText = null;
            viewModelCanSubmitViewVISIBLEViewGONE = 0;
            viewModelLabelTextViewVISIBLEViewGONE = 0;
            viewModelSubmitStateViewVISIBLEViewGONE = 0;
            viewModelNewPassword = null;
            viewModelConfirmPassword = null;
            viewModelUsername = null;
        }
        // Only a full rebind attaches the text watchers and click listeners, so they are set once
        // rather than on every change.
        if ((dirtyFlags & 4L) != 0) {
            this.submitButton.setOnClickListener(this.completeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, oldPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, confirmPasswordListener);
            this.cancelButton.setOnClickListener(this.submitClickListener);
        }
        // TextViewBindingAdapter.setText leaves a field alone when its text already matches, so
        // pushing back a value that was just typed does not reset the field.
        if ((dirtyFlags & 5L) != 0) {
            this.oldPasswordLabel.setVisibility(viewModelLabelTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.oldPasswordLabel, viewModelLabelText);
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUsername);
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPassword);
            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelNewPassword);
            this.newPasswordInput.setVisibility(viewModelCanSubmitViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 7L) != 0) {
            // progressIndicator follows submitState on any change, including one where only the
            // LiveData fired.
            this.progressIndicator.setVisibility(viewModelSubmitStateViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: -1 before the constructor finishes, 4 after
            // invalidateAll, 0 right after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping bits 1 and 2. Bit 4 alone still makes
                // executeBindings re-read everything, since 4 & 5 and 4 & 7 are both non-zero.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel, and 1 is submitState
        // registered in executeBindings. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PasswordChangeViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PasswordChangeViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 1; any other property id returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubmitState(LiveData ViewModelSubmitState, int fieldId) {
        // A LiveData update arrives with field id 0, which sets bit 2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PasswordChangeViewModel ViewModel) {
        // Registers the new view model as local field 0 before storing it, so its change notices
        // reach onChangeViewModel. The method then marks bit 1 and schedules a rebind.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setViewModel((PasswordChangeViewModel) variable);
            return true;
        }
        return false;
    }
}

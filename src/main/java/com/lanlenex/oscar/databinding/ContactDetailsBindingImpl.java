/*
 * Binds a contact details screen to a ContactViewModel. It fills the name, numbers, email and
 * favourite text, shows the status and contact-type icons, and sets up five included round buttons
 * for call, message, auto-answer, manage and remote help. onFieldChange(), setProfileViewModel() and invalidateAll()
 * record changes as bits in mDirtyFlags. executeBindings() later reads and clears those bits and recomputes only
 * the values whose masks are hit. Bits 0x10 and 0x40 come from the view model, 0x80 means a full
 * rebind, and the constructor must end with invalidateAll() so that the first executeBindings() pass writes every view.
 */
package com.lanlenex.oscar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

public class ContactDetailsBindingImpl extends ProfileBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // For the root view in slot 0, lists the five included layouts: their names, the array
        // slots 10 to 14 they fill, and their layout ids, all within a 17-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.layouts[0] = new String[]{"button_round_with_title", "button_round_with_title", "button_round_with_title", "button_round_with_title", "button_with_icon"};
        sIncludes.indexes[0] = new int[]{10, 11, 12, 13, 14};
        sIncludes.layoutIds[0] = new int[]{R.layout.button_round_with_title, R.layout.button_round_with_title, R.layout.button_round_with_title, R.layout.button_round_with_title, R.layout.button_with_icon};
        // ivBack and ivMenu are found by id and take slots 15 and 16, the two slots after the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 15);
        sViewsWithIds.put(R.id.ivMenu, 16);
    }

    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll() replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;

    public ContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects all 17 views and included bindings into one array and hands it to the private
        // constructor, whose casts index it by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the ids 0 to 5 that onFieldChange() accepts.
        super(bindingComponent, root, 6
            , (ImageView) bindings[3], (TextView) bindings[9], (ButtonRoundWithTitleBinding) bindings[12], (ButtonRoundWithTitleBinding) bindings[13], (ButtonRoundWithTitleBinding) bindings[11], (com.lanlenex.oscar.databinding.ContactInfoBinding) bindings[14]
            , (ButtonRoundWithTitleBinding) bindings[10], (CircularImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[4]
            , (ImageView) bindings[15], (ImageView) bindings[16], (ConstraintLayout) bindings[0], (TextView) bindings[8], (ImageView) bindings[1]);

        // Plain tags on the bound views are cleared, while the root instead stores this binding
        // under the keyed tag R.id.dataBinding.
        avatarImage.setTag(null);
        nameText.setTag(null);
        // Each included button binding gets this binding assigned to its s field, and a null
        // include is skipped.
        ViewDataBinding autoAnswerBinding = callButton;
        if (autoAnswerBinding != null) {
            setContainedBinding(autoAnswerBinding);
        }
        ViewDataBinding manageBinding = messageButton;
        if (manageBinding != null) {
            setContainedBinding(manageBinding);
        }
        ViewDataBinding sendMessageBinding = videoButton;
        if (sendMessageBinding != null) {
            setContainedBinding(sendMessageBinding);
        }
        ViewDataBinding remoteHelpBinding = infoSection;
        if (remoteHelpBinding != null) {
            setContainedBinding(remoteHelpBinding);
        }
        ViewDataBinding callBinding = mailButton;
        if (callBinding != null) {
            setContainedBinding(callBinding);
        }
        photo.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        badgeOne.setTag(null);
        badgeTwo.setTag(null);
        rootLayout.setTag(null);
        statusText.setTag(null);
        statusIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit so the first executeBindings() pass writes every view, including the fixed
        // button resources.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a bit that another thread sets during
        // this pass stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContactViewModel profileViewModel = this.profileViewModel;
        // 0xd0 = 0x80 | 0x40 | 0x10, so the contact values are recomputed on a full rebind, on a
        // new view model, or on a field-2 change. Example: dirty 0x40 gives 0x40 here but 0 under
        // 0x90, so only the text and contact-type views refresh.
        long contactDirtyFlags = dirtyFlags & 0xd0L;
        Drawable callButtonDrawable = null;
        String profileViewModelAddToFav;
        String callButtonText;
        int statusOneVisibility;
        int remoteHelpVisibility;
        String profileViewModelContactName;
        String profileViewModelContactPhoneNumbersStr;
        int oscarContactVisibility;
        String profileViewModelContactEmail;
        int avatarVisibility;
        int statusZeroVisibility;
        int statusTwoVisibility;
        int adminButtonsVisibility;
        int phoneContactVisibility;
        if (contactDirtyFlags != 0L) {
            ContactItem profileViewModelContact;
            // A null view model or a null contact leaves every string null and every flag false.
            // The texts then clear, the favourite label becomes the add text, and the contact-type
            // views are hidden.
            if (profileViewModel != null) {
                profileViewModelContact = profileViewModel.contact;
            } else {
                profileViewModelContact = null;
            }
            boolean favourite;
            boolean oscarContact;
            boolean phoneContact;
            if (profileViewModelContact != null) {
                profileViewModelContactEmail = profileViewModelContact.getEmail();
                favourite = profileViewModelContact.isFavourite();
                profileViewModelContactName = profileViewModelContact.getName();
                profileViewModelContactPhoneNumbersStr = profileViewModelContact.getNumbers();
                oscarContact = profileViewModelContact.isOscarContact();
                phoneContact = profileViewModelContact.isPhoneContact();
            } else {
                profileViewModelContactEmail = null;
                profileViewModelContactName = null;
                profileViewModelContactPhoneNumbersStr = null;
                phoneContact = false;
                favourite = false;
                oscarContact = false;
            }
            if (contactDirtyFlags != 0L) {
                if (favourite) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (oscarContact) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (phoneContact) {
                    dirtyFlags |= 0x200L | 0x800000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x400000L;
                }
            }

            profileViewModelAddToFav = nameText.getResources().getString(favourite ? R.string.remove_from_fav_full : R.string.add_to_fav_full);
            // The Oscar marker keeps its space when hidden (INVISIBLE), while the numbers and
            // email collapse (GONE) for non-phone contacts. The avatar follows the phone flag, not
            // the Oscar flag.
            oscarContactVisibility = oscarContact ? View.VISIBLE : View.INVISIBLE;
            phoneContactVisibility = phoneContact ? View.VISIBLE : View.GONE;
            avatarVisibility = phoneContact ? View.VISIBLE : View.INVISIBLE;

            // 0x90 = 0x80 | 0x10, so the call button, status icons and admin buttons are
            // recomputed only on a full rebind or a new view model, never on a field-2 change
            // alone.
            long viewModelDirtyFlags = dirtyFlags & 0x90L;
            if (viewModelDirtyFlags != 0L) {
                boolean profileViewModelCanHaveAdmin;
                boolean statusTwo;
                boolean statusZero;
                boolean statusOne;
                boolean adminButtonsEnabled;
                if (profileViewModel != null && profileViewModelContact != null) {
                    // Oscar contacts get the video-call icon and label, and all other contacts get
                    // the phone-call ones.
                    int callIcon = profileViewModel.contact.isOscarContact() ? R.drawable.ic_videocam_white : R.drawable.ic_phone_call_white;
                    callButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), callIcon);
                    profileViewModelCanHaveAdmin = profileViewModel.canRequestAdmin();
                    // User status 0, 1 or 2 each light one status icon, and any other value leaves
                    // all three INVISIBLE.
                    statusTwo = profileViewModel.contact.getUserStatus() == 2;
                    statusZero = profileViewModel.contact.getUserStatus() == 0;
                    statusOne = profileViewModel.contact.getUserStatus() == 1;
                    int callText = profileViewModel.contact.isOscarContact() ? R.string.video_call : R.string.phone_call;
                    callButtonText = getRoot().getContext().getString(callText);
                    // Auto-answer and manage show only when the contact is an Oscar contact, can
                    // be administered, and has remote management enabled in preferences. Remote
                    // help depends only on canRequestAdmin().
                    adminButtonsEnabled = profileViewModel.contact.isOscarContact() && profileViewModel.contact.isCanAdmin() && profileViewModel.preferences.getConfig().isRemoteManagementEnabled();
                } else {
                    callButtonText = null;
                    statusOne = false;
                    statusTwo = false;
                    adminButtonsEnabled = false;
                    profileViewModelCanHaveAdmin = false;
                    statusZero = false;
                }
                if (viewModelDirtyFlags != 0L) {
                    if (profileViewModelCanHaveAdmin) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (statusTwo) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (statusZero) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (statusOne) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (adminButtonsEnabled) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                statusOneVisibility = statusOne ? View.VISIBLE : View.INVISIBLE;
                remoteHelpVisibility = profileViewModelCanHaveAdmin ? View.VISIBLE : View.GONE;
                statusZeroVisibility = statusZero ? View.VISIBLE : View.INVISIBLE;
                statusTwoVisibility = statusTwo ? View.VISIBLE : View.INVISIBLE;
                adminButtonsVisibility = adminButtonsEnabled ? View.VISIBLE : View.GONE;
            } else {
                // These zeros equal View.VISIBLE but are never applied. This branch runs only when
                // 0x90 is clear, and the setters below are gated by the same mask.
                callButtonText = null;
                adminButtonsVisibility = 0;
                remoteHelpVisibility = 0;
                statusTwoVisibility = 0;
                statusOneVisibility = 0;
                statusZeroVisibility = 0;
            }
        } else {
            // Reached when none of 0x10, 0x40 or 0x80 is set. These placeholders are never
            // written, because both setter blocks below need one of those bits.
            profileViewModelContactName = null;
            profileViewModelContactPhoneNumbersStr = null;
            callButtonText = null;
            profileViewModelAddToFav = null;
            profileViewModelContactEmail = null;
            adminButtonsVisibility = 0;
            remoteHelpVisibility = 0;
            statusTwoVisibility = 0;
            statusZeroVisibility = 0;
            avatarVisibility = 0;
            statusOneVisibility = 0;
            phoneContactVisibility = 0;
            oscarContactVisibility = 0;
        }

        // Each setter block uses the same mask as the computation that filled its values, so a
        // value is written only in the pass that computed it.
        if ((dirtyFlags & 0x90L) != 0L) {
            avatarImage.setVisibility(statusTwoVisibility);
            callButton.getRoot().setVisibility(adminButtonsVisibility);
            messageButton.getRoot().setVisibility(adminButtonsVisibility);
            infoSection.getRoot().setVisibility(remoteHelpVisibility);
            mailButton.setIconDrawable(callButtonDrawable);
            mailButton.setLabelText(callButtonText);
            badgeOne.setVisibility(statusZeroVisibility);
            badgeTwo.setVisibility(statusOneVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, profileViewModelAddToFav);
            photo.setVisibility(avatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, profileViewModelContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, profileViewModelContactPhoneNumbersStr);
            titleText.setVisibility(phoneContactVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, profileViewModelContactEmail);
            statusText.setVisibility(phoneContactVisibility);
            statusIcon.setVisibility(oscarContactVisibility);
        }
        // the fixed button resources are only set on a full rebind
        if ((dirtyFlags & 0x80L) != 0L) {
            // Only invalidateAll() sets 0x80, so these values stay as first written unless invalidateAll() runs again.
            // Send message is the only button marked selected.
            callButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.circe_green_phone));
            callButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_instant_call_white_48dp));
            callButton.setLabelText(getRoot().getResources().getString(R.string.auto_answer));
            messageButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.circe_grey_middle));
            messageButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_settings));
            messageButton.setLabelText(getRoot().getResources().getString(R.string.manage));
            videoButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.circle_blue));
            videoButton.setSelected(Boolean.TRUE);
            videoButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231399));
            videoButton.setLabelText(getRoot().getResources().getString(R.string.send_message));
            infoSection.setPrimaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_blue));
            infoSection.setSecondaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231467));
            infoSection.setSubtitle(getRoot().getResources().getString(R.string.request_remote_help));
            mailButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.circe_green_phone));
        }

        // Runs the bindings of all five button includes on every pass, after the setters above, whatever
        // bits were dirty.
        executeBindingsOn(mailButton);
        executeBindingsOn(videoButton);
        executeBindingsOn(callButton);
        executeBindingsOn(messageButton);
        executeBindingsOn(infoSection);

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (mailButton.hasPendingBindings()) {
            return true;
        }
        if (videoButton.hasPendingBindings()) {
            return true;
        }
        if (callButton.hasPendingBindings()) {
            return true;
        }
        if (messageButton.hasPendingBindings()) {
            return true;
        }
        if (infoSection.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x80L;
        }

        mailButton.invalidateAll();
        videoButton.invalidateAll();
        callButton.invalidateAll();
        messageButton.invalidateAll();
        infoSection.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4 : {
                ContactViewModel changedViewModel = (ContactViewModel) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                else if (fieldId == 2) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 5 : {
                com.lanlenex.oscar.databinding.ContactInfoBinding changedInfo = (com.lanlenex.oscar.databinding.ContactInfoBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setProfileViewModel(@androidx.annotation.Nullable ContactViewModel ProfileViewModel) {
        updateRegistration(4, ProfileViewModel);
        this.profileViewModel = ProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setProfileViewModel((ContactViewModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Base binding for a contact profile screen that stores its views and included child bindings as
 * public final fields. Four ButtonRoundWithTitleBinding children and one ContactInfoBinding sit
 * beside plain images, texts, a CircularImageView and a ConstraintLayout. Subclasses attach a
 * ContactViewModel through setProfileViewModel.
 */
package com.lanlenex.oscar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

/**
 * Binding for the profile layout with its included round buttons.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public static final int defaultId = 0;

    public final ImageView avatarImage;
    public final TextView nameText;
    public final ButtonRoundWithTitleBinding callButton;
    public final ButtonRoundWithTitleBinding messageButton;
    public final ButtonRoundWithTitleBinding videoButton;
    public final ContactInfoBinding infoSection;
    public final ButtonRoundWithTitleBinding mailButton;
    public final CircularImageView photo;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView badgeOne;
    public final ImageView badgeTwo;
    public final ImageView badgeThree;
    public final ImageView badgeFour;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final ImageView statusIcon;

    /**
     * Not assigned in this class; it stays null until a subclass sets it.
     */
    public ContactViewModel profileViewModel;

    public ProfileBinding(Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount, ImageView avatar, TextView name, ButtonRoundWithTitleBinding call, ButtonRoundWithTitleBinding message,
                             ButtonRoundWithTitleBinding video, ContactInfoBinding info, ButtonRoundWithTitleBinding mail,
                             CircularImageView photo,
                             TextView subtitleText,
                             TextView titleText,
                             ImageView badge1,
                             ImageView badge2,
                             ImageView badge3,
                             ImageView badge4,
                             ConstraintLayout buttonSection,
                             TextView statusText,
                             ImageView statusIcon


    ) {
        super(bindingComponent, root, localFieldCount);
        // Several parameters are stored under other names: avatar becomes avatarImage and name
        // becomes nameText. call, message, video and mail become callButton, messageButton,
        // videoButton and mailButton, and info becomes infoSection. badge1 to badge4 become
        // badgeOne to badgeFour, and buttonSection becomes rootLayout.
        this.avatarImage = avatar;
        this.nameText = name;
        this.callButton = call;
        this.messageButton = message;
        this.videoButton = video;
        this.infoSection = info;
        this.mailButton = mail;
        this.photo = photo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.badgeOne = badge1;
        this.badgeTwo = badge2;
        this.badgeThree = badge3;
        this.badgeFour = badge4;
        this.rootLayout = buttonSection;
        this.statusText = statusText;
        this.statusIcon = statusIcon;

    }

    /**
     * Sets the view model for this layout.
     */
    public abstract void setProfileViewModel(ContactViewModel ViewModel);

    /**
     * Inflates fragment_contact_mobile_detail through DataBindingUtil, which hands the root to the app's mapper.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_contact_mobile_detail, root, attachToRoot);
    }
}

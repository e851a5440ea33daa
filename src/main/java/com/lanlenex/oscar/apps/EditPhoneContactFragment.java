/*
 * An edit form for an existing contact that reuses the add-contact layout, with its title and
 * button text changed for editing. onAttach takes the BaseFragment services, the contact loader,
 * the repository and the preferences from the app component. onCreate reads the ContactItem from
 * the navigation arguments. onCreateView fills the phone, email and name fields from it, splitting
 * the stored display name into first and last names. Close and save are handled by external
 * listeners that receive this fragment.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.util.UserPreferences;

public class EditPhoneContactFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;
    public static final  int          DEFAULT_INT  = 0;
    public EditText                   phoneField;
    public EditText                   emailField;
    public EditText                   firstNameField;
    public EditText                   lastNameField;
    public ImageView                  closeButton;
    public Button                     saveButton;
    public TextView                   titleText;
    public com.lanlenex.oscar.db.model.ContactItem contact;
    public DeviceContactsLoader contactsLoader;
    public ContactRepository contactRepository;
    public UserPreferences sessionStore;
    /**
     * All of these must be set before onCreateView runs. sessionStore and userSettings both come
     * from userSettingsProvider.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        contactsLoader = appComponent.deviceContactsLoaderProvider.get();
        contactRepository = appComponent.contactRepositoryProvider.get();
        sessionStore = appComponent.userPreferencesProvider.get();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contact stays null without arguments, and onCreateView uses it without a check, so this
        // screen must be opened with a contact.
        if (getArguments() != null) {
            EditPhoneContactFragmentArgs args = EditPhoneContactFragmentArgs.fromBundle(getArguments());
            contact = args.getContact();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_phone_contact, container, false);
        titleText = view.findViewById(R.id.title);
        phoneField = view.findViewById(R.id.phone_number);
        emailField = view.findViewById(R.id.email);
        firstNameField = view.findViewById(R.id.first_name);
        lastNameField = view.findViewById(R.id.last_name);
        saveButton = view.findViewById(R.id.add_contact);
        closeButton = view.findViewById(R.id.close);
        // The layout is shared with adding a contact, so the title and button text are replaced
        // here.
        titleText.setText(R.string.edit_contact);
        saveButton.setText(R.string.save_contact);
        phoneField.setText(contact.getNumbers());
        String displayName = contact.getName();
        String firstName, lastName;
        // Splits at the last space, so "Mary Ann Smith" gives first name "Mary Ann" and last name
        // "Smith". A name with no space, or whose only space is at index 0, stays whole in the
        // first-name field with an empty last name.
        if(displayName.lastIndexOf(" ") > 0){
            firstName = displayName.substring(0, displayName.lastIndexOf(' '));
            lastName = displayName.substring(displayName.lastIndexOf(" ") + 1);
            // displayName now holds the first name, so a single setText below covers both
            // branches.
            displayName = firstName;
        } else {
            lastName = "";
        }
        firstNameField.setText(displayName);
        lastNameField.setText(lastName);
        emailField.setText(contact.getEmail());

        closeButton.setOnClickListener(new com.braintreepayments.api.b(this, 20));
        saveButton.setOnClickListener(new ClickDispatcher(this, 13));

        return view;
    }


}

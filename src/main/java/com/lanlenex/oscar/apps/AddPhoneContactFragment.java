/*
 * A form for adding a phone contact, with phone, email, first name and last name fields. onAttach
 * pulls the shared dependencies plus the device contacts loader from AppComponent. onCreate reads
 * an optional number from the navigation arguments. onCreateView binds the views, attaches the add
 * and close handlers and pre-fills the phone field with that number.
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

import androidx.annotation.Nullable;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;

public class AddPhoneContactFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;

    public EditText phoneInput;
    public EditText emailInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public DeviceContactsLoader contactsRepository;
    public Button addButton;
    public ImageView closeButton;

    /**
     * Stays null when the fragment has no arguments, and then the phone field keeps its layout
     * default.
     */
    public String initialPhone;

    @Override
    public void onAttach(Context context) {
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
        contactsRepository = appComponent.deviceContactsLoaderProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Read once in onCreate, so the value outlives the view and is applied again each time
            // onCreateView builds a new one.
            initialPhone = AddPhoneContactFragmentArgs.fromBundle(getArguments()).getNumber();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_phone_contact, container, false);
        phoneInput = v.findViewById(R.id.phone_number);
        emailInput = v.findViewById(R.id.email);
        firstNameInput = v.findViewById(R.id.first_name);
        lastNameInput = v.findViewById(R.id.last_name);
        addButton = v.findViewById(R.id.add_contact);
        closeButton = v.findViewById(R.id.close);

        addButton.setOnClickListener(new ClickDispatcher(this, 8));
        closeButton.setOnClickListener(new com.braintreepayments.api.b(this, 14));

        // Only a non-null number is written, so a recreated view starts again from initialPhone
        // rather than an empty field.
        if (initialPhone != null) {
            phoneInput.setText(initialPhone);
        }

        return v;
    }

    public static final int DEFAULT_FLAG = 0;
}

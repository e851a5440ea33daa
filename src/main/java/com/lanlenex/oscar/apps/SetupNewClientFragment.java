/*
 * Form with which a call centre operator sets up a new client account (email, password, first and
 * last name). create sends it to user/signup/client; the answer goes to androidx.room.v 22, which
 * on success saves the new client as an admin-manageable contact in clientRepository, pops this
 * screen and dismisses the progress dialog. Empty fields are marked and send nothing; a failed
 * request dismisses the progress dialog and shows the unknown error.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import io.reactivex.rxjava3.disposables.Disposable;

public class SetupNewClientFragment extends BaseFragment {
    public static final int FLAGS = 0;

    public LocalUserRepository clientRepository;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public Disposable createSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        clientRepository = ((AppComponent) getOscarApplication().appComponent).userRepository2Provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_new_client, container, false);
        emailInput = view.findViewById(R.id.email);
        passwordInput = view.findViewById(R.id.password);
        firstNameInput = view.findViewById(R.id.first_name);
        lastNameInput = view.findViewById(R.id.last_name);
        view.findViewById(R.id.back).setOnClickListener(this::popBackStackFromView);
        view.findViewById(R.id.create_btn).setOnClickListener(v -> create());
        return view;
    }

    public void create() {
        boolean complete = true;
        for (EditText input : new EditText[]{emailInput, passwordInput, firstNameInput, lastNameInput}) {
            if (input.getText().toString().trim().isEmpty()) {
                input.setError(getString(R.string.empty_field));
                complete = false;
            }
        }
        if (!complete) {
            return;
        }
        showPleaseWait();
        ApiRepository api = apiService;
        createSubscription = api.applySchedulers(api.apiService.setupClient(api.userSession.getCookie(),
                        emailInput.getText().toString().trim(), passwordInput.getText().toString(),
                        firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim()))
                .subscribe(new androidx.room.v(this, 22), error -> {
                    dismissProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        disposeIfNeeded(createSubscription);
        super.onDestroyView();
    }
}

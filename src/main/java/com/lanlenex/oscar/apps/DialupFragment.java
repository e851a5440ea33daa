/*
 * A phone keypad screen: digit and plus keys append to a read-only number field and play a
 * matching DTMF tone, erase removes the last character, and the call key passes the field's text
 * to startCall. onCreate creates the ToneGenerator and reads an optional number from the
 * navigation arguments. onCreateView binds the views and registers this fragment as the shared
 * click listener. If a number was passed, it fills the field and presses the call key at once.
 * Every keypad click goes through onClick, which matches the clicked view by identity against the
 * stored fields.
 */
package com.lanlenex.oscar.apps;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.helper.ClickAnimationListener;

public class DialupFragment extends AppIdFragment implements View.OnClickListener {
    public static final int DEFAULT_INT = 0;
    public View plusButton;
    public View key0;
    public View key1;
    public View key2;
    public View key3;
    public View key4;
    public View key5;
    public View key6;
    public View key7;
    public View key8;
    public View key9;
    public EditText numberField;
    public ToneGenerator toneGenerator;
    public TextView historyText;
    public View eraseButton;
    public ImageView callButton;
    public ImageButton closeButton;
    public View addContactButton;
    /**
     * Number from the navigation arguments. It is null when there are no arguments or they can't
     * be parsed, and then no call starts automatically; it is cleared once dialled, so a rebuilt
     * view does not call again.
     */
    public String initialNumber;

    @Override
    public String getScreenName() {
        // Screen name returned for this fragment. It is the same string onCreate logs as its
        // analytics event.
        return "Phone";
    }

    @Override
    public void onClick(final View view) {
        try {
            // Cuts off any tone still playing from the previous press before a new one starts, so
            // quick presses don't overlap.
            toneGenerator.stopTone();
            // Views are compared by reference, so each key field must hold the exact view that had
            // this fragment set as its click listener in onCreateView.
            if (view == key0) {
                numberField.append("0");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 100);
            } else if (view == key1) {
                numberField.append("1");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 100);
            } else if (view == key2) {
                numberField.append("2");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_2, 100);
            } else if (view == key3) {
                numberField.append("3");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_3, 100);
            } else if (view == key4) {
                numberField.append("4");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_4, 100);
            } else if (view == key5) {
                numberField.append("5");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_5, 100);
            } else if (view == key6) {
                numberField.append("6");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_6, 100);
            } else if (view == key7) {
                numberField.append("7");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_7, 100);
            } else if (view == key8) {
                numberField.append("8");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_8, 100);
            } else if (view == key9) {
                numberField.append("9");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_9, 100);
            } else if (view == plusButton) {
                numberField.append("+");
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 100);
            } else if (view == eraseButton) {
                // On an empty field erase does nothing. Otherwise delete(length - 1, length)
                // removes only the last character, so "5551" becomes "555".
                if (numberField.getText().length() > 0) {
                    numberField.getText().delete(numberField.getText().length() - 1, numberField.getText().length());
                }
            } else if (view == callButton) {
                // The text is passed as displayed, including any separators the formatting watcher
                // inserted.
                startCall(numberField.getText().toString(), null, null);

            } else if (view == closeButton) {
                Navigation.findNavController(getView()).navigateUp();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("Phone");
        // Created once per fragment instance on the music stream at maximum volume. onClick uses
        // it without a null check.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC,
                ToneGenerator.MAX_VOLUME);
        if (getArguments() != null) {
            DialupFragmentArgs args;
            try {
                // If fromBundle rejects the bundle with IllegalArgumentException, there is no
                // number and the screen opens empty instead of failing.
                args = DialupFragmentArgs.fromBundle(getArguments());
                initialNumber = args.getNumber();
            } catch (IllegalArgumentException e) {
                initialNumber = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialup, container, false);
        key0 = view.findViewById(R.id.dialup_num_0);
        key1 = view.findViewById(R.id.dialup_num_1);
        key2 = view.findViewById(R.id.dialup_num_2);
        key3 = view.findViewById(R.id.dialup_num_3);
        key4 = view.findViewById(R.id.dialup_num_4);
        key5 = view.findViewById(R.id.dialup_num_5);
        key6 = view.findViewById(R.id.dialup_num_6);
        key7 = view.findViewById(R.id.dialup_num_7);
        key8 = view.findViewById(R.id.dialup_num_8);
        key9 = view.findViewById(R.id.dialup_num_9);
        plusButton = view.findViewById(R.id.dialup_plus);
        numberField = view.findViewById(R.id.dialup_number_et);
        eraseButton = view.findViewById(R.id.dialup_call_erase);
        addContactButton = view.findViewById(R.id.add_contact);
        callButton = view.findViewById(R.id.dialup_call_action);
        closeButton = view.findViewById(R.id.close);
        historyText = view.findViewById(R.id.tv_history);

        // Without a SIM card the history entry is hidden.
        if (!OscarApplication.hasSimCard(getActivity())) {
            historyText.setVisibility(View.GONE);
        }

        androidx.activity.j.attachPressAnimation(eraseButton);
        historyText.setOnTouchListener(new ClickAnimationListener());

        androidx.activity.e.attachPressAnimation(closeButton);
        androidx.activity.j.attachPressAnimation(eraseButton);

        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        // historyText and addContactButton share DialupClickListener, told apart by the second
        // argument (0 or 1), and do not go through onClick.
        historyText.setOnClickListener(new DialupClickListener(this, 0));
        // A long press on erase goes to DialupLongClickListener, separate from the
        // single-character delete in onClick.
        eraseButton.setOnLongClickListener(new DialupLongClickListener(this));
        callButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        addContactButton.setOnClickListener(new DialupClickListener(this, 1));
        // TYPE_NULL keeps the soft keyboard closed, so the number can only be entered with the
        // on-screen keys.
        numberField.setInputType(InputType.TYPE_NULL);
        // Reformats the number as characters are appended, following the default locale's phone
        // conventions.
        numberField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // The text is set before performClick so the call key's onClick reads the prefilled
        // number. Opening the screen with a number therefore dials it right away.
        if (initialNumber != null) {
            numberField.setText(initialNumber);
            callButton.performClick();
            initialNumber = null;
        }

        return view;

    }

}

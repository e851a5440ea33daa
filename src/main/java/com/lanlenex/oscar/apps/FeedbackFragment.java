/*
 * A feedback form that sends the typed message to the API. Pressing send with a non-empty message
 * shows a non-cancelable loading dialog, URL-encodes the text as UTF-8, sends it with the current
 * auth token and hides the keyboard. The two handlers passed to subscribe receive the success or
 * the error. The subscription is kept in a field so onStop can dispose it.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedbackFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;
    public static final  int      DEFAULT_INT  = 0;
    public LoadingDialog      progressDialog2;
    public Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        final EditText feedbackMessage = view.findViewById(R.id.feedback_message);
        feedbackMessage.setHint(getStringById(R.string.feedback_hint));
        final Button sendButton = view.findViewById(R.id.button_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty message is ignored: nothing is sent and no dialog opens.
                if (feedbackMessage.getText().length() == 0) {
                    return;
                }

                progressDialog2 = new LoadingDialog(getActivity());
                progressDialog2.setMessage(getString(R.string.please_wait));
                // Back and outside touches can't dismiss the dialog, so it stays until code
                // dismisses it.
                progressDialog2.setCancelable(false);
                progressDialog2.setCanceledOnTouchOutside(false);
                progressDialog2.show();
                String encodedMessage;
                try {
                    // Percent-encodes the message, so "hi there!" becomes "hi+there%21". If the
                    // charset were rejected, an empty message would still be sent.
                    encodedMessage = URLEncoder.encode(feedbackMessage.getText().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encodedMessage = "";
                }
                // Each send overwrites disposable, so onStop only reaches the latest request.
                disposable = apiService.applySchedulers(
                                apiService.apiService.sendFeedBack(apiService.userSession.getCookie(), encodedMessage))
                        .subscribe(new androidx.room.v(FeedbackFragment.this, 14),
                                new androidx.core.app.b(FeedbackFragment.this, 17));

                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(feedbackMessage.getWindowToken(), 0);

            }
        });
        // In debug mode the keyboard is forced open and the message field focused as soon as the
        // view is created.
        if(OscarApplication.debugMode){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
            feedbackMessage.requestFocus();
        }
        RelativeLayout backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(new ClickDispatcher(this, 14));

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here ends a pending send once the screen stops, and its loading dialog is
        // closed since no callback will dismiss it.
        disposeIfNeeded(disposable);
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }
}

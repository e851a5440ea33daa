/*
 * Shows diagnostic details from the shared assistant controller: its language, its activation
 * keywords from remote config and a live transcript observed for the view's lifetime. If no
 * controller exists, only the footer reports that it is not initialized, and the transcript is not
 * observed. The save and close buttons are wired to listener objects.
 */
package com.lanlenex.oscar.apps.assistant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.databinding.AbstractOptionsBinding;

public class AssistantLogsFragment extends BaseFragment {
    public AssistantDialogController assistant;
    public AbstractOptionsBinding binding;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_logs, container, false);
        // The static instance is read once, when the view is created; it is null if the assistant
        // screen never created one or has released it.
        assistant = AssistantDialogController.instance;

        binding.saveButton.setOnClickListener(new ClickListener(this, 0));

        binding.closeButton.setOnClickListener(new ClickDispatcher(this, 25));

        if (assistant != null) {
            binding.bodyText.setText("Language: " + assistant.language);
            binding.titleText.setText(
                "Activation keyword: " + assistant.session.getConfig().getAssistantActivationKeywords());
        } else {
            binding.footerText.setText("Assistant is not initialized");
        }

        if (assistant != null) {
            assistant.transcript.lines.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 15));
        }

        return binding.getRoot();
    }
}

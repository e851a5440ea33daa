/*
 * Shows medications in a RecyclerView from the public medications list, which callers replace or
 * change directly; getItemCount follows its size. Each row shows a two-digit counter, the name, a
 * dose text and a repeat label. A click listener built from the holder and its medication is set
 * on the whole row. The MedicationListActions listener from the constructor is kept in a field.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.j6;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.Medication;

import java.util.ArrayList;
import java.util.List;

public class MedicationListAdapter extends RecyclerView.Adapter {
    public MedicationListActions listener;
    /**
     * Starts as an empty list, so a new adapter reports zero rows; changing the list does not
     * notify the RecyclerView by itself.
     */
    public List<Medication> medications = new ArrayList<>();

    public MedicationListAdapter(MedicationListActions listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.appcompat.app.u.inflate(parent,  R.layout.item_medication, parent, false);
        return new MedicationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicationViewHolder medicationHolder = (MedicationViewHolder) holder;
        Medication medication = medications.get(position);
        // A null entry is skipped without clearing the holder, so a recycled row keeps the
        // previous medication's texts.
        if (medication == null) {
            return;
        }
        // Position 0 shows 01 and position 11 shows 12; from position 99 on, the counter has three
        // digits.
        medicationHolder.counterView.setText(String.format("%02d", (position + 1)));
        medicationHolder.nameView.setText(medication.getName());
        String doseText = androidx.constraintlayout.widget.h.doseText(medicationHolder.doseView.getContext(), medication);
        medicationHolder.doseView.setText(doseText);
        Context context = medicationHolder.repeatView.getContext();
        String repeatTypeText;

        if(medication.getReminderType() == null) {
            repeatTypeText =
                    context.getString(R.string.medication_repetition_every_day);
        } else {
            repeatTypeText = EditMedicationFragment.repetitionText(context, medication.getReminderType(),
                    context.getString(R.string.medication_repetition_every_day));
        }

        medicationHolder.repeatView.setText(repeatTypeText);
        // Set on every bind so that a recycled row's click refers to the medication now bound to
        // it.
        medicationHolder.itemView.setOnClickListener(new j6(medicationHolder, medication, 15));
    }

    /**
     * Child views are looked up once per holder and reused by every bind.
     */
    public class MedicationViewHolder extends RecyclerView.ViewHolder {
        public TextView counterView;
        public TextView nameView;
        public TextView doseView;
        public TextView repeatView;

        public MedicationViewHolder(View itemView) {
            super(itemView);
            counterView = itemView.findViewById(R.id.counter);
            nameView = itemView.findViewById(R.id.name_value);
            doseView = itemView.findViewById(R.id.dose_value);
            repeatView = itemView.findViewById(R.id.repeat_value);
        }
    }

    public interface MedicationListActions {}
}

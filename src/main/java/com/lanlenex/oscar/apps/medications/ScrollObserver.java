/*
 * Scrolls one of a DailyMedicationsFragment's lists to each Integer position it observes. Type 0
 * moves medicationsList (the days) and any other type moves schedulesList (the weeks). The fragment's binding must already exist
 * when a value arrives, and a null value fails when it is unboxed for scrollToPosition.
 */
package com.lanlenex.oscar.apps.medications;

import androidx.lifecycle.Observer;

public final class ScrollObserver implements Observer {
    public final int type;

    public final DailyMedicationsFragment fragment;

    public ScrollObserver(DailyMedicationsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                DailyMedicationsFragment fragmentAux = this.fragment;
                Integer position = (Integer) value;
                fragmentAux.binding.medicationsList.scrollToPosition(position);
                return;
            }
            default: {
                DailyMedicationsFragment fragmentAux = this.fragment;
                Integer position = (Integer) value;
                fragmentAux.binding.schedulesList.scrollToPosition(position);
                return;
            }
        }
    }
}

/*
 * Handles a failed Rx stream on a RidesViewModel by posting a string resource through postError:
 * failed_to_load_rides for variant 0 and failed_to_create_ride for any other variant. The
 * Throwable is cast but never read, so every failure maps to the same message.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer {
    public final int variant;
    public final RidesViewModel viewModel;

    public ErrorMessageConsumer(RidesViewModel vm, int index) {
        this.variant = index;
        this.viewModel = vm;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                BaseViewModel vm = this.viewModel;
                Throwable th = (Throwable) obj;
                vm.postError(R.string.failed_to_load_rides);
                return;
            default:
                BaseViewModel vm2 = this.viewModel;
                Throwable th2 = (Throwable) obj;
                vm2.postError(R.string.failed_to_create_ride);
                return;
        }
    }
}

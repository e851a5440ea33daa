/*
 * Binds a RideTrackingViewModel to the ride detail layout, filling passenger, stations, start
 * time, estimated price and duration, and switching the no-ride message, the price button and the
 * price-entry controls between shown and hidden. Setting the view model, or a change to one of its
 * observed properties, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes those bits under the lock, clears them, and writes only the views whose mask overlaps
 * them. Clicks on the two buttons arrive as ClickCallback source ids 1 and 2 in
 * _internalCallbackOnClick, which reads the view model at click time.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;
import com.lanlenex.oscar.generated.callback.ClickCallback;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.DriverLocation;
import com.lanlenex.oscar.model.remote.EndRideRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.DateUtils;

import java.text.DecimalFormatSymbols;
import java.util.Date;

/**
 * Both the bound values and the click handling read the same viewModel field, so a view model
 * swapped by setViewModel takes effect for the next rebind and the next click alike.
 */
public class RideDetailBindingImpl extends SettingsDialogBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps layout ids of views that carry an id but no binding expression to their slots in the
     * bindings array; here slots 15 to 18.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag
    public long mDirtyFlags = -1L;
    // variables
    public final View.OnClickListener mCallback2;
    /**
     * mCallback1 goes on the price button and mCallback2 on the end-ride button, each carrying the
     * source id later switched on in _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.station_delimiter, 15);
        sViewsWithIds.put(R.id.start_time_title, 16);
        sViewsWithIds.put(R.id.estimated_price_title, 17);
        sViewsWithIds.put(R.id.duration_title, 18);
    }

    public RideDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array: the root at slot 0, bound views at 1 to 14 and the
        // id-only views at 15 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private RideDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observable slot, 0, which holds the view model;
        // each cast takes a view from its slot in the order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (NumberPicker) bindings[11]
            , (NumberPicker) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (Button) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (ImageView) bindings[15]
            , (TextView) bindings[2]
            );
        // The tags held the markers mapBindings used to find these views; they are cleared once
        // the views are captured.
        this.titleView.setTag(null);
        this.confirmButton.setTag(null);
        this.hoursLabel.setTag(null);
        this.minutesLabel.setTag(null);
        this.hourPicker.setTag(null);
        this.minutePicker.setTag(null);
        this.dateLabel.setTag(null);
        this.timeLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.durationLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.numbersLabel.setTag(null);
        this.cancelButton.setTag(null);
        this.statusLabel.setTag(null);
        this.infoLabel.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets it be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Marks everything dirty so the first executeBindings writes every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so this one bit forces all
                // views to be written; assigning instead of ORing is harmless because 0x10 already
                // covers the other bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has views to write.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(RideTrackingViewModel ViewModel) {
        // Moves the observer in slot 0 to the new view model, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other localFieldId returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RideTrackingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids 5, 6 and 7 map to dirty bits 0x2, 0x4 and 0x8; any other id returns false, so a
     * change to an unobserved property causes no rebind.
     */
    private boolean onChangeViewModel(RideTrackingViewModel ViewModel, int fieldId) {
        // field 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flags: 0x1 view model, 0x2/0x4/0x8 its observed fields, 0x10 first binding
        RideTrackingViewModel viewModel = this.viewModel;
        // Starts at 0 (View.VISIBLE) because the hasPrice branch only ever overwrites it with 8
        // (View.GONE).
        int hasPriceVisibility = 0;
        String passengerData;
        String startTime;
        String decimalSeparator;
        String toStationTitle;
        String fromStationTitle;
        String estimatedPrice;
        int noRideVisibility;
        int priceButtonVisibility;
        String duration;
        // 0x1f is the union of all five bits; when none is set every value stays null or 0, and no
        // setter below runs because each guard is a subset of 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The ride texts, the price text and the no-ride message depend only on the view model
            // reference (0x1) or the first pass (0x10), not on the three observed properties.
            long viewModelFlags = dirtyFlags & 0x11L;
            // Stays 1 unless the price button must be hidden, in which case it is cleared to 0.
            int showPriceButton = 1;
            if (viewModelFlags != 0) {
                Double price;
                boolean hasRide;
                if (viewModel != null) {
                    // Without a ride each text is the empty string, so the views are blanked
                    // instead of keeping an earlier ride's values.
                    passengerData = !viewModel.hasRide() ? "" : viewModel.ride.getPassenger().getPassengerData(viewModel.getApplication());
                    if (!viewModel.hasRide()) {
                        startTime = "";
                    } else {
                        // Prefers the actual start time; a ride that has not started shows its
                        // planned start.
                        Date startedAt = viewModel.ride.getStartedAt();
                        startTime = DateUtils.formatDate(startedAt == null ? viewModel.ride.getPlannedStartAt() : startedAt,
                                true);
                    }
                    // Without a ride the price is 0.0, so the price format still receives a
                    // number.
                    price = viewModel.hasRide() ? viewModel.ride.getEstimatedPrice() : 0.0;
                    // Taken from the default locale, for example ',' under many European locales
                    // and '.' under US English.
                    decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
                    // A station title needs both a ride and a non-null station; otherwise it is
                    // empty.
                    toStationTitle = viewModel.hasRide() && viewModel.ride.getToStation() != null ? viewModel.ride.getToStation().getTitle() : "";
                    hasRide = viewModel.hasRide();
                    fromStationTitle = viewModel.hasRide() && viewModel.ride.getFromStation() != null ? viewModel.ride.getFromStation().getTitle() : "";
                } else {
                    // With no view model every text is null and hasRide is false, so the no-ride
                    // message is shown.
                    hasRide = false;
                    fromStationTitle = null;
                    price = null;
                    decimalSeparator = null;
                    toStationTitle = null;
                    passengerData = null;
                    startTime = null;
                }
                if (viewModelFlags != 0) {
                    dirtyFlags |= hasRide ? 0x40L : 0x20L;
                }
                // price goes in as a format argument of R.string.price_in_czech_koruna; it is null
                // when there is no view model.
                estimatedPrice = hoursLabel.getResources().getString(R.string.price_in_czech_koruna, price);
                // 8 is View.GONE and 0 is View.VISIBLE: the no-ride message hides exactly when a
                // ride exists.
                noRideVisibility = hasRide ? 8 : 0;
            } else {
                noRideVisibility = 0;
                fromStationTitle = null;
                estimatedPrice = null;
                decimalSeparator = null;
                toStationTitle = null;
                passengerData = null;
                startTime = null;
            }
            // Duration is recomputed for the view model bit, the first pass or the observed
            // property 0x2.
            if ((dirtyFlags & 0x13L) != 0) {
                // No view model gives a null argument, a view model without a ride gives "0",
                // otherwise the ride's minutes, for example 25 becomes "25" in the time_in_mins
                // format.
                String durationMins = viewModel != null ? viewModel.hasRide() ? String.valueOf(viewModel.ride.getDurationMins()) : "0" : null;
                duration = titleView.getResources().getString(R.string.time_in_mins, durationMins);
            } else {
                duration = null;
            }
            long priceButtonFlags = dirtyFlags & 0x15L;
            if (priceButtonFlags != 0) {
                // The button is shown only with a view model that has a ride and no price yet; for
                // example, a ride with hasPrice false keeps showPriceButton at 1 and visibility 0.
                if (viewModel == null || !viewModel.hasRide() || viewModel.hasPrice()) {
                    showPriceButton = 0;
                }
                if (priceButtonFlags != 0) {
                    dirtyFlags |= showPriceButton != 0 ? 0x100L : 0x80L;
                }
                if (showPriceButton == 0) {
                    priceButtonVisibility = 8;
                } else {
                    priceButtonVisibility = 0;
                }
            } else {
                priceButtonVisibility = 0;
            }
            // The price-entry controls follow the observed property 0x8 in addition to the view
            // model and first-pass bits.
            long hasPriceFlags = dirtyFlags & 0x19L;
            if (hasPriceFlags != 0) {
                boolean hasPrice;
                if (viewModel != null) {
                    hasPrice = viewModel.hasPrice();
                } else {
                    hasPrice = false;
                }
                if (hasPriceFlags != 0) {
                    dirtyFlags |= hasPrice ? 0x400L : 0x200L;
                }
                // No price, including no view model, hides the controls with 8.
                if (!hasPrice) {
                    hasPriceVisibility = 8;
                }
            }
        } else {
            hasPriceVisibility = 0;
            noRideVisibility = 0;
            priceButtonVisibility = 0;
            fromStationTitle = null;
            estimatedPrice = null;
            decimalSeparator = null;
            toStationTitle = null;
            passengerData = null;
            startTime = null;
            duration = null;
        }
        // Each guard repeats the mask its value was computed under, so a view is written only when
        // its value was actually computed in this pass.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, duration);
        }
        // Listeners are attached only on the first pass; later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.confirmButton.setVisibility(priceButtonVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.hoursLabel, estimatedPrice);
            TextViewBindingAdapter.setText(this.timeLabel, fromStationTitle);
            // The no-ride message's visibility is set alongside the texts because all of them
            // derive from the view model bit.
            this.durationLabel.setVisibility(noRideVisibility);
            TextViewBindingAdapter.setText(this.nameLabel, passengerData);
            // numbersLabel gets its text here and its visibility in the 0x19 block below.
            TextViewBindingAdapter.setText(this.numbersLabel, decimalSeparator);
            TextViewBindingAdapter.setText(this.statusLabel, startTime);
            TextViewBindingAdapter.setText(this.infoLabel, toStationTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // All six price-entry views share one visibility value, so the section appears or
            // disappears as a whole.
            this.minutesLabel.setVisibility(hasPriceVisibility);
            this.hourPicker.setVisibility(hasPriceVisibility);
            this.minutePicker.setVisibility(hasPriceVisibility);
            this.dateLabel.setVisibility(hasPriceVisibility);
            this.numbersLabel.setVisibility(hasPriceVisibility);
            this.cancelButton.setVisibility(hasPriceVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 is the price button and 2 the end-ride button; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Does nothing when there is no view model or its ride is null.
                RideTrackingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Ride ride = viewModel.ride;
                    if (ride != null) {
                        ApiRepository apiRepository = viewModel.networkClient;
                        String id = ride.getId();
                        double totalPrice = ride.getTotalPrice();
                        DriverLocation endLocation = ride.getEndLocation();
                        EndRideRequest request = new EndRideRequest(totalPrice, endLocation);
                        // The endRide call receives the session cookie, the ride id
                        // and a request built from the ride's total price and end location;
                        // applySchedulers wraps the call before subscribe registers the two
                        // callbacks, each built from the view model and a fixed number.
                        apiRepository.applySchedulers(apiRepository.apiService.endRide(apiRepository.userSession.getCookie(), id, request))
                                .subscribe(new ContactCallbackDispatcher(viewModel, 20),
                                new ForwardingCallback(viewModel, 17));
                    }
                }
            }
        } else {
            RideTrackingViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // The price button only posts Boolean.TRUE to the view model's priceUpdated; it
                // makes no network call.
                viewModel.priceUpdated.postEvent(Boolean.TRUE);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setViewModel((RideTrackingViewModel) variable);
            return true;
        }
        return false;
    }
}

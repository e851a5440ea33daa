/*
 * Builds the navigation action from the taxi dashboard to the new ride screen, carrying one ride
 * argument that may be null. fromRide creates it and getArguments packs the ride into a Bundle for
 * the navigation library. equals and hashCode compare actions by that ride.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.j;
import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class TaxiDashboardDirections {

    public static TaxiDashboardToNewRideAction fromRide(Ride ride) {
        // There is no null check here, so a null ride is stored and later written to the Bundle as
        // null.
        return new TaxiDashboardToNewRideAction(ride);
    }

    public static class TaxiDashboardToNewRideAction implements NavDirections {
        public final HashMap arguments;

        public TaxiDashboardToNewRideAction(Ride ride) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // The key is always stored, even for a null ride, so getArguments always writes a ride
            // entry.
            hashMap.put("ride", ride);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || TaxiDashboardToNewRideAction.class != object.getClass()) {
                return false;
            }
            TaxiDashboardToNewRideAction that = (TaxiDashboardToNewRideAction) object;
            if (this.arguments.containsKey("ride") != that.arguments.containsKey("ride")) {
                return false;
            }
            if (getRide() != null) {
                // Rides are compared with Ride.equals, and two null rides count as equal.
                if (!getRide().equals(that.getRide())) return false;
            } else if (that.getRide() != null) return false;
            return true;
        }

        @Override
        public int getActionId() {
            return R.id.action_taxiDashboard_to_newRide;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("ride")) {
                Ride ride = (Ride) this.arguments.get("ride");
                // The test is on the Ride class, not on the value, and a null ride always takes
                // this branch. A Parcelable Ride is parcelled, else a Serializable one is
                // serialized, else an exception is thrown.
                if (Parcelable.class.isAssignableFrom(Ride.class) || ride == null) {
                    bundle.putParcelable("ride", (Parcelable) Parcelable.class.cast(ride));
                } else if (Serializable.class.isAssignableFrom(Ride.class)) {
                    bundle.putSerializable("ride", (Serializable) Serializable.class.cast(ride));
                } else {
                    throw new UnsupportedOperationException(j.appendClassName(Ride.class, new StringBuilder(),
                            " must implement Parcelable or Serializable or must be an Enum."));
                }
            }
            return bundle;
        }

        public Ride getRide() {
            return (Ride) this.arguments.get("ride");
        }

        @Override
        public int hashCode() {
            // The ride's hash is passed with the action id, and a null ride counts as 0, so
            // actions equal by ride also hash alike.
            return a0.hashStep(getRide() != null ? getRide().hashCode() : 0, 31, 31, R.id.action_taxiDashboard_to_newRide);
        }

        @Override
        public String toString() {
            return ActionStringBuilders.startWith("ActionTaxiDashboardToNewRide(actionId=",
                    R.id.action_taxiDashboard_to_newRide, "){ride=").append(getRide()).append("}").toString();
        }
    }
}

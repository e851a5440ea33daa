/*
 * Holds one ride as the app receives it. Gson fills the fields, and @SerializedName maps JSON keys
 * such as "_id", "customer", "from", "destination", "price", "startedGPS" and "stoppedGPS" onto
 * fields with different names. The timestamp fields drive the status checks: isCancelled,
 * isFinished and isStarted only test for null, getType turns them into a RideListItem type, and
 * isStartsSoon works from plannedStartAt. The Parcel constructor and writeToParcel are a pair that
 * must handle the same fields in the same order, while equals, hashCode and toString cover every
 * field.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.e;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.apps.rides.RideListItem;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.DriverLocation;

import java.util.Calendar;
import java.util.Date;

/**
 * Model for a ride
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Ride implements Parcelable, RideListItem {
    // Minutes taken off plannedStartAt in isStartsSoon to set where the starts-soon window opens.
    private static final int FIFTEEN_MINS = 15;
    @SerializedName("_id")
    private String id;
    @SerializedName("customer")
    private Passenger passenger;
    private String driverID;
    private String createdBy;
    private Date createdAt;
    private String currency;

    @SerializedName("from")
    private TaxiStation fromStation;
    @SerializedName("destination")
    private TaxiStation toStation;
    private int driverRating;
    private double estimatedPrice;
    // Boxed so a missing JSON price stays null, unlike estimatedPrice, which defaults to 0.0. The
    // Parcel code keeps that null by writing a marker byte first.
    @SerializedName("price")
    private Double totalPrice;

    private Date finishedAt;
    private Date plannedStartAt;
    private Date startedAt;
    private Date cancelledAt;
    private String cancelledBy;
    private int durationMins;
    private boolean endedInApp;
    @SerializedName("startedGPS")
    private DriverLocation startLocation;
    @SerializedName("stoppedGPS")
    private DriverLocation endLocation;

    // Gson uses this no-argument constructor when it is present, so every field starts as null,
    // zero or false.
    public Ride() {
    }

    // Reads fields in exactly the order writeToParcel writes them, and a change to one without the
    // other shifts every later value. The passenger and both stations come back from their JSON
    // form, and each Date as a Serializable.
    public Ride(Parcel in) {
        id = in.readString();
        passenger = JsonMapper.fromJson(in.readString(), Passenger.class);
        driverID = in.readString();
        createdBy = in.readString();
        createdAt = (Date) in.readSerializable();
        currency = in.readString();
        fromStation = JsonMapper.fromJson(in.readString(), TaxiStation.class);
        toStation = JsonMapper.fromJson(in.readString(), TaxiStation.class);
        driverRating = in.readInt();
        estimatedPrice = in.readDouble();
        // A marker byte of 0 means writeToParcel saw a null totalPrice and wrote no double after
        // it. Any other value means a double follows.
        if (in.readByte() == 0) {
            totalPrice = null;
        } else {
            totalPrice = in.readDouble();
        }
        finishedAt = (Date) in.readSerializable();
        plannedStartAt = (Date) in.readSerializable();
        startedAt = (Date) in.readSerializable();
        cancelledAt = (Date) in.readSerializable();
        cancelledBy = in.readString();
        durationMins = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false.
        endedInApp = in.readByte() != 0;
        // The DriverLocation class loader lets the Parcel find that Parcelable type when it reads
        // it back.
        startLocation = in.readParcelable(DriverLocation.class.getClassLoader());
        endLocation = in.readParcelable(DriverLocation.class.getClassLoader());
    }

    // Required by the Parcelable contract so Android can rebuild a Ride from a Parcel or allocate
    // an array of rides.
    public static final Creator<Ride> CREATOR = new Creator<Ride>() {
        @Override
        public Ride createFromParcel(Parcel in) {
            return new Ride(in);
        }

        @Override
        public Ride[] newArray(int size) {
            return new Ride[size];
        }
    };

    // Two rides are equal only when every field matches, with null matching null. The primitive
    // double goes through Double.compare, so NaN equals NaN and 0.0 differs from -0.0. A field
    // added to the class must be added here and in hashCode together.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Ride ride = (Ride) o;
        if (driverRating != ride.driverRating) return false;
        if (Double.compare(ride.estimatedPrice, estimatedPrice) != 0) return false;
        if (durationMins != ride.durationMins) return false;
        if (endedInApp != ride.endedInApp) return false;
        if (id != null ? !id.equals(ride.id) : ride.id != null) return false;
        if (passenger != null ? !passenger.equals(ride.passenger) : ride.passenger != null)
            return false;
        if (driverID != null ? !driverID.equals(ride.driverID) : ride.driverID != null)
            return false;
        if (createdBy != null ? !createdBy.equals(ride.createdBy) : ride.createdBy != null)
            return false;
        if (createdAt != null ? !createdAt.equals(ride.createdAt) : ride.createdAt != null)
            return false;
        if (currency != null ? !currency.equals(ride.currency) : ride.currency != null) return false;
        if (fromStation != null ? !fromStation.equals(ride.fromStation) : ride.fromStation != null)
            return false;
        if (toStation != null ? !toStation.equals(ride.toStation) : ride.toStation != null)
            return false;
        if (totalPrice != null ? !totalPrice.equals(ride.totalPrice) : ride.totalPrice != null)
            return false;
        if (finishedAt != null ? !finishedAt.equals(ride.finishedAt) : ride.finishedAt != null)
            return false;
        if (plannedStartAt != null ? !plannedStartAt.equals(ride.plannedStartAt) : ride.plannedStartAt != null)
            return false;
        if (startedAt != null ? !startedAt.equals(ride.startedAt) : ride.startedAt != null)
            return false;
        if (cancelledAt != null ? !cancelledAt.equals(ride.cancelledAt) : ride.cancelledAt != null)
            return false;
        if (cancelledBy != null ? !cancelledBy.equals(ride.cancelledBy) : ride.cancelledBy != null)
            return false;
        if (startLocation != null ? !startLocation.equals(ride.startLocation) : ride.startLocation != null)
            return false;
        return endLocation != null ? endLocation.equals(ride.endLocation) : ride.endLocation == null;

    }

    public Date getCancelledAt() {
        return cancelledAt;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDriverID() {
        return driverID;
    }

    public int getDriverRating() {
        return driverRating;
    }

    public int getDurationMins() {
        return durationMins;
    }

    public DriverLocation getEndLocation() {
        return endLocation;
    }

    public double getEstimatedPrice() {
        return estimatedPrice;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public TaxiStation getFromStation() {
        return fromStation;
    }

    public String getId() {
        return id;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public Date getPlannedStartAt() {
        return plannedStartAt;
    }

    public DriverLocation getStartLocation() {
        return startLocation;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public TaxiStation getToStation() {
        return toStation;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    // Cancelled wins over finished, and finished wins over the default. A ride with both
    // cancelledAt and finishedAt set returns 5, one with only finishedAt returns 4, and one with
    // neither returns 2, whether or not it has started.
    @Override
    public int getType() {
        return isCancelled() ? 5 : isFinished() ? 4 : 2;
    }

    // Hashes the same fields that equals compares, so equal rides get equal hashes. A null id
    // seeds the result with 42 instead of 0, and each step multiplies by 31 before adding the next
    // field's hash.
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 42;
        result = 31 * result + (passenger != null ? passenger.hashCode() : 0);
        result = 31 * result + (driverID != null ? driverID.hashCode() : 0);
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (fromStation != null ? fromStation.hashCode() : 0);
        result = 31 * result + (toStation != null ? toStation.hashCode() : 0);
        result = 31 * result + driverRating;
        // Folds the double's 64 bits into an int by XORing the high half onto the low half, the
        // same mix Double.hashCode uses.
        long temp = Double.doubleToLongBits(estimatedPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (finishedAt != null ? finishedAt.hashCode() : 0);
        result = 31 * result + (plannedStartAt != null ? plannedStartAt.hashCode() : 0);
        result = 31 * result + (startedAt != null ? startedAt.hashCode() : 0);
        result = 31 * result + (cancelledAt != null ? cancelledAt.hashCode() : 0);
        result = 31 * result + (cancelledBy != null ? cancelledBy.hashCode() : 0);
        result = 31 * result + durationMins;
        result = 31 * result + (endedInApp ? 1 : 0);
        result = 31 * result + (startLocation != null ? startLocation.hashCode() : 0);
        result = 31 * result + (endLocation != null ? endLocation.hashCode() : 0);
        return result;
    }

    // Only the presence of a cancellation time counts; cancelledBy is not checked.
    public boolean isCancelled() {
        return getCancelledAt() != null;
    }

    public boolean isEndedInApp() {
        return endedInApp;
    }

    public boolean isFinished() {
        return finishedAt != null;
    }

    public boolean isStarted() {
        return startedAt != null;
    }

    // True when the ride has not started, has a planned start, and the value from
    // e.currentTimeMillis() is past the planned start minus fifteen minutes. For a plannedStartAt
    // of 10:00 the threshold is 09:45 in epoch milliseconds. Once the compared value passes it, the
    // result stays true, even after 10:00, for as long as startedAt is null, since there is no
    // upper bound.
    public boolean isStartsSoon() {
        final boolean isReady = !isStarted() && plannedStartAt != null;
        if (!isReady) return false;

        final long now = e.currentTimeMillis();
        // Calendar does the minute arithmetic on its own copy of the time, so plannedStartAt is
        // left unchanged.
        final Calendar start = Calendar.getInstance();
        start.setTime(plannedStartAt);
        start.add(Calendar.MINUTE, -FIFTEEN_MINS);

        return (now > start.getTimeInMillis());
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDriverID(String driverID) {
        this.driverID = driverID;
    }

    public void setDriverRating(int driverRating) {
        this.driverRating = driverRating;
    }

    public void setDurationMins(int durationMins) {
        this.durationMins = durationMins;
    }

    public void setEndLocation(DriverLocation endLocation) {
        this.endLocation = endLocation;
    }

    // Converts the map coordinate with DriverLocation.createFromLatLng and replaces any earlier
    // end location.
    public void setEndLocation(LatLng endLocation) {
        this.endLocation = DriverLocation.createFromLatLng(endLocation);
    }

    public void setEndedInApp(boolean endedInApp) {
        this.endedInApp = endedInApp;
    }

    public void setEstimatedPrice(double estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setFromStation(TaxiStation fromStation) {
        this.fromStation = fromStation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void setPlannedStartAt(Date plannedStartAt) {
        this.plannedStartAt = plannedStartAt;
    }

    public void setStartLocation(DriverLocation startLocation) {
        this.startLocation = startLocation;
    }

    // Same conversion as the LatLng overload of setEndLocation, applied to the start point.
    public void setStartLocation(LatLng startLocation) {
        this.startLocation = DriverLocation.createFromLatLng(startLocation);
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public void setToStation(TaxiStation toStation) {
        this.toStation = toStation;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "Ride{" +
                "id='" + id + '\'' +
                ", passenger=" + passenger +
                ", driverID='" + driverID + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdAt=" + createdAt +
                ", currency='" + currency + '\'' +
                ", fromStation=" + fromStation +
                ", toStation=" + toStation +
                ", driverRating=" + driverRating +
                ", estimatedPrice=" + estimatedPrice +
                ", totalPrice=" + totalPrice +
                ", finishedAt=" + finishedAt +
                ", plannedStartAt=" + plannedStartAt +
                ", startedAt=" + startedAt +
                ", cancelledAt=" + cancelledAt +
                ", cancelledBy='" + cancelledBy + '\'' +
                ", durationMins=" + durationMins +
                ", endedInApp=" + endedInApp +
                ", startLocation=" + startLocation +
                ", endLocation=" + endLocation +
                '}';
    }

    // No file descriptors are written, so the contents flag is 0.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes every field, the passenger and both stations as JSON. The order here is the order the
    // Parcel constructor reads them back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(JsonMapper.toJson(passenger));
        dest.writeString(driverID);
        dest.writeString(createdBy);
        dest.writeSerializable(createdAt);
        dest.writeString(currency);
        dest.writeString(JsonMapper.toJson(fromStation));
        dest.writeString(JsonMapper.toJson(toStation));
        dest.writeInt(driverRating);
        dest.writeDouble(estimatedPrice);
        // A presence byte comes before totalPrice because Parcel has no nullable double.
        if (totalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalPrice);
        }
        dest.writeSerializable(finishedAt);
        dest.writeSerializable(plannedStartAt);
        dest.writeSerializable(startedAt);
        dest.writeSerializable(cancelledAt);
        dest.writeString(cancelledBy);
        dest.writeInt(durationMins);
        dest.writeByte((byte) (endedInApp ? 1 : 0));
        dest.writeParcelable(startLocation, flags);
        dest.writeParcelable(endLocation, flags);
    }
}

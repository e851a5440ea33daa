/*
 * Represents a ride passenger with identity, contact details, address and remaining taxi rides,
 * built either by Gson or from a ContactItem. Its display text is the full name, optionally
 * followed by the senior card id in parentheses. equals and hashCode both cover all eight fields
 * through java.util.Objects, so they stay consistent even when fields hold nulls.
 */
package com.lanlenex.oscar.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.Address;

import java.util.Objects;

public class Passenger {

    private String id;

    @SerializedName("seniorCardId")
    private String seniorCardId;

    private String first;

    private String last;

    private String avatarUrl;

    private String email;

    /**
     * Boxed Integer, so it can be null as well as zero. equals and hashCode handle the null case
     * through Objects.
     */
    private Integer remainingTaxiRides;

    private Address address;

    /**
     * Copies id, names, image, email, address and ride count from the contact. seniorCardId is
     * never set here and stays null, so getPassengerData shows only the name for such a passenger.
     */
    public static Passenger createFromContactItem(ContactItem contactItem) {
        Passenger passenger = new Passenger();
        passenger.setId(contactItem.getId());
        passenger.setFirst(contactItem.getFirstName());
        passenger.setLast(contactItem.getLastName());
        passenger.setAvatarUrl(contactItem.getImage());
        passenger.setEmail(contactItem.getEmail());
        passenger.setAddress(contactItem.getAddress());
        passenger.setRemainingTaxiRides(contactItem.getRemainingTaxiRides());
        return passenger;
    }

    /**
     * Appends the card id in parentheses only when it is non-null. For example, "A B" with "123"
     * gives "A B (123)", and "A B" with null gives just "A B". An empty card id still appends "
     * ()".
     */
    public static String getPassengerData(String fullName, String seniorCardId) {
        StringBuilder passengerData = new StringBuilder(fullName);
        if (seniorCardId != null) {
            passengerData.append(" (").append(seniorCardId).append(")");
        }

        return passengerData.toString();
    }

    public Address getAddress() {
        return address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst() {
        return first;
    }

    /**
     * Joins the two parts with a single space. A null part prints as "null", so first "A" with
     * last null gives "A null".
     */
    public String getFullName() {
        return this.first + " " + this.last;
    }

    public String getId() {
        return this.id;
    }

    public String getLast() {
        return last;
    }

    /**
     * Builds the same text as the static overload, from getFullName and the stored seniorCardId.
     */
    public String getPassengerData(Context context) {
        return getPassengerData(getFullName(), seniorCardId);
    }


    public Integer getRemainingTaxiRides() {
        return remainingTaxiRides;
    }

    public String getSeniorCardId() {
        return seniorCardId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Passenger passenger = (Passenger) o;
        // Compares all eight fields null-safely, so two passengers with the same id but different
        // contact details are not equal.
        return Objects.equals(id, passenger.id) && Objects.equals(seniorCardId,
                passenger.seniorCardId) && Objects.equals(first, passenger.first) && Objects.equals(last, passenger.last) && Objects.equals(avatarUrl, passenger.avatarUrl) && Objects.equals(email, passenger.email) && Objects.equals(remainingTaxiRides, passenger.remainingTaxiRides) && Objects.equals(address, passenger.address);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields equals compares, keeping equal passengers in the same hash
        // bucket.
        return Objects.hash(id, seniorCardId, first, last, avatarUrl, email, remainingTaxiRides, address);
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setRemainingTaxiRides(Integer remainingTaxiRides) {
        this.remainingTaxiRides = remainingTaxiRides;
    }

    public void setSeniorCardId(String seniorCardId) {
        this.seniorCardId = seniorCardId;
    }

    @Override
    public String toString() {
        return "Passenger{" +
                "id='" + id + '\'' +
                ", seniorCardId='" + seniorCardId + '\'' +
                ", first='" + first + '\'' +
                ", last='" + last + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", email='" + email + '\'' +
                ", remainingTaxiRides=" + remainingTaxiRides +
                ", address=" + address +
                '}';
    }
}

/*
 * Describes one end of a ride. It is either a named stop identified by an id or, when the id is
 * null or empty, the user's home, given by its Address. Gson fills id from the JSON key "stopId"
 * or its alternate "_id", and getTitle and isHomeAddress both branch on that id. A station built
 * with the no-argument or Address constructor therefore counts as home, because id starts as the
 * empty string.
 */
package com.lanlenex.oscar.model;

import android.app.Application;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.Address;

/**
 * Object meant to represent a place where the taxi driver has to travel to and from
 */
@SuppressWarnings("WeakerAccess, unused")
public class TaxiStation {
    /**
     * Starts as an empty Address so getTitle can format a new station; setAddress can still set it
     * to null.
     */
    private Address address = new Address();
    @SerializedName(value = "stopId", alternate = {"_id"})
    private String id = "";
    private String name;

    public TaxiStation() {
    }

    /**
     * Builds a named stop; with a non-empty id, getTitle returns the name passed here.
     */
    public TaxiStation(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TaxiStation(Address address) {
        this.address = address;
    }

    /**
     * Compares id, name and address with null-safe checks. hashCode uses the same three fields, so
     * the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaxiStation that = (TaxiStation) o;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return address != null ? address.equals(that.address) : that.address == null;
    }

    public Address getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, or the formatted home address if this object has no id
     */
    public String getTitle() {
        // Uses the same test as isHomeAddress, inverted. A named stop returns its name as is,
        // which may be null.
        if (id != null && !id.isEmpty()) {
            return name;
        }

        final Application application = com.lanlenex.oscar.OscarApplication.getInstance();
        final String format = application != null ? application.getString(R.string.senior_home_address) : null;

        // The senior_home_address resource is a format string filled with the street and then the
        // number, so its placeholders must keep that order. A missing string or null address gives
        // "" rather than null.
        return format != null && address != null ? String.format(format, address.getStreet(), address.getNumber()) : "";
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;

    }

    /**
     * A {@link TaxiStation} with no id means it is the user's home address.
     */
    public boolean isHomeAddress() {
        return id == null || id.isEmpty();
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TaxiStation{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", address=" + address +
                '}';
    }
}

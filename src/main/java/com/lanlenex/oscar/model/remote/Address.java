/*
 * A postal address (street, number, zip, city, country) of a taxi station or a passenger, stored in
 * embedded columns and read from JSON keys of the same names.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Address {
    @SerializedName("street")
    private String street;
    @SerializedName("number")
    private String number;
    @SerializedName("zip")
    private String zip;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    // Compared by value: TaxiStation.equals finds a ride's station in the station list by it.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Address that = (Address) o;
        return Objects.equals(street, that.street) && Objects.equals(number, that.number) && Objects.equals(zip, that.zip)
                && Objects.equals(city, that.city) && Objects.equals(country, that.country);
    }

    @Override
    public int hashCode() {
        return Objects.hash(street, number, zip, city, country);
    }
}

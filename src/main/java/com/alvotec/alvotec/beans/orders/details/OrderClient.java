/*
 * Holds a customer's contact details, tax number and address fields as parsed from JSON, and
 * offers two derived strings: a display name that falls back to email, and a one-line street
 * address assembled from street, building, apartment and floor. Both helpers read only the fields,
 * so they reflect whatever the setters last stored.
 */
package com.alvotec.alvotec.beans.orders.details;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

@SuppressWarnings("unused")
public class OrderClient {
    @SerializedName("id")
    private UUID id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    /**
     * nip is kept as a plain string with no format check here.
     */
    @SerializedName("nip")
    private String nip;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;

    @SerializedName("post_office")
    private String postOffice;

    @SerializedName("post_code")
    private String postCode;

    @SerializedName("building_number")
    private String buildingNumber;

    @SerializedName("apartment_number")
    private String apartmentNumber;

    @SerializedName("floor_number")
    private String floorNumber;

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    /**
     * hasName decides the branch: a null or empty name returns email, which may be null too.
     */
    public String getFullNameOrEmail() {
        if (hasName()) {
            return name;
        } else {
            return email;
        }
    }

    public String getFullStreet() {
        // The local street shadows the field of the same name, so the field is reached through
        // getStreet(); TextUtils.isEmpty treats null and zero-length strings alike as absent.
        String street = "";
        if (!TextUtils.isEmpty(getStreet())) {
            street += getStreet() + " ";
        }
        // Building and apartment join with a slash when both are present; otherwise whichever one
        // exists is used alone. Example: street "Long", building "5", apartment "12", floor "3"
        // yields "Long 5/12 (3)"; building missing, apartment "12" and no floor yields "Long 12 ",
        // keeping the trailing space.
        if (!TextUtils.isEmpty(getBuildingNumber()) && !TextUtils.isEmpty(getApartmentNumber()))
            street += getBuildingNumber() + "/" + getApartmentNumber() + " ";
        else if (!TextUtils.isEmpty(getBuildingNumber()))
            street += getBuildingNumber() + " ";
        else if (!TextUtils.isEmpty(getApartmentNumber()))
            street += getApartmentNumber() + " ";

        // The floor goes last in parentheses with no space after it; with every part empty the
        // method returns an empty string, never null.
        if (!TextUtils.isEmpty(getFloorNumber()))
            street += "(" + getFloorNumber() + ")";

        return street;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNip() {
        return nip;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public String getStreet() {
        return street;
    }

    /**
     * A name of only spaces counts as present, since only null and length zero are rejected.
     */
    public boolean hasName() {
        return name != null && name.length() > 0;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}

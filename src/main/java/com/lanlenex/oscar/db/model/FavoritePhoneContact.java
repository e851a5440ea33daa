/*
 * A phone contact the owner marked as a favourite: the contact id, owner, name, phone number and
 * avatar; a row of favorite_phone_contacts with an auto record id, unique per name and phone.
 */
package com.lanlenex.oscar.db.model;

public class FavoritePhoneContact {
    private long recordID;
    private String contactID;
    private String ownerID;
    private String name;
    private String phone;
    private String avatar;

    public FavoritePhoneContact() {
    }

    public long getRecordID() {
        return recordID;
    }

    public void setRecordID(long recordID) {
        this.recordID = recordID;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public FavoritePhoneContact(String ownerID, ContactItem contact) {
        this.ownerID = ownerID;
        this.contactID = contact.getId();
        this.name = contact.getName();
        this.phone = contact.getNumbers();
        this.avatar = contact.getImage();
    }
}

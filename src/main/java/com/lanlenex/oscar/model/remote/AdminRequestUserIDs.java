/*
 * Plain holder for two string IDs, one for an admin and one for a senior, with getters, setters
 * and a toString that quotes both values. Unset fields stay null, and toString then shows them as
 * 'null' inside the quotes.
 */
package com.lanlenex.oscar.model.remote;

public class AdminRequestUserIDs {

    private String adminId;
    private String seniorId;

    public String getAdminId() {
        return adminId;
    }

    public String getSeniorId() {
        return seniorId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setSeniorId(String seniorId) {
        this.seniorId = seniorId;
    }

    @Override
    public String toString() {
        return "AdminRequestUserIDs{" +
                "adminId='" + adminId + '\'' +
                ", seniorId='" + seniorId + '\'' +
                '}';
    }
}

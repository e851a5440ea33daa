/*
 * Holds a single data field carrying the admin and senior ID pair; toString prints that pair
 * nested inside the wrapper's own label.
 */
package com.lanlenex.oscar.model.remote;

public class AdminConfirmedResponse {

    private AdminRequestUserIDs data;

    public AdminRequestUserIDs getData() {
        return data;
    }

    public void setData(AdminRequestUserIDs data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AdminConfirmedResponse{" +
                "data=" + data +
                '}';
    }
}

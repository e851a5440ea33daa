/*
 * Value holder for a deliveredAt string and a user string, compared by value on both. Both are
 * plain strings, so no date parsing or format check happens here.
 */
package com.lanlenex.oscar.model.remote;

public class DeliveredInfo {

    private String deliveredAt;
    private String user;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DeliveredInfo that = (DeliveredInfo) o;

        // Null-safe string comparison: two null timestamps count as equal, one null against one
        // set does not.
        if (deliveredAt != null ? !deliveredAt.equals(that.deliveredAt) : that.deliveredAt != null) {
            return false;
        }
        return user != null ? user.equals(that.user) : that.user == null;

    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        // Example: deliveredAt null and user "a" gives 0*31 + "a".hashCode() = 0 + 97 = 97; both
        // null gives 0.
        int result = deliveredAt != null ? deliveredAt.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "DeliveredInfo{" +
                "deliveredAt='" + deliveredAt + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}

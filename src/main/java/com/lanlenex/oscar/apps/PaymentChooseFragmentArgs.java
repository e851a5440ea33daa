/*
 * Holds the payment-choice screen's navigation arguments in a string-keyed map. fromBundle reads
 * six values from a Bundle, filling in a default for any that is absent, and typed getters read
 * them back. equals, hashCode and toString work over those same six keys, so two instances built
 * from Bundles with equal values compare equal.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class PaymentChooseFragmentArgs {

    /**
     * The keys are expired, paid, response, user_id, app_id and is_from_sales_page; flags are
     * stored boxed, and strings may be null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Every key is always written, either from the Bundle or with a default (false for flags, null
     * for strings), so an instance made here has no missing key. Example: a Bundle holding only
     * paid=true gives expired=false, paid=true, null response, user_id and app_id, and
     * is_from_sales_page=false.
     */
    @SuppressWarnings("unchecked")
    public static PaymentChooseFragmentArgs fromBundle(Bundle bundle) {
        PaymentChooseFragmentArgs __result = new PaymentChooseFragmentArgs();
        // The expired key is tested through a helper that also receives this class; the other five
        // keys are tested with containsKey directly.
        if (androidx.appcompat.app.a0.hasArgument(PaymentChooseFragmentArgs.class, bundle, "expired")) {
            boolean expired;
            expired = bundle.getBoolean("expired");
            __result.arguments.put("expired", expired);
        } else {
            __result.arguments.put("expired", false);
        }
        if (bundle.containsKey("paid")) {
            boolean paid;
            paid = bundle.getBoolean("paid");
            __result.arguments.put("paid", paid);
        } else {
            __result.arguments.put("paid", false);
        }
        if (bundle.containsKey("response")) {
            String response;
            // Bundle.getString yields null both for a null value and for a value of another type,
            // so response can be null even when the key is present.
            response = bundle.getString("response");
            __result.arguments.put("response", response);
        } else {
            __result.arguments.put("response", null);
        }
        if (bundle.containsKey("user_id")) {
            String userId;
            userId = bundle.getString("user_id");
            __result.arguments.put("user_id", userId);
        } else {
            __result.arguments.put("user_id", null);
        }
        if (bundle.containsKey("app_id")) {
            String appId;
            appId = bundle.getString("app_id");
            __result.arguments.put("app_id", appId);
        } else {
            __result.arguments.put("app_id", null);
        }
        if (bundle.containsKey("is_from_sales_page")) {
            boolean isFromSalesPage;
            isFromSalesPage = bundle.getBoolean("is_from_sales_page");
            __result.arguments.put("is_from_sales_page", isFromSalesPage);
        } else {
            __result.arguments.put("is_from_sales_page", false);
        }
        return __result;
    }

    /**
     * The boolean getters unbox the stored Boolean, so they need the key present with a non-null
     * value, which fromBundle provides.
     */
    public boolean isExpired() {
        return (boolean) arguments.get("expired");
    }

    public boolean isPaid() {
        return (boolean) arguments.get("paid");
    }

    @SuppressWarnings("unchecked")
    public String getResponse() {
        return (String) arguments.get("response");
    }

    @SuppressWarnings("unchecked")
    public String getUserId() {
        return (String) arguments.get("user_id");
    }

    @SuppressWarnings("unchecked")
    public String getAppId() {
        return (String) arguments.get("app_id");
    }

    public boolean isFromSalesPage() {
        return (boolean) arguments.get("is_from_sales_page");
    }

    /**
     * Equality walks the keys in order. For each key it checks that both maps agree on whether the
     * key is present, then that the values match, comparing strings with equals and treating null
     * as equal only to null.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PaymentChooseFragmentArgs.class != object.getClass()) {
            return false;
        }
        PaymentChooseFragmentArgs that = (PaymentChooseFragmentArgs) object;
        if (arguments.containsKey("expired") != that.arguments.containsKey("expired")) {
            return false;
        }
        if (isExpired() != that.isExpired()) {
            return false;
        }
        if (arguments.containsKey("paid") != that.arguments.containsKey("paid")) {
            return false;
        }
        if (isPaid() != that.isPaid()) {
            return false;
        }
        if (arguments.containsKey("response") != that.arguments.containsKey("response")) {
            return false;
        }
        if (getResponse() != null ? !getResponse().equals(that.getResponse()) : that.getResponse() != null) {
            return false;
        }
        if (arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
            return false;
        }
        if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
            return false;
        }
        if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
            return false;
        }
        if (arguments.containsKey("is_from_sales_page") != that.arguments.containsKey("is_from_sales_page")) {
            return false;
        }
        if (isFromSalesPage() != that.isFromSalesPage()) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six values in a fixed order with factor 31, counting flags as 1 or 0 and null
     * strings as 0. With every default in place, each step adds 0, so the result is 31 to the
     * sixth power, 887503681.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (isExpired() ? 1 : 0);
        result = 31 * result + (isPaid() ? 1 : 0);
        result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
        result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        result = 31 * result + (isFromSalesPage() ? 1 : 0);
        return result;
    }

    /**
     * Prints the values through the getters in declaration order, with user_id and app_id written
     * as userId and appId.
     */
    @Override
    public String toString() {
        return StringBuilders.startWith("PaymentChooseFragmentArgs{expired=").append(isExpired())
                .append(", paid=").append(isPaid())
                .append(", response=").append(getResponse())
                .append(", userId=").append(getUserId())
                .append(", appId=").append(getAppId())
                .append(", isFromSalesPage=").append(isFromSalesPage())
                .append("}").toString();
    }
}

/*
 * Builds typed navigation requests for the Jetpack Navigation component. Each nested class
 * implements NavDirections and pairs one action id from R.id with the arguments that action
 * carries. Every class keeps its arguments in its own raw HashMap keyed by the exact bundle key,
 * and fills it either in a constructor or not at all. Getters read that map back by casting.
 * getArguments copies the map into a fresh Bundle and, in some classes, writes a default for a
 * missing key. equals, hashCode and toString all read through the getters, so they share the
 * getters' requirements on which keys are present.
 */
package com.lanlenex.oscar;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no state of its own; it groups the direction classes and five static factories. Because
 * the nested classes are members of AppNavDirections, the factories here may call their private
 * constructors; the directions that other screens build themselves have public constructors.
 */
public class AppNavDirections {

    /**
     * Each call returns a new instance with an empty argument map, so getCommand returns null and
     * getArguments writes an explicit null "command". A command can still be added afterwards by
     * putting it into the public values map under "command".
     */
    public static ActionGlobalAssistant actionGlobalAssistant() {
        return new ActionGlobalAssistant();
    }

    /**
     * Passes all four ints unchanged to the private constructor. Nothing checks their ranges, so
     * whatever the caller passes reaches the bundle as it is.
     */
    public static ActionGlobalDialogDatePicker actionGlobalDialogDatePicker(int year, int month, int day, int requestCode) {
        return new ActionGlobalDialogDatePicker(year, month, day, requestCode);
    }

    /**
     * seniorId must be non-null or the constructor throws IllegalArgumentException. query may be
     * null and is still stored, so the "query" key is always present on the result.
     */
    public static ActionNavAddContact actionNavAddContact(String seniorId, String query) {
        return new ActionNavAddContact(seniorId, query);
    }

    /**
     * Forwards the arguments in the same order. The constructor checks the five strings for null
     * in the order name, id, time, userId, message, and throws IllegalArgumentException naming the
     * first null one it meets.
     */
    public static ActionNavEventInfoFragment actionNavEventInfoFragment(int type, String name, String id, String time, String userId, String message) {
        return new ActionNavEventInfoFragment(type, name, id, time, userId, message);
    }

    /** The settings list of TYPE (4 languages, 5 the recent-activity filters) for the user SENIORID. */
    public static ActionNavSettings actionNavSettings(long type, @NonNull String seniorId) {
        return new ActionNavSettings(type, seniorId);
    }

    /**
     * Direction for action_nav_account_settings with two optional arguments, "user_id" and
     * "show_back". The public constructor leaves the map empty, so arguments exist only if a
     * caller puts them into values under those exact keys. getArguments falls back to null and
     * false for keys that are missing.
     */
    public static class ActionNavAccountSettings implements NavDirections {
        /**
         * Argument store read by every method of this class and keyed by bundle key. The map is
         * raw, so any value type can be put in, and a getter throws ClassCastException if its key
         * holds the wrong type. The field is final, but the map's contents stay mutable.
         */
        public final HashMap values = new HashMap();
        public ActionNavAccountSettings() {
        }

        /**
         * @return boolean
         */
        public boolean getShowBack() {
            // Unboxes the stored value, so "show_back" must be present and hold a Boolean. If the
            // key is missing, the map returns null and unboxing it throws NullPointerException.
            // The false default exists only in getArguments, not here.
            return (boolean) this.values.get("show_back");
        }

        /**
         * @return String
         */
        public String getUserId() {
            // Returns null both when "user_id" is missing and when it is present with a null
            // value. Only equals tells these two cases apart, through containsKey.
            return (String) this.values.get("user_id");
        }

        /**
         * Two instances are equal only when they are of exactly this class, hold the same keys and
         * carry equal values. Comparing getClass rather than using instanceof keeps this class
         * unequal to ActionGlobalAccountSettings, even when both carry the same user id and flag.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavAccountSettings that = (ActionNavAccountSettings) object;
            // Presence is compared before the value, so a key mapped to null and a missing key
            // count as different, even though getUserId returns null in both cases.
            if (this.values.containsKey("user_id") != that.values.containsKey("user_id")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            // Comparing presence first means that when only one side has "show_back", the method
            // returns false before getShowBack unboxes a missing value.
            if (this.values.containsKey("show_back") != that.values.containsKey("show_back")) {
                return false;
            }
            if (getShowBack() != that.getShowBack()) {
                return false;
            }

            return true;
        }

        /**
         * Folds userId, then showBack, then the action id, multiplying the running result by 31 at
         * each step. Example: userId null and showBack true go 1, then 31*1+0=31, then
         * 31*31+1=962, then 31*962+actionId, which is 29822+actionId. It calls getShowBack, so
         * "show_back" must be present.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + (getShowBack() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Builds a new Bundle on every call, copying the current map. A later change to values
         * does not alter a bundle that was already returned.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("user_id")) {
                String userId = (String) this.values.get("user_id");
                __outBundle.putString("user_id", userId);
            } else {
                // A missing "user_id" is written as an explicit null entry, so the destination
                // always finds the key in its arguments.
                __outBundle.putString("user_id", null);
            }
            if (this.values.containsKey("show_back")) {
                boolean showBack = (boolean) this.values.get("show_back");
                __outBundle.putBoolean("show_back", showBack);
            } else {
                // A missing "show_back" becomes false in the bundle. getShowBack applies no such
                // default.
                __outBundle.putBoolean("show_back", false);
            }
            return __outBundle;
        }

        /**
         * The same id is the last term of hashCode and is printed by toString, so two instances of
         * this class always share this term.
         */
        @Override
        public int getActionId() {
            return R.id.action_nav_account_settings;
        }

        @Override
        public String toString() {
            // Produces text such as ActionNavAccountSettings(actionId=<id>){userId=null,
            // showBack=true}. It reads showBack through the getter, so that key must be present
            // here too.
            return "ActionNavAccountSettings(actionId=" + getActionId() + "){"
                    + "userId=" + getUserId()
                    + ", showBack=" + getShowBack()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_add_contact carrying a required "seniorId" and an optional "query".
     * The constructor is private, and the outer class reaches it through actionNavAddContact.
     */
    public static class ActionNavAddContact implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * Checks seniorId before storing anything. query is stored even when null, so instances
         * built here always hold both keys.
         */
        private ActionNavAddContact(@NonNull String seniorId, String query) {
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
            }
            this.values.put("seniorId", seniorId);
            this.values.put("query", query);
        }

        /**
         * @return String
         */
        public String getQuery() {
            // Returns null when the query was passed as null; the key itself is still present.
            return (String) this.values.get("query");
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            // On an instance built by the constructor this is never null, because a null seniorId
            // is rejected there. Only a direct change to values can make it null.
            return (String) this.values.get("seniorId");
        }

        /**
         * Requires exactly this class, then compares seniorId and query, each after checking that
         * both sides agree on whether the key is present.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavAddContact that = (ActionNavAddContact) object;
            if (this.values.containsKey("seniorId") != that.values.containsKey("seniorId")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.values.containsKey("query") != that.values.containsKey("query")) {
                return false;
            }
            if (getQuery() != null ? !getQuery().equals(that.getQuery()) : that.getQuery() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: seniorId "a" and query null. "a".hashCode() is 97, so the result goes 1, then
         * 31+97=128, then 31*128+0=3968, then 31*3968+actionId, which is 123008+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + (getQuery() != null ? getQuery().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Copies only the keys that are present and writes no defaults. Because the constructor
         * puts both keys, both always appear in the bundle, with query possibly null.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("seniorId")) {
                String seniorId = (String) this.values.get("seniorId");
                __outBundle.putString("seniorId", seniorId);
            }
            if (this.values.containsKey("query")) {
                String query = (String) this.values.get("query");
                __outBundle.putString("query", query);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_add_contact;
        }

        @Override
        public String toString() {
            // Produces text such as ActionNavAddContact(actionId=<id>){seniorId=a, query=null}.
            return "ActionNavAddContact(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + ", query=" + getQuery()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_add_member_fragment with one required argument, stored under the
     * bundle key "userID" with a capital ID. The destination must read that key exactly as spelled
     * here.
     */
    public static class ActionNavAddMemberFragment implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * A null userId throws IllegalArgumentException, and the message names the key "userID"
         * rather than the parameter.
         */
        public ActionNavAddMemberFragment(@NonNull String userId) {
            if (userId == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            this.values.put("userID", userId);
        }

        /**
         * @return String
         */
        public String getUserId() {
            // Reads the "userID" key. The getter's name differs in case from the key, so the key
            // string here must match the one used by the constructor and getArguments.
            return (String) this.values.get("userID");
        }

        /**
         * Requires exactly this class and an equal "userID". Presence is compared before the
         * values.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavAddMemberFragment that = (ActionNavAddMemberFragment) object;
            if (this.values.containsKey("userID") != that.values.containsKey("userID")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: userId "b", whose hashCode is 98. The result goes 1, then 31+98=129, then
         * 31*129+actionId, which is 3999+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * No default is written. The constructor always stores a non-null value, so the key
         * reaches the bundle on every instance built there.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("userID")) {
                String userId = (String) this.values.get("userID");
                __outBundle.putString("userID", userId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_add_member_fragment;
        }

        @Override
        public String toString() {
            // The label printed is "userID", matching the bundle key rather than the getter name.
            return "ActionNavAddMemberFragment(actionId=" + getActionId() + "){"
                    + "userID=" + getUserId()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_call_requested with one optional "app_id". The public constructor
     * leaves the map empty, so the argument exists only if it is put into values.
     */
    public static class ActionNavCallRequested implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavCallRequested() {
        }

        /**
         * @return String
         */
        public String getAppId() {
            // Only casts, never unboxes, so on an empty map this returns null without throwing.
            return (String) this.values.get("app_id");
        }

        /**
         * An instance with no "app_id" and one holding "app_id" mapped to null are unequal,
         * because their presence differs, though both getters return null.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavCallRequested that = (ActionNavCallRequested) object;
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example for an empty map: 1, then 31*1+0=31, then 31*31+actionId, which is 961+actionId.
         * An instance holding an explicit null "app_id" gets the same hash while equals returns
         * false, which the hashCode contract allows.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes "app_id" on every call, as null when missing, so the bundle always has exactly
         * one entry.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            } else {
                __outBundle.putString("app_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_call_requested;
        }

        @Override
        public String toString() {
            // Prints appId=null for both a missing key and an explicit null value.
            return "ActionNavCallRequested(actionId=" + getActionId() + "){"
                    + "appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_contacts_fragment with one optional "senior_id". The constructor is
     * public and stores nothing, and getArguments supplies null when the key is missing.
     */
    public static class ActionNavContactsFragment implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavContactsFragment() {
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            // Casts only, so this returns null on an empty map instead of throwing.
            return (String) this.values.get("senior_id");
        }

        /**
         * Requires exactly this class and matching presence and value of "senior_id".
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavContactsFragment that = (ActionNavContactsFragment) object;
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }

            return true;
        }

        /**
         * With "senior_id" missing, the result is 31*(31*1+0)+actionId, which is 961+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Always writes "senior_id", as an explicit null when it is missing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            } else {
                __outBundle.putString("senior_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_contacts_fragment;
        }

        @Override
        public String toString() {
            return "ActionNavContactsFragment(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_event_info_fragment with six required arguments: an int "type" and
     * five non-null strings. The constructor is private and is reached through
     * actionNavEventInfoFragment.
     */
    public static class ActionNavEventInfoFragment implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * Checks each string right before storing it. If a check throws, the instance being built
         * is never returned, so the puts already made do not matter.
         */
        private ActionNavEventInfoFragment(int type, @NonNull String name, @NonNull String id,
                                           @NonNull String time, @NonNull String userId, @NonNull String message) {
            // type is an int and cannot be null, so it is stored without a check. It is autoboxed
            // to Integer, which getType later unboxes.
            this.values.put("type", type);
            if (name == null) {
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
            this.values.put("name", name);
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("id", id);
            if (time == null) {
                throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
            }
            this.values.put("time", time);
            if (userId == null) {
                throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
            }
            this.values.put("userId", userId);
            if (message == null) {
                throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
            }
            this.values.put("message", message);
        }

        /**
         * @return String
         */
        public String getId() {
            // Never null on an instance built by the constructor, since a null id is rejected
            // there.
            return (String) this.values.get("id");
        }

        /**
         * @return String
         */
        public String getMessage() {
            return (String) this.values.get("message");
        }

        /**
         * @return String
         */
        public String getName() {
            return (String) this.values.get("name");
        }

        /**
         * @return String
         */
        public String getTime() {
            return (String) this.values.get("time");
        }

        /**
         * Compares type, name, id, time, userId and message in that order, each after checking
         * that both sides agree on presence. The first difference found returns false.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavEventInfoFragment that = (ActionNavEventInfoFragment) object;
            if (this.values.containsKey("type") != that.values.containsKey("type")) {
                return false;
            }
            // Integer comparison through getType, which unboxes. A missing "type" would throw
            // here, but the constructor always stores it.
            if (getType() != that.getType()) {
                return false;
            }
            if (this.values.containsKey("name") != that.values.containsKey("name")) {
                return false;
            }
            if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
                return false;
            }
            if (this.values.containsKey("id") != that.values.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
                return false;
            }
            if (this.values.containsKey("time") != that.values.containsKey("time")) {
                return false;
            }
            if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null) {
                return false;
            }
            if (this.values.containsKey("userId") != that.values.containsKey("userId")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.values.containsKey("message") != that.values.containsKey("message")) {
                return false;
            }
            if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
                return false;
            }

            return true;
        }

        /**
         * @return int
         */
        public int getType() {
            // Unboxes the Integer stored by the constructor. It would throw ClassCastException if
            // "type" had been replaced with a non-Integer through values.
            return (int) this.values.get("type");
        }

        /**
         * @return String
         */
        public String getUserId() {
            // Reads "userId" in camel case, unlike the snake-case "user_id" used by several other
            // classes in this file.
            return (String) this.values.get("userId");
        }

        /**
         * Adds type as its raw int value and each string through its hashCode, with 0 for null,
         * then the action id last. The order matters: swapping name and id changes the result.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getType();
            result = 31 * result + (getName() != null ? getName().hashCode() : 0);
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes no defaults. Because the constructor fills all six keys, the bundle always
         * carries six entries, with type put as an int.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("type")) {
                int type = (int) this.values.get("type");
                __outBundle.putInt("type", type);
            }
            if (this.values.containsKey("name")) {
                String name = (String) this.values.get("name");
                __outBundle.putString("name", name);
            }
            if (this.values.containsKey("id")) {
                String id = (String) this.values.get("id");
                __outBundle.putString("id", id);
            }
            if (this.values.containsKey("time")) {
                String time = (String) this.values.get("time");
                __outBundle.putString("time", time);
            }
            if (this.values.containsKey("userId")) {
                String userId = (String) this.values.get("userId");
                __outBundle.putString("userId", userId);
            }
            if (this.values.containsKey("message")) {
                String message = (String) this.values.get("message");
                __outBundle.putString("message", message);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_event_info_fragment;
        }

        @Override
        public String toString() {
            // Prints all six arguments in constructor order after the action id.
            return "ActionNavEventInfoFragment(actionId=" + getActionId() + "){"
                    + "type=" + getType()
                    + ", name=" + getName()
                    + ", id=" + getId()
                    + ", time=" + getTime()
                    + ", userId=" + getUserId()
                    + ", message=" + getMessage()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_notifications_fragment with one optional "app_id". Its arguments,
     * defaults and equality rules match those of ActionNavCallRequested; only the action id
     * differs.
     */
    public static class ActionNavNotificationsFragment implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavNotificationsFragment() {
        }

        /**
         * @return String
         */
        public String getAppId() {
            // Casts only, so this returns null when "app_id" is missing.
            return (String) this.values.get("app_id");
        }

        /**
         * Requires exactly this class, so an ActionNavCallRequested carrying the same app id is
         * never equal to this one.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavNotificationsFragment that = (ActionNavNotificationsFragment) object;
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        /**
         * For an empty map the result is 961+actionId, as in the other single-string directions;
         * it differs from them only through the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes "app_id" on every call, as null when it is missing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            } else {
                __outBundle.putString("app_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_notifications_fragment;
        }

        @Override
        public String toString() {
            return "ActionNavNotificationsFragment(actionId=" + getActionId() + "){"
                    + "appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_payment_choose_fragment with six optional arguments: booleans
     * "expired", "paid" and "is_from_sales_page", and strings "response", "user_id" and "app_id".
     * The public constructor stores nothing, so every argument must be put into values under its
     * exact key.
     */
    public static class ActionNavPaymentChooseFragment implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavPaymentChooseFragment() {
        }

        /**
         * @return String
         */
        public String getAppId() {
            return (String) this.values.get("app_id");
        }

        /**
         * @return boolean
         */
        public boolean getExpired() {
            // Unboxes, so "expired" must be present as a Boolean. A missing key throws
            // NullPointerException here, even though getArguments would supply false.
            return (boolean) this.values.get("expired");
        }

        /**
         * @return boolean
         */
        public boolean getIsFromSalesPage() {
            // Unboxes "is_from_sales_page" and has the same presence requirement as the other
            // boolean getters.
            return (boolean) this.values.get("is_from_sales_page");
        }

        /**
         * @return boolean
         */
        public boolean getPaid() {
            // Unboxes "paid". There is no default here; false comes only from getArguments.
            return (boolean) this.values.get("paid");
        }

        /**
         * @return String
         */
        public String getResponse() {
            // Casts only, so this returns null when "response" is missing.
            return (String) this.values.get("response");
        }

        /**
         * @return String
         */
        public String getUserId() {
            return (String) this.values.get("user_id");
        }

        /**
         * Checks are ordered expired, paid, response, user_id, app_id, is_from_sales_page. Each
         * boolean is unboxed only after both sides were shown to hold that key.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavPaymentChooseFragment that = (ActionNavPaymentChooseFragment) object;
            if (this.values.containsKey("expired") != that.values.containsKey("expired")) {
                return false;
            }
            if (getExpired() != that.getExpired()) {
                return false;
            }
            if (this.values.containsKey("paid") != that.values.containsKey("paid")) {
                return false;
            }
            if (getPaid() != that.getPaid()) {
                return false;
            }
            if (this.values.containsKey("response") != that.values.containsKey("response")) {
                return false;
            }
            if (getResponse() != null ? !getResponse().equals(that.getResponse()) : that.getResponse() != null) {
                return false;
            }
            if (this.values.containsKey("user_id") != that.values.containsKey("user_id")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            if (this.values.containsKey("is_from_sales_page") != that.values.containsKey("is_from_sales_page")) {
                return false;
            }
            if (getIsFromSalesPage() != that.getIsFromSalesPage()) {
                return false;
            }

            return true;
        }

        /**
         * Example with all three booleans put as false and all three strings missing. The result
         * runs 1, 31, 961, 29791, 923521, 28629151 and 887503681; then 31*887503681 overflows int
         * and wraps to 1742810335 before actionId is added, again with wrap-around. All three
         * boolean keys must be present, since their getters unbox.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getExpired() ? 1 : 0);
            result = 31 * result + (getPaid() ? 1 : 0);
            result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + (getIsFromSalesPage() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes all six keys on every call, with false for missing booleans and null for missing
         * strings. The bundle therefore always has six entries, whatever the map holds.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("expired")) {
                boolean expired = (boolean) this.values.get("expired");
                __outBundle.putBoolean("expired", expired);
            } else {
                __outBundle.putBoolean("expired", false);
            }
            if (this.values.containsKey("paid")) {
                boolean paid = (boolean) this.values.get("paid");
                __outBundle.putBoolean("paid", paid);
            } else {
                __outBundle.putBoolean("paid", false);
            }
            if (this.values.containsKey("response")) {
                String response = (String) this.values.get("response");
                __outBundle.putString("response", response);
            } else {
                __outBundle.putString("response", null);
            }
            if (this.values.containsKey("user_id")) {
                String userId = (String) this.values.get("user_id");
                __outBundle.putString("user_id", userId);
            } else {
                __outBundle.putString("user_id", null);
            }
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            } else {
                __outBundle.putString("app_id", null);
            }
            if (this.values.containsKey("is_from_sales_page")) {
                boolean isFromSalesPage = (boolean) this.values.get("is_from_sales_page");
                __outBundle.putBoolean("is_from_sales_page", isFromSalesPage);
            } else {
                __outBundle.putBoolean("is_from_sales_page", false);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_payment_choose_fragment;
        }

        @Override
        public String toString() {
            // Calls every getter, including the three boolean ones, so all boolean keys must be
            // present.
            return "ActionNavPaymentChooseFragment(actionId=" + getActionId() + "){"
                    + "expired=" + getExpired()
                    + ", paid=" + getPaid()
                    + ", response=" + getResponse()
                    + ", userId=" + getUserId()
                    + ", appId=" + getAppId()
                    + ", isFromSalesPage=" + getIsFromSalesPage()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_project_subscription_fragment with "user_id", set by the
     * constructor, and an optional "app_id" that is never set there.
     */
    public static class ActionNavProjectSubscriptionFragment implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * No null check is made, so a null userId is stored as a present key with a null value.
         */
        public ActionNavProjectSubscriptionFragment(String userId) {
            this.values.put("user_id", userId);
        }

        /**
         * @return String
         */
        public String getAppId() {
            // Returns null unless "app_id" was put into values after construction.
            return (String) this.values.get("app_id");
        }

        /**
         * @return String
         */
        public String getUserId() {
            return (String) this.values.get("user_id");
        }

        /**
         * Compares user_id and then app_id. An instance with "app_id" added as null is unequal to
         * one without it.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavProjectSubscriptionFragment that = (ActionNavProjectSubscriptionFragment) object;
            if (this.values.containsKey("user_id") != that.values.containsKey("user_id")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: userId null and no app id give 1, then 31, then 961, then 31*961+actionId,
         * which is 29791+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Copies "user_id" without a default, which is enough because the constructor always
            // puts it. A missing "app_id" becomes an explicit null.
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("user_id")) {
                String userId = (String) this.values.get("user_id");
                __outBundle.putString("user_id", userId);
            }
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            } else {
                __outBundle.putString("app_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_project_subscription_fragment;
        }

        @Override
        public String toString() {
            return "ActionNavProjectSubscriptionFragment(actionId=" + getActionId() + "){"
                    + "userId=" + getUserId()
                    + ", appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_select_contact_list carrying a user id under "userID" and three
     * ContactItem arrays. userID and favourites must be non-null, while oscarContacts and
     * phoneContacts may be null but are always stored.
     */
    public static class ActionNavSelectContactList implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * Arrays are stored by reference, not copied. Later changes a caller makes to their
         * elements show through the getters and reach any bundle built afterwards.
         */
        public ActionNavSelectContactList(@NonNull String userId,
                                           @NonNull ContactItem[] favourites,
                                           ContactItem[] oscarContacts,
                                           ContactItem[] phoneContacts) {
            // userId is checked before favourites, so when both are null the exception names
            // "userID".
            if (userId == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            this.values.put("userID", userId);
            if (favourites == null) {
                throw new IllegalArgumentException("Argument \"favourites\" is marked as non-null but was passed a null value.");
            }
            this.values.put("favourites", favourites);
            this.values.put("oscarContacts", oscarContacts);
            this.values.put("phoneContacts", phoneContacts);
        }

        /**
         * @return ContactItem[]
         */
        public ContactItem[] getFavourites() {
            // Returns the same array object that was passed in, not a copy.
            return (ContactItem[]) this.values.get("favourites");
        }

        /**
         * @return ContactItem[]
         */
        public ContactItem[] getOscarContacts() {
            // May return null, since the constructor stores oscarContacts without a check.
            return (ContactItem[]) this.values.get("oscarContacts");
        }

        /**
         * @return ContactItem[]
         */
        public ContactItem[] getPhoneContacts() {
            // May return null, since the constructor stores phoneContacts without a check.
            return (ContactItem[]) this.values.get("phoneContacts");
        }

        /**
         * @return String
         */
        public String getUserId() {
            return (String) this.values.get("userID");
        }

        /**
         * Arrays are compared element by element, as hashCode hashes them.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavSelectContactList that = (ActionNavSelectContactList) object;
            if (this.values.containsKey("userID") != that.values.containsKey("userID")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.values.containsKey("favourites") != that.values.containsKey("favourites")) {
                return false;
            }
            if (getFavourites() != null ? !Arrays.equals(getFavourites(), that.getFavourites()) : that.getFavourites() != null) {
                return false;
            }
            if (this.values.containsKey("oscarContacts") != that.values.containsKey("oscarContacts")) {
                return false;
            }
            if (getOscarContacts() != null ? !Arrays.equals(getOscarContacts(), that.getOscarContacts()) : that.getOscarContacts() != null) {
                return false;
            }
            if (this.values.containsKey("phoneContacts") != that.values.containsKey("phoneContacts")) {
                return false;
            }
            if (getPhoneContacts() != null ? !Arrays.equals(getPhoneContacts(), that.getPhoneContacts()) : that.getPhoneContacts() != null) {
                return false;
            }

            return true;
        }

        /**
         * Arrays.hashCode hashes the elements and returns 0 for a null array, so instances that
         * equals accepts hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + Arrays.hashCode(getFavourites());
            result = 31 * result + Arrays.hashCode(getOscarContacts());
            result = 31 * result + Arrays.hashCode(getPhoneContacts());
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts each array with putParcelableArray and no defaults. A null oscarContacts or
         * phoneContacts is written as a null entry, because the constructor always stores those
         * keys.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("userID")) {
                String userId = (String) this.values.get("userID");
                __outBundle.putString("userID", userId);
            }
            if (this.values.containsKey("favourites")) {
                ContactItem[] favourites = (ContactItem[]) this.values.get("favourites");
                // The cast to Parcelable[] lets putParcelableArray accept the ContactItem array
                // directly, without building a new array.
                __outBundle.putParcelableArray("favourites", (Parcelable[]) favourites);
            }
            if (this.values.containsKey("oscarContacts")) {
                ContactItem[] oscarContacts = (ContactItem[]) this.values.get("oscarContacts");
                __outBundle.putParcelableArray("oscarContacts", (Parcelable[]) oscarContacts);
            }
            if (this.values.containsKey("phoneContacts")) {
                ContactItem[] phoneContacts = (ContactItem[]) this.values.get("phoneContacts");
                __outBundle.putParcelableArray("phoneContacts", (Parcelable[]) phoneContacts);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_select_contact_list;
        }

        @Override
        public String toString() {
            // Arrays print through Object.toString as a type name and identity hash, not their
            // elements, so this text cannot show which contacts are included.
            return "ActionNavSelectContactList(actionId=" + getActionId() + "){"
                    + "userID=" + getUserId()
                    + ", favourites=" + getFavourites()
                    + ", oscarContacts=" + getOscarContacts()
                    + ", phoneContacts=" + getPhoneContacts()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_senior_home with one optional string "type". The public constructor
     * stores nothing, and the only default, "dashboard", is applied in getArguments.
     */
    public static class ActionNavSeniorHome implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavSeniorHome() {
        }

        /**
         * @return String
         */
        public String getType() {
            // Returns null when "type" is missing. The "dashboard" default from getArguments is
            // not applied here.
            return (String) this.values.get("type");
        }

        /**
         * Works on the raw map, so an instance with no type and one with type explicitly
         * "dashboard" are unequal, even though their bundles are identical.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavSeniorHome that = (ActionNavSeniorHome) object;
            if (this.values.containsKey("type") != that.values.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                return false;
            }

            return true;
        }

        /**
         * With no type, the result is 31*(31*1+0)+actionId, which is 961+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Always writes "type", so the destination never sees it missing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("type")) {
                String type = (String) this.values.get("type");
                __outBundle.putString("type", type);
            } else {
                // The only non-null string default in this file. equals, hashCode and toString
                // never see it, because it is written only into the bundle.
                __outBundle.putString("type", "dashboard");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_senior_home;
        }

        @Override
        public String toString() {
            return "ActionNavSeniorHome(actionId=" + getActionId() + "){"
                    + "type=" + getType()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_settings with a long "type" and a required "senior_id". The
     * constructor is private, so only code inside AppNavDirections can create it.
     */
    public static class ActionNavSettings implements NavDirections {
        public final HashMap values = new HashMap();
        private ActionNavSettings(long type, @NonNull String seniorId) {
            // The long is autoboxed to Long before seniorId is checked. getType relies on this: an
            // Integer put under "type" through values would make its cast throw
            // ClassCastException.
            this.values.put("type", type);
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("senior_id", seniorId);
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            return (String) this.values.get("senior_id");
        }

        /**
         * @return long
         */
        public long getType() {
            // The cast from Object to long first checks for Long and then unboxes, so the stored
            // value must be a Long and not another number type.
            return (long) this.values.get("type");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavSettings that = (ActionNavSettings) object;
            if (this.values.containsKey("type") != that.values.containsKey("type")) {
                return false;
            }
            // Compares the two longs as primitive values.
            if (getType() != that.getType()) {
                return false;
            }
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }

            return true;
        }

        /**
         * (int)(v ^ (v >>> 32)) folds the high 32 bits into the low ones, matching Long.hashCode.
         * Example: type 5 gives 5 ^ 0 = 5, while type 1L<<32 gives 0x100000001, which truncates to
         * 1, so types 1 and 1L<<32 add the same term.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int)(getType() ^ (getType() >>> 32));
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts "type" with putLong, so the destination must read it as a long. No defaults are
         * written, but the constructor always stores both keys.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("type")) {
                long type = (long) this.values.get("type");
                __outBundle.putLong("type", type);
            }
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_settings;
        }

        @Override
        public String toString() {
            return "ActionNavSettings(actionId=" + getActionId() + "){"
                    + "type=" + getType()
                    + ", seniorId=" + getSeniorId()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_settings_fragment with an optional "senior_id" and an optional
     * boolean "withoutToolbar". The public constructor stores nothing, and getArguments supplies
     * null and true for missing keys.
     */
    public static class ActionNavSettingsFragment implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavSettingsFragment() {
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            return (String) this.values.get("senior_id");
        }

        /**
         * @return boolean
         */
        public boolean getWithoutToolbar() {
            // Unboxes, so "withoutToolbar" must be present as a Boolean. The true default exists
            // only in getArguments.
            return (boolean) this.values.get("withoutToolbar");
        }

        /**
         * Requires exactly this class, so an ActionNavSettingsFragmentPopToEmpty or PopToMain with
         * the same arguments is never equal to this one.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavSettingsFragment that = (ActionNavSettingsFragment) object;
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.values.containsKey("withoutToolbar") != that.values.containsKey("withoutToolbar")) {
                return false;
            }
            if (getWithoutToolbar() != that.getWithoutToolbar()) {
                return false;
            }

            return true;
        }

        /**
         * Example: seniorId null and withoutToolbar true give 1, then 31, then 31*31+1=962, then
         * 31*962+actionId, which is 29822+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + (getWithoutToolbar() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes both keys on every call. The bundle therefore always carries "senior_id",
         * possibly null, and "withoutToolbar".
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            } else {
                __outBundle.putString("senior_id", null);
            }
            if (this.values.containsKey("withoutToolbar")) {
                boolean withoutToolbar = (boolean) this.values.get("withoutToolbar");
                __outBundle.putBoolean("withoutToolbar", withoutToolbar);
            } else {
                // A missing "withoutToolbar" becomes true, unlike the false defaults of the other
                // booleans in this file.
                __outBundle.putBoolean("withoutToolbar", true);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_settings_fragment;
        }

        @Override
        public String toString() {
            // Reads withoutToolbar through the getter, so that key must be present.
            return "ActionNavSettingsFragment(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + ", withoutToolbar=" + getWithoutToolbar()
                    + "}";
        }
    }

    /**
     * Same two arguments and defaults as ActionNavSettingsFragment, with null for "senior_id" and
     * true for "withoutToolbar", but tied to the action_nav_settings_fragment_popToEmpty action
     * id.
     */
    public static class ActionNavSettingsFragmentPopToEmpty implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavSettingsFragmentPopToEmpty() {
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            return (String) this.values.get("senior_id");
        }

        /**
         * @return boolean
         */
        public boolean getWithoutToolbar() {
            // Unboxes, so "withoutToolbar" must be present. The true default exists only in
            // getArguments.
            return (boolean) this.values.get("withoutToolbar");
        }

        /**
         * Exact-class comparison keeps this type apart from the other two settings-fragment
         * directions, even when all three hold identical maps.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavSettingsFragmentPopToEmpty that = (ActionNavSettingsFragmentPopToEmpty) object;
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.values.containsKey("withoutToolbar") != that.values.containsKey("withoutToolbar")) {
                return false;
            }
            if (getWithoutToolbar() != that.getWithoutToolbar()) {
                return false;
            }

            return true;
        }

        /**
         * Same formula as ActionNavSettingsFragment. Equal arguments differ in hash only through
         * the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + (getWithoutToolbar() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes "senior_id" as null and "withoutToolbar" as true when they are missing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            } else {
                __outBundle.putString("senior_id", null);
            }
            if (this.values.containsKey("withoutToolbar")) {
                boolean withoutToolbar = (boolean) this.values.get("withoutToolbar");
                __outBundle.putBoolean("withoutToolbar", withoutToolbar);
            } else {
                __outBundle.putBoolean("withoutToolbar", true);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_settings_fragment_popToEmpty;
        }

        @Override
        public String toString() {
            return "ActionNavSettingsFragmentPopToEmpty(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + ", withoutToolbar=" + getWithoutToolbar()
                    + "}";
        }
    }

    /**
     * Same arguments and defaults as ActionNavSettingsFragment, tied to
     * action_nav_settings_fragment_pop_to_main.
     */
    public static class ActionNavSettingsFragmentPopToMain implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionNavSettingsFragmentPopToMain() {
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            return (String) this.values.get("senior_id");
        }

        /**
         * @return boolean
         */
        public boolean getWithoutToolbar() {
            // Requires "withoutToolbar" to be present as a Boolean, like the matching getters in
            // the two sibling classes.
            return (boolean) this.values.get("withoutToolbar");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavSettingsFragmentPopToMain that = (ActionNavSettingsFragmentPopToMain) object;
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.values.containsKey("withoutToolbar") != that.values.containsKey("withoutToolbar")) {
                return false;
            }
            if (getWithoutToolbar() != that.getWithoutToolbar()) {
                return false;
            }

            return true;
        }

        /**
         * Hashes seniorId, then withoutToolbar as 1 or 0, then the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + (getWithoutToolbar() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Same defaults as the two sibling settings-fragment classes: null for "senior_id", true
         * for "withoutToolbar".
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            } else {
                __outBundle.putString("senior_id", null);
            }
            if (this.values.containsKey("withoutToolbar")) {
                boolean withoutToolbar = (boolean) this.values.get("withoutToolbar");
                __outBundle.putBoolean("withoutToolbar", withoutToolbar);
            } else {
                __outBundle.putBoolean("withoutToolbar", true);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_settings_fragment_pop_to_main;
        }

        @Override
        public String toString() {
            return "ActionNavSettingsFragmentPopToMain(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + ", withoutToolbar=" + getWithoutToolbar()
                    + "}";
        }
    }

    /**
     * Direction for action_remote_admin_to_nav_device_gallery_fragment with one optional "app_id".
     * The public constructor leaves the map empty.
     */
    public static class ActionRemoteAdminToNavDeviceGalleryFragment implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionRemoteAdminToNavDeviceGalleryFragment() {
        }

        /**
         * @return String
         */
        public String getAppId() {
            // Casts only, so this returns null when "app_id" is missing.
            return (String) this.values.get("app_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionRemoteAdminToNavDeviceGalleryFragment that = (ActionRemoteAdminToNavDeviceGalleryFragment) object;
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        /**
         * With "app_id" missing, the result is 961+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes "app_id" on every call, as null when it is missing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            } else {
                __outBundle.putString("app_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_remote_admin_to_nav_device_gallery_fragment;
        }

        @Override
        public String toString() {
            return "ActionRemoteAdminToNavDeviceGalleryFragment(actionId=" + getActionId() + "){"
                    + "appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Direction for action_remote_contact with one optional "app_id", handled exactly like the
     * other single-"app_id" directions in this file.
     */
    public static class ActionRemoteContact implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionRemoteContact() {
        }

        /**
         * @return String
         */
        public String getAppId() {
            return (String) this.values.get("app_id");
        }

        /**
         * Requires exactly this class and matching presence and value of "app_id".
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionRemoteContact that = (ActionRemoteContact) object;
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * A missing "app_id" is written as an explicit null.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            } else {
                __outBundle.putString("app_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_remote_contact;
        }

        @Override
        public String toString() {
            return "ActionRemoteContact(actionId=" + getActionId() + "){"
                    + "appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Same arguments and defaults as ActionNavAccountSettings, with null for "user_id" and false
     * for "show_back", but tied to the global action_global_accountSettings id.
     */
    public static class ActionGlobalAccountSettings implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionGlobalAccountSettings() {
        }

        /**
         * @return boolean
         */
        public boolean getShowBack() {
            // Unboxes, so "show_back" must be present; a missing key throws NullPointerException.
            return (boolean) this.values.get("show_back");
        }

        /**
         * @return String
         */
        public String getUserId() {
            return (String) this.values.get("user_id");
        }

        /**
         * Exact-class comparison keeps this unequal to ActionNavAccountSettings with the same
         * arguments.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalAccountSettings that = (ActionGlobalAccountSettings) object;
            if (this.values.containsKey("user_id") != that.values.containsKey("user_id")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.values.containsKey("show_back") != that.values.containsKey("show_back")) {
                return false;
            }
            if (getShowBack() != that.getShowBack()) {
                return false;
            }

            return true;
        }

        /**
         * Same fold as ActionNavAccountSettings: userId null and showBack true give
         * 29822+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + (getShowBack() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes "user_id" as null and "show_back" as false when they are missing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("user_id")) {
                String userId = (String) this.values.get("user_id");
                __outBundle.putString("user_id", userId);
            } else {
                __outBundle.putString("user_id", null);
            }
            if (this.values.containsKey("show_back")) {
                boolean showBack = (boolean) this.values.get("show_back");
                __outBundle.putBoolean("show_back", showBack);
            } else {
                __outBundle.putBoolean("show_back", false);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_accountSettings;
        }

        @Override
        public String toString() {
            return "ActionGlobalAccountSettings(actionId=" + getActionId() + "){"
                    + "userId=" + getUserId()
                    + ", showBack=" + getShowBack()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_assistant with one optional "command" of type
     * AssistantCommandResponse. The public constructor, also used by actionGlobalAssistant, leaves
     * it missing.
     */
    public static class ActionGlobalAssistant implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionGlobalAssistant() {
        }

        /**
         * @return AssistantCommandResponse
         */
        public AssistantCommandResponse getCommand() {
            // Casts only, so this returns null when no command was put into values.
            return (AssistantCommandResponse) this.values.get("command");
        }

        /**
         * Compares commands with AssistantCommandResponse.equals, after checking that both sides
         * agree on whether "command" is present.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalAssistant that = (ActionGlobalAssistant) object;
            if (this.values.containsKey("command") != that.values.containsKey("command")) {
                return false;
            }
            if (getCommand() != null ? !getCommand().equals(that.getCommand()) : that.getCommand() != null) {
                return false;
            }

            return true;
        }

        /**
         * Uses AssistantCommandResponse.hashCode, or 0 for a null or missing command, so an empty
         * instance hashes to 961+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCommand() != null ? getCommand().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Chooses the bundle method from the declared type AssistantCommandResponse, not from the
         * runtime object. The same branch is therefore taken on every call, except when the
         * command is null.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("command")) {
                AssistantCommandResponse command = (AssistantCommandResponse) this.values.get("command");
                // A null command takes the Parcelable branch whatever the type implements.
                // Parcelable.class.cast(null) returns null, so a null parcelable is stored under
                // "command".
                if (Parcelable.class.isAssignableFrom(AssistantCommandResponse.class) || command == null) {
                    __outBundle.putParcelable("command", (Parcelable) Parcelable.class.cast(command));
                } else if (Serializable.class.isAssignableFrom(AssistantCommandResponse.class)) {
                    __outBundle.putSerializable("command", (Serializable) Serializable.class.cast(command));
                } else {
                    // Thrown when the type is neither Parcelable nor Serializable and the command
                    // is non-null. The failure surfaces from getArguments, not when the command is
                    // stored.
                    throw new UnsupportedOperationException(AssistantCommandResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // A missing command is written as an explicit null, so the destination always
                // finds the "command" key.
                __outBundle.putSerializable("command", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_assistant;
        }

        @Override
        public String toString() {
            return "ActionGlobalAssistant(actionId=" + getActionId() + "){"
                    + "command=" + getCommand()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_changePassword with three optional arguments: a boolean
     * "isAfterLogin" and strings "email" and "recoveryCode". The public constructor stores none of
     * them.
     */
    public static class ActionGlobalChangePassword implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionGlobalChangePassword() {
        }

        /**
         * @return String
         */
        public String getEmail() {
            return (String) this.values.get("email");
        }

        /**
         * @return boolean
         */
        public boolean getIsAfterLogin() {
            // Unboxes, so "isAfterLogin" must be present as a Boolean. getArguments supplies false
            // on its own, but this getter does not.
            return (boolean) this.values.get("isAfterLogin");
        }

        /**
         * @return String
         */
        public String getRecoveryCode() {
            // Casts only, so this returns null when "recoveryCode" is missing.
            return (String) this.values.get("recoveryCode");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            // The boolean is compared first, and only after both sides are shown to hold
            // "isAfterLogin", so a one-sided missing key returns false without unboxing.
            ActionGlobalChangePassword that = (ActionGlobalChangePassword) object;
            if (this.values.containsKey("isAfterLogin") != that.values.containsKey("isAfterLogin")) {
                return false;
            }
            if (getIsAfterLogin() != that.getIsAfterLogin()) {
                return false;
            }
            if (this.values.containsKey("email") != that.values.containsKey("email")) {
                return false;
            }
            if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
                return false;
            }
            if (this.values.containsKey("recoveryCode") != that.values.containsKey("recoveryCode")) {
                return false;
            }
            if (getRecoveryCode() != null ? !getRecoveryCode().equals(that.getRecoveryCode()) : that.getRecoveryCode() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: isAfterLogin true and both strings missing give 1, then 31*1+1=32, then 992,
         * then 30752, then 31*30752+actionId, which is 953312+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIsAfterLogin() ? 1 : 0);
            result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
            result = 31 * result + (getRecoveryCode() != null ? getRecoveryCode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes all three keys on every call, with false for a missing flag and null for missing
         * strings.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("isAfterLogin")) {
                boolean isAfterLogin = (boolean) this.values.get("isAfterLogin");
                __outBundle.putBoolean("isAfterLogin", isAfterLogin);
            } else {
                __outBundle.putBoolean("isAfterLogin", false);
            }
            if (this.values.containsKey("email")) {
                String email = (String) this.values.get("email");
                __outBundle.putString("email", email);
            } else {
                __outBundle.putString("email", null);
            }
            if (this.values.containsKey("recoveryCode")) {
                String recoveryCode = (String) this.values.get("recoveryCode");
                __outBundle.putString("recoveryCode", recoveryCode);
            } else {
                __outBundle.putString("recoveryCode", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_changePassword;
        }

        @Override
        public String toString() {
            return "ActionGlobalChangePassword(actionId=" + getActionId() + "){"
                    + "isAfterLogin=" + getIsAfterLogin()
                    + ", email=" + getEmail()
                    + ", recoveryCode=" + getRecoveryCode()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_dailyMedications with two required strings, "owner_id"
     * and "app_id".
     */
    public static class ActionGlobalDailyMedications implements NavDirections {
        public final HashMap values = new HashMap();

        /**
         * Checks owner_id before app_id, so when both are null the exception names "owner_id" and
         * nothing is returned.
         */
        public ActionGlobalDailyMedications(@NonNull String ownerId, @NonNull String appId) {
            if (ownerId == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("owner_id", ownerId);
            if (appId == null) {
                throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("app_id", appId);
        }

        /**
         * @return String
         */
        public String getAppId() {
            return (String) this.values.get("app_id");
        }

        /**
         * @return String
         */
        public String getOwnerId() {
            return (String) this.values.get("owner_id");
        }

        /**
         * Compares owner_id, then app_id, each after a presence check.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalDailyMedications that = (ActionGlobalDailyMedications) object;
            if (this.values.containsKey("owner_id") != that.values.containsKey("owner_id")) {
                return false;
            }
            if (getOwnerId() != null ? !getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
                return false;
            }
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: owner "a" and app "b" give 1, then 31+97=128, then 31*128+98=4066, then
         * 31*4066+actionId, which is 126046+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes no defaults. Both keys are always present and non-null on constructed instances.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("owner_id")) {
                String ownerId = (String) this.values.get("owner_id");
                __outBundle.putString("owner_id", ownerId);
            }
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_dailyMedications;
        }

        @Override
        public String toString() {
            return "ActionGlobalDailyMedications(actionId=" + getActionId() + "){"
                    + "ownerId=" + getOwnerId()
                    + ", appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_dialogDatePicker carrying year, month, day and
     * requestCode as ints. The private constructor, reached through actionGlobalDialogDatePicker,
     * stores all four, so the getters never unbox a missing value on instances built there.
     */
    public static class ActionGlobalDialogDatePicker implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * Each int is autoboxed to Integer in the map, and each getter unboxes it back.
         */
        private ActionGlobalDialogDatePicker(int year, int month, int day, int requestCode) {
            this.values.put("year", year);
            this.values.put("month", month);
            this.values.put("day", day);
            this.values.put("requestCode", requestCode);
        }

        /**
         * @return int
         */
        public int getDay() {
            return (int) this.values.get("day");
        }

        /**
         * @return int
         */
        public int getMonth() {
            return (int) this.values.get("month");
        }

        /**
         * @return int
         */
        public int getRequestCode() {
            // requestCode travels with the date fields and is compared, hashed and bundled like
            // them; this class gives it no further meaning.
            return (int) this.values.get("requestCode");
        }

        /**
         * @return int
         */
        public int getYear() {
            return (int) this.values.get("year");
        }

        /**
         * Compares the four ints in the order year, month, day, requestCode, each after a presence
         * check.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalDialogDatePicker that = (ActionGlobalDialogDatePicker) object;
            if (this.values.containsKey("year") != that.values.containsKey("year")) {
                return false;
            }
            if (getYear() != that.getYear()) {
                return false;
            }
            if (this.values.containsKey("month") != that.values.containsKey("month")) {
                return false;
            }
            if (getMonth() != that.getMonth()) {
                return false;
            }
            if (this.values.containsKey("day") != that.values.containsKey("day")) {
                return false;
            }
            if (getDay() != that.getDay()) {
                return false;
            }
            if (this.values.containsKey("requestCode") != that.values.containsKey("requestCode")) {
                return false;
            }
            if (getRequestCode() != that.getRequestCode()) {
                return false;
            }

            return true;
        }

        /**
         * Example: year 1, month 2, day 3 and requestCode 4 give 1, then 32, then 994, then 30817,
         * then 955331, then 31*955331+actionId, which is 29615261+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getYear();
            result = 31 * result + getMonth();
            result = 31 * result + getDay();
            result = 31 * result + getRequestCode();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts each present int with putInt. There are no defaults, and the constructor fills all
         * four keys.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("year")) {
                int year = (int) this.values.get("year");
                __outBundle.putInt("year", year);
            }
            if (this.values.containsKey("month")) {
                int month = (int) this.values.get("month");
                __outBundle.putInt("month", month);
            }
            if (this.values.containsKey("day")) {
                int day = (int) this.values.get("day");
                __outBundle.putInt("day", day);
            }
            if (this.values.containsKey("requestCode")) {
                int requestCode = (int) this.values.get("requestCode");
                __outBundle.putInt("requestCode", requestCode);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_dialogDatePicker;
        }

        @Override
        public String toString() {
            return "ActionGlobalDialogDatePicker(actionId=" + getActionId() + "){"
                    + "year=" + getYear()
                    + ", month=" + getMonth()
                    + ", day=" + getDay()
                    + ", requestCode=" + getRequestCode()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_dialogTimePicker carrying hour, minute and requestCode as
     * ints. The constructor stores all three, so none is ever missing.
     */
    public static class ActionGlobalDialogTimePicker implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * The ints are stored as given, with no check that hour or minute lies in any range.
         */
        public ActionGlobalDialogTimePicker(int hour, int minute, int requestCode) {
            this.values.put("hour", hour);
            this.values.put("minute", minute);
            this.values.put("requestCode", requestCode);
        }

        /**
         * @return int
         */
        public int getHour() {
            return (int) this.values.get("hour");
        }

        /**
         * @return int
         */
        public int getMinute() {
            return (int) this.values.get("minute");
        }

        /**
         * @return int
         */
        public int getRequestCode() {
            return (int) this.values.get("requestCode");
        }

        /**
         * Compares hour, minute and requestCode in that order. The first difference returns false.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalDialogTimePicker that = (ActionGlobalDialogTimePicker) object;
            if (this.values.containsKey("hour") != that.values.containsKey("hour")) {
                return false;
            }
            if (getHour() != that.getHour()) {
                return false;
            }
            if (this.values.containsKey("minute") != that.values.containsKey("minute")) {
                return false;
            }
            if (getMinute() != that.getMinute()) {
                return false;
            }
            if (this.values.containsKey("requestCode") != that.values.containsKey("requestCode")) {
                return false;
            }
            if (getRequestCode() != that.getRequestCode()) {
                return false;
            }

            return true;
        }

        /**
         * Example: hour 7, minute 30 and requestCode 2 give 1, then 31+7=38, then 31*38+30=1208,
         * then 31*1208+2=37450, then 31*37450+actionId, which is 1160950+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getHour();
            result = 31 * result + getMinute();
            result = 31 * result + getRequestCode();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts each present int with putInt and writes no defaults.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("hour")) {
                int hour = (int) this.values.get("hour");
                __outBundle.putInt("hour", hour);
            }
            if (this.values.containsKey("minute")) {
                int minute = (int) this.values.get("minute");
                __outBundle.putInt("minute", minute);
            }
            if (this.values.containsKey("requestCode")) {
                int requestCode = (int) this.values.get("requestCode");
                __outBundle.putInt("requestCode", requestCode);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_dialogTimePicker;
        }

        @Override
        public String toString() {
            return "ActionGlobalDialogTimePicker(actionId=" + getActionId() + "){"
                    + "hour=" + getHour()
                    + ", minute=" + getMinute()
                    + ", requestCode=" + getRequestCode()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_galery_detail with an int "current_item" and a required
     * DeviceImage array "images". The array is stored by reference, so later changes to its
     * elements show through getImages.
     */
    public static class ActionGlobalGaleryDetail implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * current_item is stored without any check against the length of images, so it can point
         * outside the array.
         */
        public ActionGlobalGaleryDetail(int currentItem, @NonNull DeviceImage[] images) {
            this.values.put("current_item", currentItem);
            // A null images array throws IllegalArgumentException after current_item was already
            // put, but the instance is then never returned.
            if (images == null) {
                throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
            }
            this.values.put("images", images);
        }

        /**
         * @return int
         */
        public int getCurrentItem() {
            return (int) this.values.get("current_item");
        }

        /**
         * @return DeviceImage[]
         */
        public DeviceImage[] getImages() {
            return (DeviceImage[]) this.values.get("images");
        }

        /**
         * images arrays are compared by reference, so two instances over separate arrays with
         * equal elements are unequal.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalGaleryDetail that = (ActionGlobalGaleryDetail) object;
            if (this.values.containsKey("current_item") != that.values.containsKey("current_item")) {
                return false;
            }
            if (getCurrentItem() != that.getCurrentItem()) {
                return false;
            }
            if (this.values.containsKey("images") != that.values.containsKey("images")) {
                return false;
            }
            if (getImages() != null ? !getImages().equals(that.getImages()) : that.getImages() != null) {
                return false;
            }

            return true;
        }

        /**
         * Arrays.hashCode hashes the DeviceImage elements, so equal contents hash alike even when
         * equals returns false because the array objects differ.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getCurrentItem();
            result = 31 * result + Arrays.hashCode(getImages());
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Passes images through putParcelableArray using a Parcelable[] cast, and puts
         * current_item as an int. There are no defaults.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("current_item")) {
                int currentItem = (int) this.values.get("current_item");
                __outBundle.putInt("current_item", currentItem);
            }
            if (this.values.containsKey("images")) {
                DeviceImage[] images = (DeviceImage[]) this.values.get("images");
                __outBundle.putParcelableArray("images", (Parcelable[]) images);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_galery_detail;
        }

        @Override
        public String toString() {
            // images prints as a type name and identity hash from Object.toString, not as its
            // elements.
            return "ActionGlobalGaleryDetail(actionId=" + getActionId() + "){"
                    + "currentItem=" + getCurrentItem()
                    + ", images=" + getImages()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_listMedications with a required "owner_id" and an
     * optional "app_id". Unlike ActionGlobalDailyMedications, app_id may be null, but it is still
     * always stored.
     */
    public static class ActionGlobalListMedications implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * Only ownerId is checked. A null appId becomes a present key with a null value.
         */
        public ActionGlobalListMedications(@NonNull String ownerId, String appId) {
            if (ownerId == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("owner_id", ownerId);
            this.values.put("app_id", appId);
        }

        /**
         * @return String
         */
        public String getAppId() {
            // May return null, because the constructor accepts a null appId.
            return (String) this.values.get("app_id");
        }

        /**
         * @return String
         */
        public String getOwnerId() {
            return (String) this.values.get("owner_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalListMedications that = (ActionGlobalListMedications) object;
            if (this.values.containsKey("owner_id") != that.values.containsKey("owner_id")) {
                return false;
            }
            if (getOwnerId() != null ? !getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
                return false;
            }
            if (this.values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: owner "a" and appId null give 1, then 128, then 31*128+0=3968, then
         * 123008+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
            result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Writes no defaults. Because both keys are always stored, the bundle carries "app_id"
         * even when it is null.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("owner_id")) {
                String ownerId = (String) this.values.get("owner_id");
                __outBundle.putString("owner_id", ownerId);
            }
            if (this.values.containsKey("app_id")) {
                String appId = (String) this.values.get("app_id");
                __outBundle.putString("app_id", appId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_listMedications;
        }

        @Override
        public String toString() {
            return "ActionGlobalListMedications(actionId=" + getActionId() + "){"
                    + "ownerId=" + getOwnerId()
                    + ", appId=" + getAppId()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_nav_group_chat with one required string "groupId".
     */
    public static class ActionGlobalNavGroupChat implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * Rejects a null groupId before storing it, so the key is always present and non-null on a
         * constructed instance.
         */
        public ActionGlobalNavGroupChat(@NonNull String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
            this.values.put("groupId", groupId);
        }

        /**
         * @return String
         */
        public String getGroupId() {
            return (String) this.values.get("groupId");
        }

        /**
         * Requires exactly this class and an equal "groupId".
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalNavGroupChat that = (ActionGlobalNavGroupChat) object;
            if (this.values.containsKey("groupId") != that.values.containsKey("groupId")) {
                return false;
            }
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Copies "groupId" without a default; it is always present after construction.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("groupId")) {
                String groupId = (String) this.values.get("groupId");
                __outBundle.putString("groupId", groupId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_nav_group_chat;
        }

        @Override
        public String toString() {
            return "ActionGlobalNavGroupChat(actionId=" + getActionId() + "){"
                    + "groupId=" + getGroupId()
                    + "}";
        }
    }

    /**
     * Global direction for action_global_reminderAlert with one required Reminder. The constructor
     * rejects null, so "reminder" is always present and non-null.
     */
    public static class ActionGlobalReminderAlert implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionGlobalReminderAlert(@NonNull Reminder reminder) {
            if (reminder == null) {
                throw new IllegalArgumentException("Argument \"reminder\" is marked as non-null but was passed a null value.");
            }
            this.values.put("reminder", reminder);
        }

        /**
         * @return Reminder
         */
        public Reminder getReminder() {
            return (Reminder) this.values.get("reminder");
        }

        /**
         * Compares reminders through Reminder.equals, so equality depends on how Reminder defines
         * it.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalReminderAlert that = (ActionGlobalReminderAlert) object;
            if (this.values.containsKey("reminder") != that.values.containsKey("reminder")) {
                return false;
            }
            if (getReminder() != null ? !getReminder().equals(that.getReminder()) : that.getReminder() != null) {
                return false;
            }

            return true;
        }

        /**
         * Uses Reminder.hashCode. The constructor forbids null, so the 0 fallback is reached only
         * if values is changed directly.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getReminder() != null ? getReminder().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Uses the same Parcelable-then-Serializable dispatch as ActionGlobalAssistant, decided by
         * the declared Reminder type. Unlike that class, a missing key writes nothing.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("reminder")) {
                Reminder reminder = (Reminder) this.values.get("reminder");
                // With a non-null reminder, this branch runs whenever Reminder implements
                // Parcelable. The null test matters only if values was changed after construction.
                if (Parcelable.class.isAssignableFrom(Reminder.class) || reminder == null) {
                    __outBundle.putParcelable("reminder", (Parcelable) Parcelable.class.cast(reminder));
                } else if (Serializable.class.isAssignableFrom(Reminder.class)) {
                    __outBundle.putSerializable("reminder", (Serializable) Serializable.class.cast(reminder));
                } else {
                    // Thrown from getArguments when Reminder implements neither interface;
                    // construction itself never fails for this reason.
                    throw new UnsupportedOperationException(Reminder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_reminderAlert;
        }

        @Override
        public String toString() {
            return "ActionGlobalReminderAlert(actionId=" + getActionId() + "){"
                    + "reminder=" + getReminder()
                    + "}";
        }
    }

    /**
     * Direction for action_nav_remote_admin with a required "senior_id" and a boolean
     * "from_setup". The constructor stores both, so getFromSetup always finds a
     * Boolean to unbox.
     */
    public static class ActionNavRemoteAdmin implements NavDirections {
        public final HashMap values = new HashMap();
        /**
         * senior_id is checked and stored before from_setup, so a null seniorId throws before the
         * flag is stored.
         */
        public ActionNavRemoteAdmin(@NonNull String seniorId, boolean fromSetup) {
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("senior_id", seniorId);
            this.values.put("from_setup", fromSetup);
        }

        /**
         * @return boolean
         */
        public boolean getFromSetup() {
            // Unboxes the Boolean stored by the constructor. It would throw only if "from_setup"
            // were removed or replaced through values.
            return (boolean) this.values.get("from_setup");
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            return (String) this.values.get("senior_id");
        }

        /**
         * Compares senior_id, then from_setup, each after checking that both sides agree on
         * presence.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionNavRemoteAdmin that = (ActionNavRemoteAdmin) object;
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.values.containsKey("from_setup") != that.values.containsKey("from_setup")) {
                return false;
            }
            if (getFromSetup() != that.getFromSetup()) {
                return false;
            }

            return true;
        }

        /**
         * Example: seniorId "a" and fromSetup true give 1, then 128, then 31*128+1=3969, then
         * 31*3969+actionId, which is 123039+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + (getFromSetup() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts "from_setup" with putBoolean and no default; the constructor always supplies it.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            }
            if (this.values.containsKey("from_setup")) {
                boolean fromSetup = (boolean) this.values.get("from_setup");
                __outBundle.putBoolean("from_setup", fromSetup);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_remote_admin;
        }

        @Override
        public String toString() {
            return "ActionNavRemoteAdmin(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + ", fromSetup=" + getFromSetup()
                    + "}";
        }
    }

    /**
     * Direction for action_remote_dashboard with one required "senior_id". The constructor
     * rejects null, so the key is always present and non-null after construction.
     */
    public static class ActionRemoteDashboard implements NavDirections {
        public final HashMap values = new HashMap();
        public ActionRemoteDashboard(@NonNull String seniorId) {
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("senior_id", seniorId);
        }

        /**
         * @return String
         */
        public String getSeniorId() {
            return (String) this.values.get("senior_id");
        }

        /**
         * Requires exactly this class. An ActionNavContactsFragment carrying the same "senior_id"
         * is never equal to this one.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionRemoteDashboard that = (ActionRemoteDashboard) object;
            if (this.values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }

            return true;
        }

        /**
         * Example: seniorId "a" gives 1, then 31+97=128, then 31*128+actionId, which is
         * 3968+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Copies "senior_id" without a default, since construction guarantees it is present.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.values.containsKey("senior_id")) {
                String seniorId = (String) this.values.get("senior_id");
                __outBundle.putString("senior_id", seniorId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_remote_dashboard;
        }

        @Override
        public String toString() {
            return "ActionRemoteDashboard(actionId=" + getActionId() + "){"
                    + "seniorId=" + getSeniorId()
                    + "}";
        }
    }
}

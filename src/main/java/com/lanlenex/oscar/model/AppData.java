/*
 * Describes an app entry whose behavior is encoded mostly in a URL: query parameters carry the
 * package, type, URL scheme, call reason and phone number. Helper methods read or rewrite these
 * through android.net.Uri and through regular expressions on the raw string. Boolean flags plus
 * platform and device lists decide whether the entry is available on this Android device. Field
 * names are mapped for Gson, and instances pass between components as Parcelables. Every URL
 * helper reparses the current url string, so a change made through setUrl is seen by the next
 * read.
 */
package com.lanlenex.oscar.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.OscarApplication;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AppData implements Cloneable, Parcelable {
    private static final String URL_PARAM_PACKAGE = "package";
    public static final String URL_PARAM_WHITELIST = "whitelist";
    private static final String URL_PARAM_TYPE = "type";
    private static final String URL_PARAM_URL_SCHEME = "url_scheme";

    public static final String DEVICE_TABLET = "tablet";
    public static final String DEVICE_PHONE = "web";
    public static final String DEVICE_TV = "tv";

    public static final String PLATFORM_ANDROID = "android";
    public static final String PLATFORM_IOS = "ios";
    public static final String PLATFORM_WEB = "web";

    public static final String URL_PARAM_PHONE_NUMBER = "number";
    public static final String URL_PARAM_PLUS_SIGN = "+";
    public static final String URL_PARAM_REASON = "reason";
    public static final String URL_PARAM_PATTERN = "\\$\\$";
    public static final String URL_PARAM_SENIOR_ID = "senior_id";
    public static final String URL_PARAM_APP_NAME = "app_name";
    public static final String URL_PARAM_URL = "url";
    public static final String URL_PARAM_URL_NULL_VALUE = "null";
    public static final String URL_PARAM_BOOKMARKS = "bookmarks";
    public static final String URL_PARAM_PATTERN_EMAIL = "email";
    public static final String URL_PARAM_PATTERN_USER_ID = "userId";
    public static final String URL_PARAM_METHOD = "method";
    public static final String URL_PARAM_METHOD_GET = "GET";
    public static final String URL_PARAM_METHOD_POST = "POST";
    public static final String URL_PARAM_METHOD_PATCH = "PATCH";
    public static final String URL_PARAM_METHOD_PUT = "PUT";
    public static final String URL_PARAM_METHOD_DELETE = "DELETE";
    public static final String URL_PARAM_HEADERS = "headers";
    public static final String URL_PARAM_BODY = "body";
    public static final Creator<AppData> CREATOR = new Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel in) {
            return new AppData(in);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };
    private String url;
    // Maps the JSON key "default", which cannot be a Java field name.
    @SerializedName("default")
    private boolean isDefault;
    private boolean reorderingDisabled;
    private boolean disabledOffline;
    private boolean disabledRemotely;
    private boolean dashboardHidden;
    // Platform names; an entry of PLATFORM_ANDROID makes isAvailableOnAndroid report false.
    @AvailablePlatforms
    private List<String> notAvailable;
    // Device strings compared against DEVICE_PHONE or DEVICE_TABLET in isAvailableOnDevice.
    @AvailableDevices
    private List<String> disabledDevices;
    private List<UserApp> apps;
    private String password;

    public AppData() {
    }

    // Reads fields in exactly the order writeToParcel writes them; each boolean travels as one
    // byte, where non-zero means true.
    public AppData(Parcel in) {
        this.url = in.readString();
        this.isDefault = in.readByte() != 0;
        this.reorderingDisabled = in.readByte() != 0;
        this.disabledOffline = in.readByte() != 0;
        this.disabledRemotely = in.readByte() != 0;
        this.dashboardHidden = in.readByte() != 0;
        this.notAvailable = in.createStringArrayList();
        this.disabledDevices = in.createStringArrayList();
        this.apps = in.createTypedArrayList(UserApp.CREATOR);
        this.password = in.readString();
    }

    // Works on the raw string because Uri.getQueryParameter decodes '+' as a space. Returns true
    // only when the URL splits into exactly three '&' pieces and the third contains both "number"
    // and '+'. For example, "x?a=1&b=2&number=+33" gives true, while "x?a=1&number=+33&b=2" gives
    // false.
    private boolean numberHasPlusSign() {
        String[] params = this.url.split("&");

        if (params.length == 3 && params[2].contains(URL_PARAM_PHONE_NUMBER) && params[2].contains(URL_PARAM_PLUS_SIGN)) {
            return true;
        }

        return false;
    }

    // Deletes the first "param=value&", or a trailing "?param=value" or "&param=value", from the
    // raw url and returns a freshly parsed Uri. When nothing matches, the passed-in uri is
    // returned as is.
    private Uri removeQueryParam(String param, Uri uri) {
        Matcher urlMatcher = Pattern.compile(param + "=[^&]*&|[?&]" + param + "=[^&]*$").matcher(this.url);
        if (urlMatcher.find()) {
            setUrl(urlMatcher.replaceFirst(""));

            uri = getUri();
        }
        return uri;
    }

    // Removes any earlier value, then appends the new pair with Uri.Builder, which encodes it. For
    // example, "x?type=a&reason=b" with type=c becomes "x?reason=b&type=c". Requires a non-null
    // url, since getUri returns null otherwise.
    public void addUrlParam(String param, String value) {
        Uri uri = getUri();
        uri = removeQueryParam(param, uri);

        String urlWithParam = uri.buildUpon().appendQueryParameter(param, value).build().toString();
        setUrl(urlWithParam);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares every field, including password and the apps list through List.equals.
        AppData appData = (AppData) o;
        return isDefault == appData.isDefault &&
                reorderingDisabled == appData.reorderingDisabled &&
                disabledOffline == appData.disabledOffline &&
                disabledRemotely == appData.disabledRemotely &&
                dashboardHidden == appData.dashboardHidden &&
                Objects.equals(url, appData.url) &&
                Objects.equals(notAvailable, appData.notAvailable) &&
                Objects.equals(disabledDevices, appData.disabledDevices) &&
                Objects.equals(apps, appData.apps) &&
                Objects.equals(password, appData.password);
    }

    public List<UserApp> getApps() {
        return apps;
    }

    public String getCallRequestReason() {
        return getURLParam(URL_PARAM_REASON);
    }

    public List<String> getDisabledDevices() {
        return disabledDevices;
    }

    public String getExternalPackage() {
        return getURLParam(URL_PARAM_PACKAGE);
    }

    public List<String> getNotAvailable() {
        return notAvailable;
    }

    public String getPassword() {
        return password;
    }

    // Undoes the decoding of a leading '+'. With number=+4412 in the three-part layout
    // numberHasPlusSign expects, the decoded value is " 4412"; the leading space is dropped and
    // the plus is put back, giving "+4412". Only the first character is trimmed, and the method
    // returns null when the parameter is absent.
    public String getPhoneNumber() {
        String number = getUrlParam(URL_PARAM_PHONE_NUMBER);

        if (number == null) {
            return null;
        }

        if (number.contains(" ")) {
            if (number.charAt(0) == ' ') {
                number = number.substring(1);
            }
        }
        return numberHasPlusSign() ? "+" + number : number;
    }

    public String getType() {
        return getURLParam(URL_PARAM_TYPE);
    }

    // Null-safe variant that returns null when url is null, whereas getUrlParam needs a non-null
    // url.
    public String getURLParam(String param) {
        if (getUri() != null) {
            return getUri().getQueryParameter(param);
        }
        return null;
    }

    public String getURLScheme() {
        return getURLParam(URL_PARAM_URL_SCHEME);
    }

    public Uri getUri() {
        return (this.url != null) ? Uri.parse(this.url) : null;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlParam(String param) {
        return getUri().getQueryParameter(param);
    }

    public boolean hasPassword() {
        return password != null;
    }

    @Override
    public int hashCode() {
        // Covers the same ten fields as equals, password included.
        return Objects.hash(url, isDefault, reorderingDisabled, disabledOffline, disabledRemotely, dashboardHidden, notAvailable, disabledDevices, apps, password);
    }

    public boolean isAvailable() {
        return isAvailableOnAndroid() && isAvailableOnDevice();
    }

    // A null or empty notAvailable list means available; only an explicit "android" entry excludes
    // the entry.
    public boolean isAvailableOnAndroid() {
        return notAvailable == null || notAvailable.isEmpty() || !notAvailable.contains(PLATFORM_ANDROID);
    }

    public boolean isAvailableOnDevice() {
        // A null or empty disabledDevices list means available on every device; otherwise the
        // entry is unavailable only when the list contains this device's string.
        if (disabledDevices != null && !disabledDevices.isEmpty()) {
            if (OscarApplication.debugMode) {
            }

            // Tablets are reported as "tablet", every other device as "web"
            String device = DEVICE_PHONE;
            if (com.lanlenex.oscar.OscarApplication.getInstance().isLandscape()) {
                device = DEVICE_TABLET;
            }

            return disabledDevices == null || !disabledDevices.contains(device);
        }

        return true;
    }

    public boolean isDashboardHidden() {
        return dashboardHidden;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDisabledOffline() {
        return disabledOffline;
    }

    public boolean isDisabledRemotely() {
        return disabledRemotely;
    }

    public boolean isReorderingDisabled() {
        return reorderingDisabled;
    }

    public void setApps(List<UserApp> apps) {
        this.apps = apps;
    }

    public void setDashboardHidden(boolean dashboardHidden) {
        this.dashboardHidden = dashboardHidden;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDisabledDevices(List<String> disabledDevices) {
        this.disabledDevices = disabledDevices;
    }

    public void setDisabledOffline(boolean disabledOffline) {
        this.disabledOffline = disabledOffline;
    }

    public void setDisabledRemotely(boolean disabledRemotely) {
        this.disabledRemotely = disabledRemotely;
    }

    public void setNotAvailable(List<String> notAvailable) {
        this.notAvailable = notAvailable;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReorderingDisabled(boolean reorderingDisabled) {
        this.reorderingDisabled = reorderingDisabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Fills a parameter only when it is present with an empty value. For example,
    // "tel:?number=&x=1" with "123" becomes "tel:?number=123&x=1", while an absent or already
    // filled parameter leaves the url unchanged. The value goes into the raw string without
    // encoding, and url must be non-null.
    public void setUrlParamIfEmpty(String urlParam, String phoneNumber) {
        String phoneNumberParamText = getUri().getQueryParameter(urlParam);
        if (phoneNumberParamText != null && phoneNumberParamText.isEmpty()) {
            Matcher phoneIdMatcher = Pattern.compile(urlParam + "=").matcher(this.url);
            if (phoneIdMatcher.find()) {
                setUrl(phoneIdMatcher.replaceFirst(urlParam + "=" + phoneNumber));
            }
        }
    }

    @Override
    public String toString() {
        return "AppData{" +
                "url='" + url + '\'' +
                ", isDefault=" + isDefault +
                ", reorderingDisabled=" + reorderingDisabled +
                ", disabledOffline=" + disabledOffline +
                ", disabledRemotely=" + disabledRemotely +
                ", dashboardHidden=" + dashboardHidden +
                ", notAvailable=" + notAvailable +
                ", disabledDevices=" + disabledDevices +
                ", apps=" + apps +
                ", password='" + password + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reorderingDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabledOffline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabledRemotely ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dashboardHidden ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.notAvailable);
        dest.writeStringList(this.disabledDevices);
        dest.writeTypedList(this.apps);
        dest.writeString(this.password);
    }

    // super.clone copies references, so the clone shares the notAvailable, disabledDevices and
    // apps lists with the original. CloneNotSupportedException cannot occur because the class
    // implements Cloneable.
    @Override
    public AppData clone() {
        AppData clonedAppData = null;
        try {
            clonedAppData = (AppData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clonedAppData;
    }

    // Memberless marker annotations; nothing in this class reads them.
    public @interface AvailablePlatforms {
    }

    public @interface AvailableDevices {
    }
}

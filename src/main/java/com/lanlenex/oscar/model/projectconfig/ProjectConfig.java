/*
 * Holds one project's configuration as a mutable bean, filled in through setters: many feature
 * flags, texts, URLs and limits, the screen saver schedule, call options and up to three tab bar
 * layouts. Several getters compute their result instead of returning the field. The two screen
 * saver durations turn stored seconds into milliseconds with a floor, the end time moves to the
 * next day when it comes before the start, orientation is filtered to two values and image size is
 * clamped to 0..1. Tab queries go through getTabBar, which picks the tablet or phone bar from
 * OscarApplication.isLandscape(). They fall back to the plain tabs string list when that bar is null.
 */
package com.lanlenex.oscar.model.projectconfig;

import androidx.annotation.StringDef;

import com.lanlenex.oscar.OscarApplication;
import com.facebook.appevents.ml.h;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.util.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The class declares no constructor, so the implicit no-argument one builds an instance with the
 * field defaults below. Callers should read derived values through the getters and not through the
 * fields, because several getters convert, clamp or filter what was stored.
 */
public class ProjectConfig {

    /**
     * A sample phone tab bar in JSON with seven tabs. Each tab pairs an app entry (an app-open url
     * plus a card colour, title and icon) with a code, a label-then-icon content order, active and
     * inactive colours, and a span given as start and end fractions between 0 and 1. Two tabs add
     * per-corner radii as whole numbers. The bar itself carries a background colour,
     * externallyDisabled and heightMultiplier.
     */
    private static final String TEST_PHONE_TAB_BAR = "{\n" +
            "                \"tabs\": [\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5ddfd478815be522bcf69948\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=settings\"\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#5a5860\",\n" +
            "                                \"title\": \"Settings\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/settings.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5c1240930f68911d312492ee\",\n" +
            "                            \"createdAt\": \"2019-11-28T17:09:12.930Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"settings\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.01,\n" +
            "                        \"endPositionPercent\": 0.12,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5d95f689815be544346a5964\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=contacts\"\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#fda371\",\n" +
            "                                \"title\": \"Contacts\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/contacts.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5c1240930f68911d312492ee\",\n" +
            "                            \"createdAt\": \"2019-07-17T17:09:12.930Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"contacts\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.14,\n" +
            "                        \"endPositionPercent\": 0.25,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\",\n" +
            "                        \"bottomLeftRadius\": 40,\n" +
            "                        \"bottomRightRadius\": 50,\n" +
            "                        \"topLeftRadius\": 60,\n" +
            "                        \"topRightRadius\": 70\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5fc8f8d3e5962e1731e8e0b2\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=notificationCenter\",\n" +
            "                                \"reorderingDisabled\": false,\n" +
            "                                \"disabledOffline\": false,\n" +
            "                                \"disabledRemotely\": false,\n" +
            "                                \"dashboardHidden\": false,\n" +
            "                                \"default\": false\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#181726\",\n" +
            "                                \"title\": \"Notifications\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/notifications.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
            "                            \"createdAt\": \"2020-12-03T14:40:19.665Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"notifications\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.27,\n" +
            "                        \"endPositionPercent\": 0.37,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5fc8f8d3e5962e1731e8e0b2\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=dashboard\",\n" +
            "                                \"reorderingDisabled\": false,\n" +
            "                                \"disabledOffline\": false,\n" +
            "                                \"disabledRemotely\": false,\n" +
            "                                \"dashboardHidden\": false,\n" +
            "                                \"default\": false\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#181726\",\n" +
            "                                \"title\": \"Home\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/dashboard.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
            "                            \"createdAt\": \"2020-12-03T14:40:19.665Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"dashboard\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.45,\n" +
            "                        \"endPositionPercent\": 0.55,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5fc8f9bae5962e0487e8e0e8\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=volumeDown\",\n" +
            "                                \"reorderingDisabled\": false,\n" +
            "                                \"disabledOffline\": false,\n" +
            "                                \"disabledRemotely\": false,\n" +
            "                                \"dashboardHidden\": false,\n" +
            "                                \"default\": false\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#181726\",\n" +
            "                                \"title\": \"Volume down\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/volumeDown.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
            "                            \"createdAt\": \"2020-12-03T14:44:10.310Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"volumeDown\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.75,\n" +
            "                        \"endPositionPercent\": 0.86,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5fc8f983e5962eb4c0e8e0e4\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=volumeUp\",\n" +
            "                                \"reorderingDisabled\": false,\n" +
            "                                \"disabledOffline\": false,\n" +
            "                                \"disabledRemotely\": false,\n" +
            "                                \"dashboardHidden\": false,\n" +
            "                                \"default\": false\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#181726\",\n" +
            "                                \"title\": \"Volume up\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/volumeUp.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
            "                            \"createdAt\": \"2020-12-03T14:43:15.742Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"volumeUp\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.63,\n" +
            "                        \"endPositionPercent\": 0.74,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5fc8f9d5e5962e14a7e8e0ec\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=back\",\n" +
            "                                \"reorderingDisabled\": false,\n" +
            "                                \"disabledOffline\": false,\n" +
            "                                \"disabledRemotely\": false,\n" +
            "                                \"dashboardHidden\": false,\n" +
            "                                \"default\": false\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#181726\",\n" +
            "                                \"title\": \"Back\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/back.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
            "                            \"createdAt\": \"2020-12-03T14:44:37.236Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\": \"back\",\n" +
            "                        \"contentOrder\": [\n" +
            "                            \"label\",\n" +
            "                            \"icon\"\n" +
            "                        ],\n" +
            "                        \"textAllCaps\": true,\n" +
            "                        \"startPositionPercent\": 0.92,\n" +
            "                        \"endPositionPercent\": 0.98,\n" +
            "                        \"contentColorActive\": \"#13bf4d\",\n" +
            "                        \"contentColorInactive\": \"#b8becc\",\n" +
            "                        \"backgroundColorActive\": \"#282633\",\n" +
            "                        \"backgroundColorInactive\": \"#282633\",\n" +
            "                        \"bottomLeftRadius\": 100,\n" +
            "                        \"bottomRightRadius\": 100,\n" +
            "                        \"topLeftRadius\": 100,\n" +
            "                        \"topRightRadius\": 100\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"_id\": \"5fc9f5dce5962ebed4e9299c\",\n" +
            "                \"backgroundColor\": \"#82809F\",\n" +
            "                \"externallyDisabled\": false,\n" +
            "                \"heightMultiplier\": 1,\n" +
            "            }";

    /**
     * A sample floating bar in JSON, shaped like the phone sample. It adds isFloating, its own
     * span from 0.4 to 0.6, an eight-digit background colour, externallyDisabled set to true and a
     * heightMultiplier of 1.2. Its single tab spans 0.0 to 1.0 and uses fractional corner radii of
     * 0.5 instead of the whole numbers in the phone sample.
     */
    private static final String TEST_EXTERNAL_TAB_BAR = "{\n" +
            "                \"isFloating\" : true, \n" +
            "                \"startPositionPercent\" : 0.4, \n" +
            "                \"endPositionPercent\" : 0.6, \n" +
            "                \"backgroundColor\" : \"#00000000\", \n" +
            "                \"externallyDisabled\" : true, \n" +
            "                \"heightMultiplier\" : 1.2, \n" +
            "                \"tabs\" : [\n" +
            "                    {\n" +
            "                        \"app\": {\n" +
            "                            \"project\": \"oscar\",\n" +
            "                            \"_id\": \"5fc8f8d3e5962e1731e8e0b2\",\n" +
            "                            \"appData\": {\n" +
            "                                \"notAvailable\": [],\n" +
            "                                \"disabledDevices\": [],\n" +
            "                                \"url\": \"oscar://app-open?type=operator\",\n" +
            "                                \"reorderingDisabled\": false,\n" +
            "                                \"disabledOffline\": false,\n" +
            "                                \"disabledRemotely\": false,\n" +
            "                                \"dashboardHidden\": false,\n" +
            "                                \"default\": false\n" +
            "                            },\n" +
            "                            \"card\": {\n" +
            "                                \"color\": \"#181726\",\n" +
            "                                \"title\": \"Request\",\n" +
            "                                \"iconUrl\": \"https://icons.example/app_icons/home.png\"\n" +
            "                            },\n" +
            "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
            "                            \"createdAt\": \"2020-12-03T14:40:19.665Z\",\n" +
            "                            \"__v\": 0\n" +
            "                        },\n" +
            "                        \"code\" : \"dashboard\", \n" +
            "                        \"contentOrder\" : [\n" +
            "                            \"label\", \n" +
            "                            \"icon\"\n" +
            "                        ], \n" +
            "                        \"textAllCaps\" : true, \n" +
            "                        \"startPositionPercent\" : 0.0, \n" +
            "                        \"endPositionPercent\" : 1.0, \n" +
            "                        \"contentColorActive\" : \"#13bf4d\", \n" +
            "                        \"contentColorInactive\" : \"#b8becc\", \n" +
            "                        \"backgroundColorActive\" : \"#282633\", \n" +
            "                        \"backgroundColorInactive\" : \"#282633\",\n" +
            "                        \"bottomRightRadius\":0.5,\n" +
            "                        \"bottomLeftRadius\":0.5,\n" +
            "                        \"topRightRadius\":0.5,\n" +
            "                        \"topLeftRadius\":0.5\n" +
            "                    }\n" +
            "                ]\n" +
            "            }";
    /**
     * Floor in milliseconds applied by getScreenSaverTimeout. Any stored timeout under 10 seconds,
     * including zero or a negative value, is reported as exactly this.
     */
    public static final long SCREEN_SAVER_TIMEOUT_MS_MIN = 10_000L;
    /**
     * Floor in milliseconds applied by getScreenSaverChangeImageInterval, so the interval reported
     * by that getter is never shorter than one second, whatever was stored.
     */
    public static final long SCREEN_SAVER_CHANGE_IMAGE_INTERVAL_MS_MIN = 1_000L;
    /**
     * The three accepted values for screenSaverOrder, grouped by the ScreenSaverOrder annotation
     * at the end of the class. Ascending is also the field's default.
     */
    public static final String SCREEN_SAVER_ORDER_SHUFFLE = "shuffle";
    public static final String SCREEN_SAVER_ORDER_ASC = "ascending";
    public static final String SCREEN_SAVER_ORDER_DESC = "descending";
    /**
     * Pattern passed to DateUtils.parse for screenSaverStart and screenSaverEnd. In the usual
     * Java date pattern syntax, HH is a 24-hour hour, so times are expected as 22:30 and not in a
     * 12-hour form.
     */
    public static final String SCREEN_SAVER_TIME_FORMAT = "HH:mm";
    /**
     * Expected values for operatorTopBarAction, grouped by the OperatorTopBarAction annotation.
     * Nothing in this class checks the stored value against them.
     */
    public static final String OPERATOR_TOP_BAR_ACTION_SETTINGS = "settings";
    public static final String OPERATOR_TOP_BAR_ACTION_ACCOUNT = "account";
    /**
     * The only two values getScreenOrientation passes through. Any other stored text is reported
     * as null.
     */
    public static final String ORIENTATION_PORT = "portrait";
    public static final String ORIENTATION_LAND = "landscape";

    /**
     * Dashboard app list. It is marked NotNull but has no initializer, so it stays null until
     * setApps runs, and readers before that point get null.
     */
    @NotNull
    private List<UserApp> apps;
    /**
     * Same rule as apps: no initializer, so it is null until setSettingsApps is called.
     */
    @NotNull
    private List<UserApp> settingsApps;
    /**
     * The plain boolean flags in this block default to false until set. Only showInFullscreen,
     * logoutEnabled and wiFiSettingsOnConnectionBarEnabled start as true.
     */
    // Whether the web view activity logs its analytics events.
    public boolean trackingEnabled;
    private boolean adminRequestEnabled;
    private boolean introEnabled;
    private boolean registrationEnabled;
    private boolean virtualCallEnabled;
    private boolean screenSaverEnabled;
    private boolean remindersEditableBySeniorEnabled;
    /**
     * Stored in seconds. getScreenSaverTimeout multiplies it by 1000 and applies the 10-second
     * floor, while toString prints this raw seconds value.
     */
    private long screenSaverTimeout;
    /**
     * Stored in seconds. getScreenSaverChangeImageInterval multiplies it by 1000 and applies the
     * one-second floor.
     */
    private long screenSaverChangeImageInterval;
    private boolean localAdminModeEnabled;
    private boolean favoritePressToCallEnabled;
    private boolean recentActivitiesEnabled;
    private boolean addContactEnabled;
    private boolean editContactsListEnabled;
    private boolean callRequestReasonEnabled;
    private boolean returnHomeTimeoutEnabled;
    /**
     * Returned by its getter unchanged, with no unit conversion or floor, unlike the two screen
     * saver durations.
     */
    private long returnHomeTimeoutInterval;
    private boolean operatorContactEnabled;
    private boolean subscriptionManagementEnabled;
    private boolean notificationReaderEnabled;
    private boolean contactBarEnabled;
    private boolean chatReaderEnabled;
    private boolean keepWiFiAlwaysOn;
    private boolean inAppNotificationsEnabled;
    private boolean keepAppInForeground;
    private boolean frequentBatteryUpdates;
    private boolean loadTaxiStations;
    /**
     * Defaults to true, so a config that never sets it still reports fullscreen as on.
     */
    private boolean showInFullscreen = true;
    private boolean callCameraDisablingEnabled;
    private boolean callCameraSwitchingEnabled;
    private boolean callMuteMicEnabled;
    private boolean callScreenSharingEnabled;
    private boolean callSwitchSpeakerEnabled;
    private boolean showAssignedCallRequests;
    private boolean advancedCallRequestsEnabled;
    /**
     * Boxed so that null can mean not configured. isAppsPageIndicatorEnabled then falls back to a
     * device-dependent default, while getAppsPageIndicatorEnabled exposes the raw null.
     */
    private Boolean appsPageIndicatorEnabled;

    /**
     * Returned as stored, with no range check, so zero or negative values reach callers unchanged.
     */
    private int autoAnswerCallWarningCount;
    private boolean tabBarEnabled;
    /**
     * Nullable free text. The OPERATOR_TOP_BAR_ACTION constants list the expected values, but
     * neither the field nor its setter restricts it to them.
     */
    @Nullable
    private String operatorTopBarAction;
    /**
     * App-type strings that hasTab and getDefaultAppType read only when getTabBar returns null. It
     * starts as the immutable empty list from Collections.emptyList, so adding to the default list
     * throws, and callers must replace it through setTabs.
     */
    @NotNull
    private List<String> tabs = Collections.emptyList();
    /**
     * Starts as the immutable empty list like tabs. It is only stored and returned here; no method
     * in this class reads it.
     */
    @NotNull
    private List<String> groups = Collections.emptyList();
    /**
     * Defaults to true, so logout stays available unless a config turns it off.
     */
    private boolean logoutEnabled = true;
    @Nullable
    private String subscriptionInfoUrl;
    private boolean changeHomeAppEnabled;
    @Nullable
    private String operatorContactImageUrl;
    /**
     * Unlike the other lists there is no empty default, so this is null until set. Callers must
     * handle null as well as empty.
     */
    @Nullable
    private List<String> callRequestReasons;
    @Nullable
    private String callRequestedInfoTitle;
    @Nullable
    private String callRequestedInfoDescription;
    /**
     * Stored flags in this block are returned as set, with no cross-checks between them.
     */
    private boolean registerDeviceEnabled;
    private boolean seniorTopBarNameEnabled;
    private boolean callAddParticipantEnabled;
    private boolean mute;
    private boolean cameraOff;
    private boolean participantsListEnabled;
    /**
     * Defaults to true, unlike most flags in this class.
     */
    private boolean wiFiSettingsOnConnectionBarEnabled = true;
    private boolean topBarNotificationsEnabled;
    @Nullable
    private String operatorContactName;
    @Nullable
    private String callNotificationImageUrl;
    @Nullable
    private String callRequestTitle;
    /**
     * Zero when unset. There is no range check, so the getter can return zero or a negative value.
     */
    private int callParticipantsLimit;

    @Nullable
    private String privacyUrl;

    @Nullable
    private String termsUrl;

    private boolean remoteManagementEnabled;
    private boolean screenSaverChargingRequired;
    /**
     * Raw start time text in SCREEN_SAVER_TIME_FORMAT. getScreenSaverStartTime parses it on every
     * call, and nothing is cached.
     */
    @Nullable
    private String screenSaverStart;
    /**
     * Raw end time text. getScreenSaverEndTime parses it and may move it one day forward relative
     * to the start.
     */
    @Nullable
    private String screenSaverEnd;
    /**
     * Counts only when both time strings are non-null as well; see isScreenSaverTimeEnabled.
     */
    private boolean screenSaverTimeEnabled;
    /**
     * Defaults to ascending so the getter never returns null for a fresh instance. The setter
     * still accepts any string.
     */
    @NotNull
    private String screenSaverOrder = SCREEN_SAVER_ORDER_ASC;
    @Nullable
    private String opentokKey;
    private boolean openWebLinksExternally;
    private boolean closeKeyboardButtonEnabled;
    private boolean assistantAlwaysOn;
    @Nullable
    private String projectImageUrl;
    private boolean assistantRecordingEnabled;
    /**
     * One of the two candidates that getTabBar chooses between. When the chosen one is null, tab
     * lookups fall back to the tabs string list; there is no fallback to the other bar.
     */
    @Nullable
    private TabBar phoneTabBar;
    /**
     * The tablet candidate for getTabBar, selected when OscarApplication.isLandscape() is true.
     */
    @Nullable
    private TabBar tabletTabBar;
    /**
     * Only effective together with a non-null externalFloatingBar; see
     * isExternalFloatingBarEnabled.
     */
    private boolean externalFloatingBarEnabled;
    @Nullable
    private TabBar externalFloatingBar;
    private boolean socialSignUpEnabled;
    /**
     * Stored unchecked. getScreenOrientation filters it to the two ORIENTATION constants.
     */
    @Nullable
    private String screenOrientation;
    private boolean inAppGuideEnabled;
    private boolean externalLinksEnabled;
    /**
     * Immutable empty list by default, so the getter never returns null unless a caller stores
     * null.
     */
    @NotNull
    private List<String> assistantActivationKeywords = Collections.emptyList();
    /**
     * Default 0.6. The getter clamps any stored value into the range 0 to 1, so out-of-range input
     * is accepted here and corrected on read.
     */
    private double appImageSizePercent = 0.6;
    /**
     * Zero when unset. The value is neither converted nor checked by this class.
     */
    private int callActiveCheckInterval;
    private boolean topBarAssistantEnabled;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * are seen by every other reader of this config.
     */
    @NotNull
    public List<UserApp> getApps() {
        return apps;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * show up through getApps.
     */
    public void setApps(@NotNull List<UserApp> apps) {
        this.apps = apps;
    }

    /**
     * Raw accessor that can return null. Use isAppsPageIndicatorEnabled to get the effective value
     * with its fallback.
     */
    @Nullable
    public Boolean getAppsPageIndicatorEnabled() {
        return appsPageIndicatorEnabled;
    }

    /**
     * A literal null selects this overload, because the primitive overload cannot take null.
     * Passing null clears the explicit setting so the fallback applies again.
     */
    public void setAppsPageIndicatorEnabled(@Nullable Boolean appsPageIndicatorEnabled) {
        this.appsPageIndicatorEnabled = appsPageIndicatorEnabled;
    }

    /**
     * The primitive value is autoboxed, so after this call getAppsPageIndicatorEnabled is never
     * null.
     */
    public void setAppsPageIndicatorEnabled(boolean appsPageIndicatorEnabled) {
        this.appsPageIndicatorEnabled = appsPageIndicatorEnabled;
    }

    /**
     * An explicit value wins. Otherwise the result is the negation of OscarApplication.isLandscape(), the same call
     * getTabBar uses to pick the tablet bar. By default, then, the indicator is on exactly when
     * getTabBar would choose phoneTabBar.
     */
    public boolean isAppsPageIndicatorEnabled() {
        if (appsPageIndicatorEnabled != null) return appsPageIndicatorEnabled;
        boolean debugMode = OscarApplication.debugMode;
        return !OscarApplication.getInstance().isLandscape();
    }

    /**
     * Returned as stored. Zero when the config never sets it.
     */
    public int getAutoAnswerCallWarningCount() {
        return autoAnswerCallWarningCount;
    }

    public void setAutoAnswerCallWarningCount(int autoAnswerCallWarningCount) {
        this.autoAnswerCallWarningCount = autoAnswerCallWarningCount;
    }

    /**
     * The int is returned as stored; any unit conversion is left to the caller.
     */
    public int getCallActiveCheckInterval() {
        return callActiveCheckInterval;
    }

    public void setCallActiveCheckInterval(int callActiveCheckInterval) {
        this.callActiveCheckInterval = callActiveCheckInterval;
    }

    public boolean isAdminRequestEnabled() {
        return adminRequestEnabled;
    }

    public void setAdminRequestEnabled(boolean adminRequestEnabled) {
        this.adminRequestEnabled = adminRequestEnabled;
    }

    public boolean isIntroEnabled() {
        return introEnabled;
    }

    public void setIntroEnabled(boolean introEnabled) {
        this.introEnabled = introEnabled;
    }

    public boolean isRegistrationEnabled() {
        return registrationEnabled;
    }

    public void setRegistrationEnabled(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    public boolean isVirtualCallEnabled() {
        return virtualCallEnabled;
    }

    public void setVirtualCallEnabled(boolean virtualCallEnabled) {
        this.virtualCallEnabled = virtualCallEnabled;
    }

    /**
     * Stored flag only. The timeout, interval, charging and time-window settings are read
     * separately and are not gated by it here.
     */
    public boolean isScreenSaverEnabled() {
        return screenSaverEnabled;
    }

    public void setScreenSaverEnabled(boolean screenSaverEnabled) {
        this.screenSaverEnabled = screenSaverEnabled;
    }

    public boolean isRemindersEditableBySeniorEnabled() {
        return remindersEditableBySeniorEnabled;
    }

    public void setRemindersEditableBySeniorEnabled(boolean remindersEditableBySeniorEnabled) {
        this.remindersEditableBySeniorEnabled = remindersEditableBySeniorEnabled;
    }

    /**
     * Converts the stored seconds to milliseconds, then raises the result to
     * SCREEN_SAVER_TIMEOUT_MS_MIN if it is lower. For example, 5 gives 5,000, which is below
     * 10,000, so 10,000 is returned; 30 gives 30,000, returned as is; an unset 0 also yields
     * 10,000.
     */
    public long getScreenSaverTimeout() {
        long ms = screenSaverTimeout * 1000L;
        if (ms < SCREEN_SAVER_TIMEOUT_MS_MIN) {
            return SCREEN_SAVER_TIMEOUT_MS_MIN;
        }
        return ms;
    }

    /**
     * Takes seconds, not milliseconds. A millisecond value passed here would be multiplied by 1000
     * again by the getter.
     */
    public void setScreenSaverTimeout(long screenSaverTimeout) {
        this.screenSaverTimeout = screenSaverTimeout;
    }

    /**
     * Nullable and returned as stored. operatorContactEnabled does not guarantee that it is set.
     */
    @Nullable
    public String getOperatorContactImageUrl() {
        return operatorContactImageUrl;
    }

    public void setOperatorContactImageUrl(@Nullable String operatorContactImageUrl) {
        this.operatorContactImageUrl = operatorContactImageUrl;
    }

    public boolean isSocialSignUpEnabled() {
        return socialSignUpEnabled;
    }

    public void setSocialSignUpEnabled(boolean socialSignUpEnabled) {
        this.socialSignUpEnabled = socialSignUpEnabled;
    }

    /**
     * Returned exactly as stored, unlike the screen saver durations, so the caller decides the
     * unit and handles zero.
     */
    public long getReturnHomeTimeoutInterval() {
        return returnHomeTimeoutInterval;
    }

    public void setReturnHomeTimeoutInterval(long returnHomeTimeoutInterval) {
        this.returnHomeTimeoutInterval = returnHomeTimeoutInterval;
    }


    /**
     * Stored flag only. The interval from getReturnHomeTimeoutInterval is read separately, and
     * this flag does not check it.
     */
    public boolean isReturnHomeTimeoutEnabled() {
        return returnHomeTimeoutEnabled;
    }

    public void setReturnHomeTimeoutEnabled(boolean returnHomeTimeoutEnabled) {
        this.returnHomeTimeoutEnabled = returnHomeTimeoutEnabled;
    }

    /**
     * Independent of callRequestReasons. The flag can be true while the reasons list is null or
     * empty, so callers need both checks.
     */
    public boolean isCallRequestReasonEnabled() {
        return callRequestReasonEnabled;
    }

    /**
     * Can be null as well as empty; there is no default list.
     */
    @Nullable
    public List<String> getCallRequestReasons() {
        return callRequestReasons;
    }

    public void setCallRequestReasons(@Nullable List<String> callRequestReasons) {
        this.callRequestReasons = callRequestReasons;
    }

    public void setCallRequestReasonEnabled(boolean callRequestReasonEnabled) {
        this.callRequestReasonEnabled = callRequestReasonEnabled;
    }

    @Nullable
    public String getCallRequestedInfoTitle() {
        return callRequestedInfoTitle;
    }

    public void setCallRequestedInfoTitle(@Nullable String callRequestedInfoTitle) {
        this.callRequestedInfoTitle = callRequestedInfoTitle;
    }

    @Nullable
    public String getCallRequestedInfoDescription() {
        return callRequestedInfoDescription;
    }

    public void setCallRequestedInfoDescription(@Nullable String callRequestedInfoDescription) {
        this.callRequestedInfoDescription = callRequestedInfoDescription;
    }

    public boolean isRegisterDeviceEnabled() {
        return registerDeviceEnabled;
    }

    public void setRegisterDeviceEnabled(boolean registerDeviceEnabled) {
        this.registerDeviceEnabled = registerDeviceEnabled;
    }

    public boolean isFavoritePressToCallEnabled() {
        return favoritePressToCallEnabled;
    }

    public void setFavoritePressToCallEnabled(boolean favoritePressToCallEnabled) {
        this.favoritePressToCallEnabled = favoritePressToCallEnabled;
    }

    /**
     * Stored flag only. operatorContactName and operatorContactImageUrl are separate fields and
     * may be null even when this is true.
     */
    public boolean isOperatorContactEnabled() {
        return operatorContactEnabled;
    }

    public boolean isTopBarNotificationsEnabled() {
        return topBarNotificationsEnabled;
    }

    public void setTopBarNotificationsEnabled(boolean topBarNotificationsEnabled) {
        this.topBarNotificationsEnabled = topBarNotificationsEnabled;
    }

    public void setOperatorContactEnabled(boolean operatorContactEnabled) {
        this.operatorContactEnabled = operatorContactEnabled;
    }

    /**
     * Stored flag only. hasTab, getDefaultAppType and getTabBar never read it, so a tab bar can
     * still be selected and queried while this is false.
     */
    public boolean isTabBarEnabled() {
        return tabBarEnabled;
    }

    public void setTabBarEnabled(boolean tabBarEnabled) {
        this.tabBarEnabled = tabBarEnabled;
    }

    /**
     * Raw string, possibly null. It is not compared against the OPERATOR_TOP_BAR_ACTION constants
     * here.
     */
    @Nullable
    public String getOperatorTopBarAction() {
        return operatorTopBarAction;
    }

    public void setOperatorTopBarAction(@Nullable String operatorTopBarAction) {
        this.operatorTopBarAction = operatorTopBarAction;
    }

    /**
     * Returns the stored list itself. It is the immutable empty default until setTabs replaces it.
     */
    @NotNull
    public List<String> getTabs() {
        return tabs;
    }

    /**
     * Replaces the fallback list used when no tab bar is selected. The reference is stored
     * directly.
     */
    public void setTabs(@NotNull List<String> tabs) {
        this.tabs = tabs;
    }

    /**
     * Returns the stored list itself; the immutable empty default until setGroups is called.
     */
    @NotNull
    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(@NotNull List<String> groups) {
        this.groups = groups;
    }

    /**
     * Uses the device-selected TabBar when one exists: its tabs go to h.any together with a
     * predicate that compares each tab's app type to appType. Only when getTabBar returns null
     * does it fall back to an exact, case-sensitive contains over the plain tabs strings. For
     * example, with no bar and tabs of settings and contacts, hasTab("contacts") is true and
     * hasTab("Contacts") is false.
     */
    public boolean hasTab(@NotNull String appType) {
        // Read once into a local so the tablet-or-phone choice is made a single time for this
        // call.
        final TabBar tabBar = getTabBar();
        if (tabBar != null) {
            final List<Tab> tabs = tabBar.getTabs();
            return h.any(tabs, tab -> matchesAppType(appType, tab));
        }
        // Fallback path. With the default empty list this is false for any appType.
        return tabs.contains(appType);
    }

    /**
     * Compares with String.equals, so matching is exact and case-sensitive. It dereferences the
     * tab's app and that app's type without null checks, so every tab in the bar needs both for
     * hasTab to complete.
     */
    public static boolean matchesAppType(String appType, Tab t) {
        return t.getApp()
                .getAppType().equals(appType);
    }

    /**
     * Follows the same choice as hasTab. With a selected TabBar it returns the app type of that
     * bar's default tab; otherwise it returns the first entry of the tabs list, or null when that
     * list is empty. For example, tabs of dashboard then back yields dashboard.
     */
    @Nullable
    public String getDefaultAppType() {
        final TabBar tabBar = getTabBar();
        if (tabBar != null) {
            // Chains through getDefaultTab and getApp with no null checks, so a selected bar must
            // supply a default tab with an app.
            return tabBar.getDefaultTab().getApp().getAppType();
        }
        final List<String> tabs = getTabs();
        // The empty check avoids the IndexOutOfBoundsException that get(0) would throw on the
        // empty default list.
        return !tabs.isEmpty() ? tabs.get(0) : null;
    }

    /**
     * True unless a config turns it off, because the field starts as true.
     */
    public boolean isLogoutEnabled() {
        return logoutEnabled;
    }

    public void setLogoutEnabled(boolean logoutEnabled) {
        this.logoutEnabled = logoutEnabled;
    }

    @Nullable
    public String getSubscriptionInfoUrl() {
        return subscriptionInfoUrl;
    }

    public void setSubscriptionInfoUrl(@Nullable String subscriptionInfoUrl) {
        this.subscriptionInfoUrl = subscriptionInfoUrl;
    }

    public boolean isSubscriptionManagementEnabled() {
        return subscriptionManagementEnabled;
    }

    public void setSubscriptionManagementEnabled(boolean subscriptionManagementEnabled) {
        this.subscriptionManagementEnabled = subscriptionManagementEnabled;
    }

    public boolean isRecentActivitiesEnabled() {
        return recentActivitiesEnabled;
    }

    public void setRecentActivitiesEnabled(boolean recentActivitiesEnabled) {
        this.recentActivitiesEnabled = recentActivitiesEnabled;
    }

    public boolean isChangeHomeAppEnabled() {
        return changeHomeAppEnabled;
    }

    public void setChangeHomeAppEnabled(boolean changeHomeAppEnabled) {
        this.changeHomeAppEnabled = changeHomeAppEnabled;
    }

    public boolean isAddContactEnabled() {
        return addContactEnabled;
    }

    public void setAddContactEnabled(boolean addContactEnabled) {
        this.addContactEnabled = addContactEnabled;
    }

    public boolean isEditContactsListEnabled() {
        return editContactsListEnabled;
    }

    public void setEditContactsListEnabled(boolean editContactsListEnabled) {
        this.editContactsListEnabled = editContactsListEnabled;
    }

    public boolean isSeniorTopBarNameEnabled() {
        return seniorTopBarNameEnabled;
    }

    public void setSeniorTopBarNameEnabled(boolean seniorTopBarNameEnabled) {
        this.seniorTopBarNameEnabled = seniorTopBarNameEnabled;
    }

    /**
     * Returns the stored list itself, which is null until setSettingsApps runs.
     */
    @NotNull
    public List<UserApp> getSettingsApps() {
        return settingsApps;
    }

    public void setSettingsApps(@NotNull List<UserApp> settingsApps) {
        this.settingsApps = settingsApps;
    }

    public boolean isKeepWiFiAlwaysOn() {
        return keepWiFiAlwaysOn;
    }

    public void setKeepWiFiAlwaysOn(boolean keepWiFiAlwaysOn) {
        this.keepWiFiAlwaysOn = keepWiFiAlwaysOn;
    }

    public boolean isInAppNotificationsEnabled() {
        return inAppNotificationsEnabled;
    }

    public void setInAppNotificationsEnabled(boolean inAppNotificationsEnabled) {
        this.inAppNotificationsEnabled = inAppNotificationsEnabled;
    }

    public boolean isKeepAppInForeground() {
        return keepAppInForeground;
    }

    public void setKeepAppInForeground(boolean keepAppInForeground) {
        this.keepAppInForeground = keepAppInForeground;
    }

    public boolean isFrequentBatteryUpdates() {
        return frequentBatteryUpdates;
    }

    public void setFrequentBatteryUpdates(boolean frequentBatteryUpdates) {
        this.frequentBatteryUpdates = frequentBatteryUpdates;
    }

    public boolean isLoadTaxiStations() {
        return loadTaxiStations;
    }

    public void setLoadTaxiStations(boolean loadTaxiStations) {
        this.loadTaxiStations = loadTaxiStations;
    }

    /**
     * True unless a config turns it off, because the field starts as true.
     */
    public boolean isShowInFullscreen() {
        return showInFullscreen;
    }

    public void setShowInFullscreen(boolean showInFullscreen) {
        this.showInFullscreen = showInFullscreen;
    }

    public boolean isCallCameraDisablingEnabled() {
        return callCameraDisablingEnabled;
    }

    public void setCallCameraDisablingEnabled(boolean callCameraDisablingEnabled) {
        this.callCameraDisablingEnabled = callCameraDisablingEnabled;
    }

    public boolean isCallCameraSwitchingEnabled() {
        return callCameraSwitchingEnabled;
    }

    public void setCallCameraSwitchingEnabled(boolean callCameraSwitchingEnabled) {
        this.callCameraSwitchingEnabled = callCameraSwitchingEnabled;
    }

    public boolean isCallMuteMicEnabled() {
        return callMuteMicEnabled;
    }

    public void setCallMuteMicEnabled(boolean callMuteMicEnabled) {
        this.callMuteMicEnabled = callMuteMicEnabled;
    }

    public boolean isCallScreenSharingEnabled() {
        return callScreenSharingEnabled;
    }

    public void setCallScreenSharingEnabled(boolean callScreenSharingEnabled) {
        this.callScreenSharingEnabled = callScreenSharingEnabled;
    }

    public boolean isCallSwitchSpeakerEnabled() {
        return callSwitchSpeakerEnabled;
    }

    public void setCallSwitchSpeakerEnabled(boolean callSwitchSpeakerEnabled) {
        this.callSwitchSpeakerEnabled = callSwitchSpeakerEnabled;
    }

    @Nullable
    public String getCallNotificationImageUrl() {
        return callNotificationImageUrl;
    }

    public void setCallNotificationImageUrl(@Nullable String callNotificationImageUrl) {
        this.callNotificationImageUrl = callNotificationImageUrl;
    }

    @Nullable
    public String getOperatorContactName() {
        return operatorContactName;
    }

    public void setOperatorContactName(@Nullable String operatorContactName) {
        this.operatorContactName = operatorContactName;
    }

    @Nullable
    public String getCallRequestTitle() {
        return callRequestTitle;
    }

    public void setCallRequestTitle(@Nullable String callRequestTitle) {
        this.callRequestTitle = callRequestTitle;
    }

    public boolean isInAppGuideEnabled() {
        return inAppGuideEnabled;
    }

    public void setInAppGuideEnabled(boolean inAppGuideEnabled) {
        this.inAppGuideEnabled = inAppGuideEnabled;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(@Nullable String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    @Nullable
    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(@Nullable String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public boolean isCloseKeyboardButtonEnabled() {
        return closeKeyboardButtonEnabled;
    }

    public void setCloseKeyboardButtonEnabled(boolean closeKeyboardButtonEnabled) {
        this.closeKeyboardButtonEnabled = closeKeyboardButtonEnabled;
    }

    public boolean isRemoteManagementEnabled() {
        return remoteManagementEnabled;
    }

    public void setRemoteManagementEnabled(boolean remoteManagementEnabled) {
        this.remoteManagementEnabled = remoteManagementEnabled;
    }

    public boolean isScreenSaverChargingRequired() {
        return screenSaverChargingRequired;
    }

    public void setScreenSaverChargingRequired(boolean screenSaverChargingRequired) {
        this.screenSaverChargingRequired = screenSaverChargingRequired;
    }

    /**
     * Parses screenSaverStart with the HH:mm pattern on every call and returns whatever
     * DateUtils.parse gives for it. getScreenSaverEndTime treats a null start as a reason to skip
     * the next-day shift.
     */
    @Nullable
    public Date getScreenSaverStartTime() {
        return DateUtils.parse(screenSaverStart, SCREEN_SAVER_TIME_FORMAT);
    }

    @Nullable
    public String getScreenSaverStart() {
        return screenSaverStart;
    }

    public void setScreenSaverStart(@Nullable String screenSaverStart) {
        this.screenSaverStart = screenSaverStart;
    }

    @Nullable
    public String getScreenSaverEnd() {
        return screenSaverEnd;
    }

    /**
     * Returns null when the end text does not parse. Otherwise it returns the parsed time, moved
     * forward one day when the start time lies after it. For example, with start 22:00 and end
     * 06:00 the start is after the end, so the result is 06:00 one day later. Start 08:00 with end
     * 17:00 is returned unchanged, and equal times are not shifted because after is strict.
     */
    @Nullable
    public Date getScreenSaverEndTime() {
        Date end = DateUtils.parse(screenSaverEnd, SCREEN_SAVER_TIME_FORMAT);
        if (end == null) {
            return null;
        }

        // An end time before the start time means the period ends on the next day
        Date start = getScreenSaverStartTime();
        // No shift when the start text is missing or does not parse, so an end paired with an
        // unknown start stays on the same day.
        if (start != null && start.after(end)) {
            // Calendar.getInstance uses the default time zone and locale. Adding to DAY_OF_YEAR
            // carries over into the next month or year when needed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(end);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            end = calendar.getTime();
        }

        return end;
    }

    public void setScreenSaverEnd(@Nullable String screenSaverEnd) {
        this.screenSaverEnd = screenSaverEnd;
    }

    /**
     * Requires the flag and both time strings. It does not parse them, so getScreenSaverStartTime
     * or getScreenSaverEndTime can still return null while this is true, and callers should
     * null-check.
     */
    public boolean isScreenSaverTimeEnabled() {
        return screenSaverTimeEnabled && screenSaverStart != null && screenSaverEnd != null;
    }

    public void setScreenSaverTimeEnabled(boolean screenSaverTimeEnabled) {
        this.screenSaverTimeEnabled = screenSaverTimeEnabled;
    }

    /**
     * Same scheme as getScreenSaverTimeout, with a 1,000 ms floor. An unset 0 yields 1,000, 3
     * yields 3,000, and a negative value also yields 1,000.
     */
    public long getScreenSaverChangeImageInterval() {
        final long mls = screenSaverChangeImageInterval * 1000L;
        if (mls < SCREEN_SAVER_CHANGE_IMAGE_INTERVAL_MS_MIN) {
            return SCREEN_SAVER_CHANGE_IMAGE_INTERVAL_MS_MIN;
        }
        return mls;
    }

    /**
     * Takes seconds; the getter does the conversion to milliseconds.
     */
    public void setScreenSaverChangeImageInterval(long screenSaverChangeImageInterval) {
        this.screenSaverChangeImageInterval = screenSaverChangeImageInterval;
    }

    /**
     * Ascending by default and never null unless a caller stores null. The setter accepts any
     * string, so callers comparing against the three SCREEN_SAVER_ORDER constants should handle
     * other values.
     */
    @NotNull
    public String getScreenSaverOrder() {
        return screenSaverOrder;
    }

    public void setScreenSaverOrder(@NotNull String screenSaverOrder) {
        this.screenSaverOrder = screenSaverOrder;
    }

    /**
     * Returned as stored, possibly null. Nothing here validates its format.
     */
    @Nullable
    public String getOpentokKey() {
        return opentokKey;
    }

    public void setOpentokKey(@Nullable String opentokKey) {
        this.opentokKey = opentokKey;
    }

    public boolean isLocalAdminModeEnabled() {
        return localAdminModeEnabled;
    }

    public void setLocalAdminModeEnabled(boolean localAdminModeEnabled) {
        this.localAdminModeEnabled = localAdminModeEnabled;
    }

    public boolean isOpenWebLinksExternally() {
        return openWebLinksExternally;
    }

    public void setOpenWebLinksExternally(boolean openWebLinksExternally) {
        this.openWebLinksExternally = openWebLinksExternally;
    }

    public boolean isAssistantAlwaysOn() {
        return assistantAlwaysOn;
    }

    public void setAssistantAlwaysOn(boolean assistantAlwaysOn) {
        this.assistantAlwaysOn = assistantAlwaysOn;
    }

    /**
     * Immutable empty list by default. A caller that needs to add keywords must replace it through
     * the setter.
     */
    @NotNull
    public List<String> getAssistantActivationKeywords() {
        return assistantActivationKeywords;
    }

    public void setAssistantActivationKeywords(@NotNull List<String> assistantActivationKeywords) {
        this.assistantActivationKeywords = assistantActivationKeywords;
    }

    public boolean isAssistantRecordingEnabled() {
        return assistantRecordingEnabled;
    }

    public void setAssistantRecordingEnabled(boolean assistantRecordingEnabled) {
        this.assistantRecordingEnabled = assistantRecordingEnabled;
    }

    /**
     * True unless a config turns it off, because the field starts as true.
     */
    public boolean isWiFiSettingsOnConnectionBarEnabled() {
        return wiFiSettingsOnConnectionBarEnabled;
    }

    public void setWiFiSettingsOnConnectionBarEnabled(boolean wiFiSettingsOnConnectionBarEnabled) {
        this.wiFiSettingsOnConnectionBarEnabled = wiFiSettingsOnConnectionBarEnabled;
    }

    public boolean isCallAddParticipantEnabled() {
        return callAddParticipantEnabled;
    }

    public void setCallAddParticipantEnabled(boolean callAddParticipantEnabled) {
        this.callAddParticipantEnabled = callAddParticipantEnabled;
    }

    /**
     * Stored flag only, kept in its own field apart from callMuteMicEnabled; the two are never
     * combined here.
     */
    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isCameraOff() {
        return cameraOff;
    }

    public void setCameraOff(boolean cameraOff) {
        this.cameraOff = cameraOff;
    }

    public boolean isParticipantsListEnabled() {
        return participantsListEnabled;
    }

    public void setParticipantsListEnabled(boolean participantsListEnabled) {
        this.participantsListEnabled = participantsListEnabled;
    }

    /**
     * Returned as stored: 0 when unset, and not checked against any range.
     */
    public int getCallParticipantsLimit() {
        return callParticipantsLimit;
    }

    public void setCallParticipantsLimit(int callParticipantsLimit) {
        this.callParticipantsLimit = callParticipantsLimit;
    }

    @Nullable
    public String getProjectImageUrl() {
        return projectImageUrl;
    }

    public void setProjectImageUrl(@Nullable String projectImageUrl) {
        this.projectImageUrl = projectImageUrl;
    }

    /**
     * Returns the phone bar regardless of device. getTabBar is the method that chooses between
     * phone and tablet.
     */
    @Nullable
    public TabBar getPhoneTabBar() {
        return phoneTabBar;
    }

    public void setPhoneTabBar(@Nullable TabBar phoneTabBar) {
        this.phoneTabBar = phoneTabBar;
    }

    /**
     * Returns the tablet bar regardless of device; see getTabBar for the selection.
     */
    @Nullable
    public TabBar getTabletTabBar() {
        return tabletTabBar;
    }

    public void setTabletTabBar(@Nullable TabBar tabletTabBar) {
        this.tabletTabBar = tabletTabBar;
    }

    /**
     * True only when the flag is set and a bar is stored. A true result therefore means
     * getExternalFloatingBar is non-null at that moment. A bar without the flag, or the flag
     * without a bar, yields false.
     */
    public boolean isExternalFloatingBarEnabled() {
        return externalFloatingBarEnabled && externalFloatingBar != null;
    }

    public void setExternalFloatingBarEnabled(boolean externalFloatingBarEnabled) {
        this.externalFloatingBarEnabled = externalFloatingBarEnabled;
    }

    @Nullable
    public TabBar getExternalFloatingBar() {
        return externalFloatingBar;
    }

    public void setExternalFloatingBar(@Nullable TabBar externalFloatingBar) {
        this.externalFloatingBar = externalFloatingBar;
    }

    /**
     * Chooses tabletTabBar when OscarApplication.isLandscape() returns true and phoneTabBar otherwise. There is no
     * cross fallback, so the result is null when the chosen bar is null even if the other is set.
     * hasTab and getDefaultAppType depend on this choice.
     */
    @Nullable
    public TabBar getTabBar() {
        boolean debugMode = OscarApplication.debugMode;
        return OscarApplication.getInstance().isLandscape()
                ? tabletTabBar
                : phoneTabBar;
    }

    /**
     * Filters the stored value to exactly portrait or landscape. Anything else is reported as
     * null, including null itself, different casing such as Portrait, or extra spaces.
     * List.contains on the Arrays.asList list accepts a null argument, so an unset field needs no
     * special case.
     */
    @Nullable
    public String getScreenOrientation() {
        if (Arrays.asList(ORIENTATION_PORT, ORIENTATION_LAND).contains(screenOrientation)) {
            return screenOrientation;
        }
        return null;
    }

    /**
     * Stores the text unchecked. Validation happens only when getScreenOrientation reads it, and
     * toString prints the unvalidated value.
     */
    public void setScreenOrientation(@NotNull String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean isExternalLinksEnabled() {
        return externalLinksEnabled;
    }

    public void setExternalLinksEnabled(boolean externalLinksEnabled) {
        this.externalLinksEnabled = externalLinksEnabled;
    }

    public void setAdvancedCallRequestsEnabled(boolean advancedCallRequestsEnabled) {
        this.advancedCallRequestsEnabled = advancedCallRequestsEnabled;
    }

    public boolean isAdvancedCallRequestsEnabled() {
        return advancedCallRequestsEnabled;
    }

    /**
     * Clamps the stored value into the range 0 to 1 on read. For example, 1.4 gives 1, -0.2 gives
     * 0, and the default 0.6 is returned unchanged. A NaN fails both comparisons and is returned
     * as NaN.
     */
    public double getAppImageSizePercent() {
        return appImageSizePercent > 1 ? 1 : (appImageSizePercent < 0 ? 0 : appImageSizePercent);
    }

    /**
     * Stores the value without clamping. The getter applies the 0 to 1 bounds each time it is
     * read.
     */
    public void setAppImageSizePercent(double appImageSizePercent) {
        this.appImageSizePercent = appImageSizePercent;
    }

    public boolean isShowAssignedCallRequests() {
        return showAssignedCallRequests;
    }

    public void setShowAssignedCallRequests(boolean showAssignedCallRequests) {
        this.showAssignedCallRequests = showAssignedCallRequests;
    }

    public boolean isTopBarAssistantEnabled() {
        return topBarAssistantEnabled;
    }

    public void setTopBarAssistantEnabled(boolean topBarAssistantEnabled) {
        this.topBarAssistantEnabled = topBarAssistantEnabled;
    }

    /**
     * Prints raw field values and not getter results. Durations appear in stored seconds,
     * orientation and image size are unvalidated, and the phone-or-tablet choice made by getTabBar
     * is not shown. Lists and tab bars print through their own toString.
     */
    @Override
    public String toString() {
        return "ProjectConfig{" +
                "adminRequestEnabled=" + adminRequestEnabled +
                ", introEnabled=" + introEnabled +
                ", registrationEnabled=" + registrationEnabled +
                ", returnHomeTimeoutEnabled=" + returnHomeTimeoutEnabled +
                ", returnHomeTimeoutInterval=" + returnHomeTimeoutInterval +
                ", socialSignUpEnabled=" + socialSignUpEnabled +
                ", operatorContactImageUrl='" + operatorContactImageUrl + '\'' +
                ", operatorContactName='" + operatorContactName + '\'' +
                ", callNotificationImageUrl='" + callNotificationImageUrl + '\'' +
                ", callRequestTitle='" + callRequestTitle + '\'' +
                ", favoritePressToCallEnabled=" + favoritePressToCallEnabled +
                ", operatorContactEnabled=" + operatorContactEnabled +
                ", remindersEditableBySeniorEnabled=" + remindersEditableBySeniorEnabled +
                ", tabBarEnabled=" + tabBarEnabled +
                ", operatorTopBarAction='" + operatorTopBarAction + '\'' +
                ", subscriptionManagementEnabled=" + subscriptionManagementEnabled +
                ", recentActivitiesEnabled=" + recentActivitiesEnabled +
                ", changeHomeAppEnabled=" + changeHomeAppEnabled +
                ", editContactsListEnabled=" + editContactsListEnabled +
                ", remoteManagementEnabled=" + remoteManagementEnabled +
                ", keepWiFiAlwaysOn=" + keepWiFiAlwaysOn +
                ", inAppNotificationsEnabled=" + inAppNotificationsEnabled +
                ", keepAppInForeground=" + keepAppInForeground +
                ", frequentBatteryUpdates=" + frequentBatteryUpdates +
                ", loadTaxiStations=" + loadTaxiStations +
                ", localAdminModeEnabled=" + localAdminModeEnabled +
                ", showInFullscreen=" + showInFullscreen +
                ", callRequestReasonEnabled=" + callRequestReasonEnabled +
                ", inAppGuideEnabled=" + inAppGuideEnabled +
                ", callCameraDisablingEnabled=" + callCameraDisablingEnabled +
                ", callCameraSwitchingEnabled=" + callCameraSwitchingEnabled +
                ", callMuteMicEnabled=" + callMuteMicEnabled +
                ", callScreenSharingEnabled=" + callScreenSharingEnabled +
                ", callSwitchSpeakerEnabled=" + callSwitchSpeakerEnabled +
                ", autoAnswerCallWarningCount=" + autoAnswerCallWarningCount +
                ", tabs=" + tabs +
                ", groups=" + groups +
                ", subscriptionInfoUrl='" + subscriptionInfoUrl + '\'' +
                ", apps=" + apps +
                ", settingsApps=" + settingsApps +
                ", callRequestReasons=" + callRequestReasons +
                ", callRequestedInfoTitle='" + callRequestedInfoTitle + '\'' +
                ", callRequestedInfoDescription='" + callRequestedInfoDescription + '\'' +
                ", addContactEnabled=" + addContactEnabled +
                ", seniorTopBarNameEnabled=" + seniorTopBarNameEnabled +
                ", notificationReaderEnabled=" + notificationReaderEnabled +
                ", chatReaderEnabled=" + chatReaderEnabled +
                ", contactBarEnabled=" + contactBarEnabled +
                ", logoutEnabled=" + logoutEnabled +
                ", privacyUrl='" + privacyUrl + '\'' +
                ", termsUrl='" + termsUrl + '\'' +
                ", callParticipantsLimit=" + callParticipantsLimit +
                ", callAddParticipantEnabled=" + callAddParticipantEnabled +
                ", mute=" + mute +
                ", cameraOff=" + cameraOff +
                ", participantsListEnabled=" + participantsListEnabled +
                ", wiFiSettingsOnConnectionBarEnabled=" + wiFiSettingsOnConnectionBarEnabled +
                ", topBarNotificationsEnabled=" + topBarNotificationsEnabled +
                ", registerDeviceEnabled=" + registerDeviceEnabled +
                ", screenSaverEnabled=" + screenSaverEnabled +
                ", screenSaverTimeout=" + screenSaverTimeout +
                ", screenSaverChangeImageInterval=" + screenSaverChangeImageInterval +
                ", screenSaverChargingRequired=" + screenSaverChargingRequired +
                ", screenSaverStart='" + screenSaverStart + '\'' +
                ", screenSaverEnd='" + screenSaverEnd + '\'' +
                ", screenSaverTimeEnabled=" + screenSaverTimeEnabled +
                ", screenSaverOrder='" + screenSaverOrder + '\'' +
                ", opentokKey='" + opentokKey + '\'' +
                ", projectImageUrl='" + projectImageUrl + '\'' +
                ", phoneTabBar=" + phoneTabBar +
                ", tabletTabBar=" + tabletTabBar +
                ", externalFloatingBarEnabled=" + externalFloatingBarEnabled +
                ", externalFloatingBar=" + externalFloatingBar +
                ", screenOrientation='" + screenOrientation + '\'' +
                ", appsPageIndicatorEnabled=" + appsPageIndicatorEnabled +
                ", closeKeyboardButtonEnabled=" + closeKeyboardButtonEnabled +
                ", assistantAlwaysOn=" + assistantAlwaysOn +
                ", externalLinksEnabled=" + externalLinksEnabled +
                ", assistantActivationKeywords=" + assistantActivationKeywords +
                ", appImageSizePercent=" + appImageSizePercent +
                ", callActiveCheckInterval=" + callActiveCheckInterval +
                ", virtualCallEnabled=" + virtualCallEnabled +
                ", topBarAssistantEnabled=" + topBarAssistantEnabled +
                ", assistantRecordingEnabled=" + assistantRecordingEnabled +
                ", advancedCallRequestsEnabled=" + advancedCallRequestsEnabled +
                ", showAssignedCallRequests=" + showAssignedCallRequests +
                '}';
    }

    /**
     * A source-retention StringDef: lint can flag other strings where the annotation is applied,
     * but it is gone at runtime. No field or setter in this class carries it, so nothing is
     * enforced when values are stored.
     */
    @StringDef({SCREEN_SAVER_ORDER_ASC, SCREEN_SAVER_ORDER_DESC, SCREEN_SAVER_ORDER_SHUFFLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenSaverOrder {
    }

    /**
     * The same source-only check for the OPERATOR_TOP_BAR_ACTION values. It has no runtime effect
     * on operatorTopBarAction.
     */
    @StringDef({OPERATOR_TOP_BAR_ACTION_SETTINGS, OPERATOR_TOP_BAR_ACTION_ACCOUNT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperatorTopBarAction {
    }

    /**
     * The same source-only check for the orientation values. At runtime, only getScreenOrientation
     * filters them.
     */
    @StringDef({ORIENTATION_PORT, ORIENTATION_LAND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }
}

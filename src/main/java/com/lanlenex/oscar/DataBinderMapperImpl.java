/*
 * Resolves a layout resource and its inflated root view to the binding class that should wrap that
 * view. A static SparseIntArray turns each known R.layout id into a small internal constant.
 * getDataBinder switches on that constant and then on the root view's tag, which names the
 * resource folder the view came from, so one layout can yield different binding classes for its
 * default, portrait or landscape forms. Layouts missing from the table yield null, and
 * collectDependencies supplies another mapper the runtime can consult. getLayoutId turns a root
 * tag back into its layout id and convertBrIdToString names the BR ids the bindings use.
 */
package com.lanlenex.oscar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.databinding.AdminListBinding;
import com.lanlenex.oscar.databinding.ButtonWithIconBinding;
import com.lanlenex.oscar.databinding.ContactActionButtonsBinding;
import com.lanlenex.oscar.databinding.ContactCallButtonBindingImpl;
import com.lanlenex.oscar.databinding.ContactDetailsBindingImpl;
import com.lanlenex.oscar.databinding.DeviceInfoBinding;
import com.lanlenex.oscar.databinding.DeviceInfoPortBinding;
import com.lanlenex.oscar.databinding.DeviceInfoWideBinding;
import com.lanlenex.oscar.databinding.EmptyStateImageBinding;
import com.lanlenex.oscar.databinding.FolderListBinding;
import com.lanlenex.oscar.databinding.FragmentAccountDeactivatedBinding;
import com.lanlenex.oscar.databinding.FragmentAssistantLogsBinding;
import com.lanlenex.oscar.databinding.FragmentCallRequestedBindingImpl;
import com.lanlenex.oscar.databinding.FragmentDeleteAccountBindingImpl;
import com.lanlenex.oscar.databinding.FragmentInAppGuidePageLandBinding;
import com.lanlenex.oscar.databinding.FragmentMobileWeatherBarBinding;
import com.lanlenex.oscar.databinding.FragmentPhoneCallBinding;
import com.lanlenex.oscar.databinding.GoogleSignUpBinding;
import com.lanlenex.oscar.databinding.GroupSelectionBinding;
import com.lanlenex.oscar.databinding.InAppGuideBinding;
import com.lanlenex.oscar.databinding.LocationHeaderBinding;
import com.lanlenex.oscar.databinding.MedicationFormBinding;
import com.lanlenex.oscar.databinding.MedicationItemBindingImpl;
import com.lanlenex.oscar.databinding.MedicationRemindersBindingImpl;
import com.lanlenex.oscar.databinding.NotificationItemBinding;
import com.lanlenex.oscar.databinding.PasswordChangeBinding;
import com.lanlenex.oscar.databinding.ReminderHeaderBindingImpl;
import com.lanlenex.oscar.databinding.ReminderItemBinding;
import com.lanlenex.oscar.databinding.ReminderItemPortBinding;
import com.lanlenex.oscar.databinding.RideDetailBindingImpl;
import com.lanlenex.oscar.databinding.SeniorListBinding;
import com.lanlenex.oscar.databinding.SingleTextLayoutBindingImpl;
import com.lanlenex.oscar.databinding.TextOnlyBindingImpl;
import com.lanlenex.oscar.databinding.VoiceSearchBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 29 with no gaps or repeats. 0 stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this mapper". A new layout needs a new unique positive constant, a put in the static block and
   * a matching switch case.
   */
  private static final int LAYOUT_BUTTONGREENROUNDED = 1;

  private static final int LAYOUT_BUTTONROUNDWITHTITLE = 2;

  private static final int LAYOUT_BUTTONWITHICON = 3;

  private static final int LAYOUT_FRAGMENTACCOUNTDEACTIVATED = 4;

  private static final int LAYOUT_FRAGMENTADMINAPPS = 5;

  private static final int LAYOUT_FRAGMENTAPP = 6;

  private static final int LAYOUT_FRAGMENTASSISTANT = 7;

  private static final int LAYOUT_FRAGMENTASSISTANTLOGS = 8;

  private static final int LAYOUT_FRAGMENTCALLREQUESTED = 9;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 10;

  private static final int LAYOUT_FRAGMENTCHOOSELOCATION = 11;

  private static final int LAYOUT_FRAGMENTCONTACTMENU = 12;

  private static final int LAYOUT_FRAGMENTCONTACTMOBILEDETAIL = 13;

  private static final int LAYOUT_FRAGMENTCURRENTRIDE = 14;

  private static final int LAYOUT_FRAGMENTDAILYMEDICATIONS = 15;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 16;

  private static final int LAYOUT_FRAGMENTEDITMEDICATION = 17;

  private static final int LAYOUT_FRAGMENTFULLSCREENNOTIFICATION = 18;

  private static final int LAYOUT_FRAGMENTGROUPS = 19;

  private static final int LAYOUT_FRAGMENTINAPPGUIDEPAGE = 20;

  private static final int LAYOUT_FRAGMENTMOBILEWEATHERBAR = 21;

  private static final int LAYOUT_FRAGMENTPHONECALL = 22;

  private static final int LAYOUT_FRAGMENTSCREENSAVER = 23;

  private static final int LAYOUT_GOOGLEBUTTON = 24;

  private static final int LAYOUT_ITEMDATE = 25;

  private static final int LAYOUT_ITEMWEEK = 26;

  private static final int LAYOUT_REMINDERHEADER = 27;

  private static final int LAYOUT_REMINDERITEM = 28;

  private static final int LAYOUT_SETTINGSINFORMATIONUSAGE = 29;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above. The capacity 29 equals the
   * number of puts below, so filling the table needs no growth. The field is public and mutable,
   * so anything that puts into it changes which layouts this mapper claims.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each layout id maps to exactly one constant, and putting the same id twice would keep only
    // the last value. The order of the puts does not matter, since SparseIntArray keeps its keys
    // sorted for lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_green_rounded, LAYOUT_BUTTONGREENROUNDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_round_with_title, LAYOUT_BUTTONROUNDWITHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_with_icon, LAYOUT_BUTTONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_deactivated, LAYOUT_FRAGMENTACCOUNTDEACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_apps, LAYOUT_FRAGMENTADMINAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app, LAYOUT_FRAGMENTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant, LAYOUT_FRAGMENTASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_logs, LAYOUT_FRAGMENTASSISTANTLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_requested, LAYOUT_FRAGMENTCALLREQUESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_location, LAYOUT_FRAGMENTCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_menu, LAYOUT_FRAGMENTCONTACTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_mobile_detail, LAYOUT_FRAGMENTCONTACTMOBILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_ride, LAYOUT_FRAGMENTCURRENTRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_medications, LAYOUT_FRAGMENTDAILYMEDICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_medication, LAYOUT_FRAGMENTEDITMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fullscreen_notification, LAYOUT_FRAGMENTFULLSCREENNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groups, LAYOUT_FRAGMENTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_guide_page, LAYOUT_FRAGMENTINAPPGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_weather_bar, LAYOUT_FRAGMENTMOBILEWEATHERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_call, LAYOUT_FRAGMENTPHONECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_saver, LAYOUT_FRAGMENTSCREENSAVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.google_button, LAYOUT_GOOGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date, LAYOUT_ITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_week, LAYOUT_ITEMWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_header, LAYOUT_REMINDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_item, LAYOUT_REMINDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_information_usage, LAYOUT_SETTINGSINFORMATIONUSAGE);
  }

  @Override
      public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh one-element list on every call, holding the base adapters mapper. The data
    // binding runtime can then also ask that mapper about layouts this one does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
      public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Worked example: for R.layout.fragment_app the lookup gives 6 (LAYOUT_FRAGMENTAPP). A root
    // tagged "layout-port/fragment_app_0" gets a SeniorListBinding, one tagged
    // "layout/fragment_app_0" gets a FolderListBinding, and any other tag throws. For an id absent
    // from the table, get returns 0, the branch is skipped and the view is never touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. Without a tag the variant cannot be chosen, so a
      // known layout with an untagged root fails with a RuntimeException instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against literal variant names, so the tag must be a
      // String equal to one of them. Any other tag reaches that case's IllegalArgumentException,
      // whose message includes the received tag. Every case ends in a return or a throw, so no
      // case falls through into the next.
      switch(localizedLayoutId) {
        // The binding class paired with each layout does not follow the layout's name; only these
        // cases fix the pairing. Renaming or swapping a binding class therefore means editing the
        // matching case here.
        case  LAYOUT_BUTTONGREENROUNDED: {
          if ("layout/button_green_rounded_0".equals(tag)) {
            return new TextOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_green_rounded is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONROUNDWITHTITLE: {
          if ("layout/button_round_with_title_0".equals(tag)) {
            return new ContactCallButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_round_with_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONWITHICON: {
          if ("layout/button_with_icon_0".equals(tag)) {
            return new ButtonWithIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDEACTIVATED: {
          if ("layout/fragment_account_deactivated_0".equals(tag)) {
            return new FragmentAccountDeactivatedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_deactivated is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADMINAPPS: {
          if ("layout/fragment_admin_apps_0".equals(tag)) {
            return new AdminListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admin_apps is invalid. Received: " + tag);
        }
        // fragment_app has two folder variants, each with its own binding class. The two tags
        // differ, so the order of these checks does not change the result.
        case  LAYOUT_FRAGMENTAPP: {
          if ("layout-port/fragment_app_0".equals(tag)) {
            return new SeniorListBinding(bindingComponent, view);
          }
          if ("layout/fragment_app_0".equals(tag)) {
            return new FolderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANT: {
          if ("layout/fragment_assistant_0".equals(tag)) {
            return new VoiceSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTLOGS: {
          if ("layout/fragment_assistant_logs_0".equals(tag)) {
            return new FragmentAssistantLogsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLREQUESTED: {
          if ("layout/fragment_call_requested_0".equals(tag)) {
            return new FragmentCallRequestedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_requested is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new PasswordChangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSELOCATION: {
          if ("layout/fragment_choose_location_0".equals(tag)) {
            return new LocationHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTMENU: {
          if ("layout/fragment_contact_menu_0".equals(tag)) {
            return new ContactActionButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTMOBILEDETAIL: {
          if ("layout/fragment_contact_mobile_detail_0".equals(tag)) {
            return new ContactDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_mobile_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRENTRIDE: {
          if ("layout/fragment_current_ride_0".equals(tag)) {
            return new RideDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYMEDICATIONS: {
          if ("layout/fragment_daily_medications_0".equals(tag)) {
            return new MedicationRemindersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_medications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMEDICATION: {
          if ("layout/fragment_edit_medication_0".equals(tag)) {
            return new MedicationFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_medication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLSCREENNOTIFICATION: {
          if ("layout/fragment_fullscreen_notification_0".equals(tag)) {
            return new NotificationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fullscreen_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPS: {
          if ("layout/fragment_groups_0".equals(tag)) {
            return new GroupSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_groups is invalid. Received: " + tag);
        }
        // The landscape variant of fragment_in_app_guide_page gets its own binding class; the
        // default folder's view gets InAppGuideBinding.
        case  LAYOUT_FRAGMENTINAPPGUIDEPAGE: {
          if ("layout-land/fragment_in_app_guide_page_0".equals(tag)) {
            return new FragmentInAppGuidePageLandBinding(bindingComponent, view);
          }
          if ("layout/fragment_in_app_guide_page_0".equals(tag)) {
            return new InAppGuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_app_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILEWEATHERBAR: {
          if ("layout/fragment_mobile_weather_bar_0".equals(tag)) {
            return new FragmentMobileWeatherBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_weather_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONECALL: {
          if ("layout/fragment_phone_call_0".equals(tag)) {
            return new FragmentPhoneCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENSAVER: {
          if ("layout/fragment_screen_saver_0".equals(tag)) {
            return new EmptyStateImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_saver is invalid. Received: " + tag);
        }
        case  LAYOUT_GOOGLEBUTTON: {
          if ("layout/google_button_0".equals(tag)) {
            return new GoogleSignUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for google_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATE: {
          if ("layout/item_date_0".equals(tag)) {
            return new MedicationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEEK: {
          if ("layout/item_week_0".equals(tag)) {
            return new SingleTextLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_week is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDERHEADER: {
          if ("layout/reminder_header_0".equals(tag)) {
            return new ReminderHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reminder_header is invalid. Received: " + tag);
        }
        // reminder_item splits the same way, with the portrait folder's view getting
        // ReminderItemPortBinding and the default folder's view getting ReminderItemBinding.
        case  LAYOUT_REMINDERITEM: {
          if ("layout-port/reminder_item_0".equals(tag)) {
            return new ReminderItemPortBinding(bindingComponent, view);
          }
          if ("layout/reminder_item_0".equals(tag)) {
            return new ReminderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reminder_item is invalid. Received: " + tag);
        }
        // settings_information_usage has three variants: default, landscape and portrait, each
        // with its own binding class. Another folder variant of this layout would need one more
        // tag test before the throw, or its views would be rejected.
        case  LAYOUT_SETTINGSINFORMATIONUSAGE: {
          if ("layout/settings_information_usage_0".equals(tag)) {
            return new DeviceInfoBinding(bindingComponent, view);
          }
          if ("layout-land/settings_information_usage_0".equals(tag)) {
            return new DeviceInfoWideBinding(bindingComponent, view);
          }
          if ("layout-port/settings_information_usage_0".equals(tag)) {
            return new DeviceInfoPortBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_information_usage is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gives 0, or a value that has no case. Null tells the caller this
    // mapper does not handle the layout, leaving it to other mappers.
    return null;
  }

  @Override
      public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null at once, before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag throws. No
    // layout here has a multi-view case, so the method returns null for every layout, known or
    // not, and multi-root inflation gets no binding from this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The BR ids the binding classes notify and take in setVariable, with their names; 0 is "_all".
   */
  public static final SparseArray<String> BR_KEYS = new SparseArray<>();

  static {
    BR_KEYS.put(0, "_all");
    BR_KEYS.put(1, "iconDrawable");
    BR_KEYS.put(3, "medication");
    BR_KEYS.put(4, "selected");
    BR_KEYS.put(9, "backgroundDrawable");
    BR_KEYS.put(12, "labelText");
    BR_KEYS.put(13, "viewModel");
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_KEYS.get(localId);
  }

  /**
   * A tag such as "layout-land/reminder_item_0" gives the id of layout reminder_item; a tag of a
   * layout this mapper does not bind gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    int slash = tag.indexOf('/');
    int suffix = tag.lastIndexOf('_');
    if (slash < 0 || suffix <= slash) {
      return 0;
    }
    String name = tag.substring(slash + 1, suffix);
    for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      if (OscarApplication.getInstance().getResources().getResourceEntryName(layoutId).equals(name)) {
        return layoutId;
      }
    }
    return 0;
  }
}

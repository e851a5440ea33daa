/*
 * Shows a detail screen for one contact taken from the fragment arguments, setting up its action
 * buttons differently for Oscar contacts and phone contacts. onAttach pulls dependencies from the
 * application's injector, onCreate reads the contact and builds image options, and onCreateView
 * binds the ProfileBinding layout, view models and click listeners, then loads the photo. Admin
 * requests go through requestAdmin and showConfirmDialog, which show and clear a wait indicator
 * around a yes/no dialog. Failed requests end in handleError, which shows a toast chosen by HTTP
 * status and then leaves the screen.
 */
package com.lanlenex.oscar.apps.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.ActionClickListener;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactVerificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.databinding.ProfileBinding;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Arrays;
import java.util.Objects;

import retrofit2.HttpException;

public class ContactDetailFragment
  extends AppIdFragment
{
    public static final int INITIAL_STATE = 0;
  /**
   * Set in onCreate from the navigation arguments; onCreateView and the other methods read it
   * without a null check, so the arguments must carry a contact.
   */
  public ContactItem contact;
  /**
   * Built once in onCreate and reused by loadImage for every Oscar contact image request.
   */
  public com.nostra13.universalimageloader.core.DisplayImageOptions imageDisplayOptions;
  public ProfileBinding binding;
  public ContactVerificationViewModel adminViewModel;
  public ContactViewModel contactViewModel;
  public LocalUserRepository contactRepository;
  /**
   * These three subscriptions are disposed together in onDestroy.
   */
  public io.reactivex.rxjava3.disposables.Disposable createdSubscription;
  public io.reactivex.rxjava3.disposables.Disposable requestSubscription;
  public io.reactivex.rxjava3.disposables.Disposable deleteSubscription;
  
  @Override
  public String getLogKey(String category)
  {
    // The passed category is ignored, so every log key for this screen is built from contacts.
    return super.getLogKey("contacts");
  }
  
  @Override
  public String getScreenName()
  {
    return "ContactDetail";
  }
  
  public static final int DEFAULT_FLAG = 0;
  private static final int ONE = 1;
  /**
   * Zero is used as the refresh flag for notifyPropertyChanged, as a listener index, and as the Toast
   * duration in handleError, where 0 is Toast.LENGTH_SHORT.
   */
  private static final int INITIALIZE = 0;


  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Every dependency is filled here, so onCreateView relies on onAttach having run first for
    // contactRepository and sessionManager.
    AppComponent injector = (AppComponent)getOscarApplication().appComponent;
    this.accountManager = injector.accountManagerHelperProvider.get();
    this.apiService = injector.apiRepositoryProvider.get();
    this.analyticsTracker = injector.eventTrackerProvider.get();
    this.appSettings = injector.appLauncherProvider.get();
    
    this.callManager = injector.callRepository();
    this.callViewModel = injector.virtualCallStateProvider.get();
    this.repository = injector.connectivityRepositoryProvider.get();
    this.remoteConfig = injector.projectConfigHolderProvider.get();
    this.userSettings = injector.userPreferencesProvider.get();
    this.contactRepository = injector.userRepository2Provider.get();
    // sessionManager and userSettings come from the same provider; sessionManager supplies the
    // signed-in user id in onCreateView.
    this.sessionManager = injector.userPreferencesProvider.get();
  }
  
  public UserPreferences sessionManager;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AnalyticsTracker.logEvent("ContactDetail");
    // Without arguments contact stays null, and onCreateView would then fail on its first contact
    // check.
    if (getArguments() != null) {
      this.contact = ContactDetailFragmentArgs.fromBundle(getArguments()).getContact();
    }
    // The default image resource set here is the same one loadImage falls back to for phone
    // contacts without a photo.
    com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder =
      new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
    optionsBuilder.showImageOnFail(2131231056);
    optionsBuilder.cacheInMemory(true);
    optionsBuilder.cacheOnDisk(true);
    optionsBuilder.considerExifParams(true);
    optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
    this.imageDisplayOptions = optionsBuilder.build();
    // Scoped to the activity, so verification state is shared with other fragments of that
    // activity, and observing starts before any view exists.
    this.adminViewModel = ((ContactVerificationViewModel)new ViewModelProvider(
      getActivity()).get(ContactVerificationViewModel.class));
    observeViewModel(this.adminViewModel);
  }
  
  public ChatViewModel chatViewModel;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.binding = ProfileBinding.inflate(inflater, container, false);
    // Phone contacts need the contacts permission before their data can be shown, so it is
    // requested as soon as the view is inflated.
    if (this.contact.isPhoneContact())
    {
      String id = this.contact.getId();
      ((BaseActivity)getActivity()).requestContactsPermission(new ChatCallbacks(this, id, ONE));
    }
    // Scoped to this fragment; the contact is assigned before notifyPropertyChanged so the refresh
    // works on this contact.
    this.contactViewModel = ((ContactViewModel)new ViewModelProvider(this).get(ContactViewModel.class));
    this.contactViewModel.contact = this.contact;
    this.contactViewModel.notifyPropertyChanged(0);
    this.binding.setProfileViewModel(this.contactViewModel);
    // Activity-scoped, so group id events raised from chat screens reach this fragment through the
    // EventObserver wrapper.
    this.chatViewModel = ((ChatViewModel)new ViewModelProvider(getActivity()).get(ChatViewModel.class));
    this.chatViewModel.groupIdEvent.observe(this, new EventObserver(
      new ContactErrorCallback(this, INITIALIZE), 0));
    androidx.activity.j.attachPressAnimation(this.binding.videoButton.getRoot());
    androidx.activity.j.attachPressAnimation(this.binding.mailButton.getRoot());
    androidx.activity.j.attachPressAnimation(this.binding.callButton.getRoot());
    androidx.activity.j.attachPressAnimation(this.binding.messageButton.getRoot());
    if (this.contact.isOscarContact())
    {
      // Observes the stored record for the pair of signed-in user and this contact, plus the
      // signed-in user's own record below.
      this.contactRepository.getUserLiveByPair(this.sessionManager.getUserId(),
        this.contact.getId()).observe(this,
        new ContactLiveDataObserver(this, INITIALIZE));
      LocalUserRepository userRepository = this.contactRepository;
      // The signed-in user's admin stats (whether they have an admin or administer someone)
      // decide whether an admin request is offered.
      userRepository.userDao.getAdminStatsLive(userRepository.preferences.getUserId()).observe(this,
        new com.braintreepayments.api.d(this,
        18));
      // Oscar contacts get handlers on all four action buttons plus the info section and name
      // text.
      this.binding.videoButton.getRoot().setOnClickListener(
        new ContactActionClickListener(this, 0));
      this.binding.mailButton.getRoot().setOnClickListener(
        new ContactButtonClickListener(this, 1));
      this.binding.callButton.getRoot().setOnClickListener(
        new ContactActionClickListener(this, ONE));
      this.binding.messageButton.getRoot().setOnClickListener(
        new ContactButtonClickListener(this, 2));
      this.binding.infoSection.getRoot().setOnClickListener(
        new ContactActionClickListener(this, 2));
      this.binding.nameText.setOnClickListener(
        new ContactButtonClickListener(this, 3));
      // Only for Oscar contacts are the video, mail and call buttons also added to viewsToToggle.
      this.viewsToToggle.addAll(Arrays.asList(new View[] {this.binding.videoButton
        .getRoot(), this.binding.mailButton.getRoot(), this.binding.callButton.getRoot(), this.binding.messageButton
        .getRoot() }));
    }
    else if (this.contact.isPhoneContact())
    {
      // Phone contacts get only video and mail handlers here, and the name text is hidden while
      // keeping its space in the layout.
      this.binding.videoButton.getRoot().setOnClickListener(
        new ContactActionClickListener(this, 3));
      this.binding.mailButton.getRoot().setOnClickListener(
        new ContactButtonClickListener(this, 4));
      this.binding.nameText.setVisibility(View.INVISIBLE);
    }
    // Both badges get handlers for every contact type.
    this.binding.badgeFour.setOnClickListener(
      new ContactActionClickListener(this, 4));
    this.binding.badgeThree.setOnClickListener(
      new ContactButtonClickListener(this, INITIALIZE));
    loadImage();
    // Added for every contact type, Oscar or phone.
    this.viewsToToggle.addAll(
      Arrays.asList(new View[] {this.binding.infoSection.getRoot(),
      this.binding.messageButton.getRoot(), this.binding.badgeFour }));
    // Both the mail and call buttons are passed to observeCallAction for every contact type.
    observeCallAction(this.binding.mailButton.getRoot());
    observeCallAction(this.binding.callButton.getRoot());
    return this.binding.getRoot();
  }
  
  @Override
  public void handleIntent(Intent intent)
  {
    // The view model exists only after onCreateView, so an intent arriving earlier does nothing.
    if (this.contactViewModel != null) {
      this.contactViewModel.notifyPropertyChanged(INITIALIZE);
    }
  }
  
  public final boolean showMissingNumberDialog()
  {
    // A null list and an empty list are both treated as having no number.
    if ((this.contact.getNumbers() == null) || (
      this.contact.getNumbers().isEmpty()))
    {
      new MaterialAlertDialogBuilder(getActivity()).setMessage(
        R.string.call_contact_wo_number_error).setPositiveButton(R.string.add_number,
        new ActionClickListener(this, 2))
        .setNegativeButton(
        R.string.cancel, DialogClickListener.CONTACT_DETAIL_DISMISS).show();
      // True means the dialog was shown instead of going ahead, so a caller can stop the call.
      return true;
    }
    return false;
  }
  
  public final void requestAdmin()
  {
    AnalyticsLogger.logSelectContent("adminRequest", "ACTION");
    // The wait indicator is shown before the dialog; the dialog's cancel listener clears it if
    // the user backs out.
    showPleaseWait();
    showConfirmDialog(R.string.title_request_admin_alert,
      getString(R.string.text_request_admin_alert),
      new ContactAdminAction(this, 2));
  }
  
  /**
   * Builds a yes/no dialog; only the yes button runs onConfirm, while no and any other dismissal
   * clear the wait indicator.
   */
  public final void showConfirmDialog(int title, String message, final Runnable onConfirm)
  {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
      getActivity());
    builder.setMessage(message).setTitle(title).setPositiveButton(R.string.yes,
      new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // The wait indicator is shown again just before the confirmed action starts.
        ContactDetailFragment.this.showPleaseWait();
        onConfirm.run();
      }
    }).setNegativeButton(R.string.no,
      new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        ContactDetailFragment.this.dismissProgress();
      }
    });
    // Runs when the dialog is cancelled, such as by a back press or a tap outside it.
    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      @Override
      public void onCancel(DialogInterface dialog)
      {
        ContactDetailFragment.this.dismissProgress();
      }
    });
    builder.show();
  }
  
  public final void loadImage()
  {
    if (this.contact.isOscarContact())
    {
      // Oscar contact images are loaded through the image loader using the options built in
      // onCreate.
      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(this.contact.getImage(), this.binding.photo,
        this.imageDisplayOptions);
    }
    else if (this.contact.isPhoneContact())
    {
      // A phone contact's image string is parsed as a content URI; null or empty falls back to the
      // default drawable.
      if ((this.contact.getImage() != null) &&
        (this.contact.getImage().length() > 0)) {
        this.binding.photo.setImageURI(Uri.parse(this.contact.getImage()));
      } else {
        this.binding.photo.setImageDrawable(
          getResources().getDrawable(2131231056));
      }
    }
  }
  
  @Override
  public void onDestroy()
  {
    // Each subscription is handed to disposeIfNeeded before the superclass teardown, so pending
    // work started from this screen is released with the fragment.
    disposeIfNeeded(this.createdSubscription);
    disposeIfNeeded(this.requestSubscription);
    disposeIfNeeded(this.deleteSubscription);
    super.onDestroy();
  }
  
  /**
   * Turns a failed request into a toast, then pops the back stack, so every error leaves this
   * screen.
   */
  public static void handleError(ContactDetailFragment contactDetailFragment, Throwable throwable)
  {
    Objects.requireNonNull(contactDetailFragment);
    throwable.printStackTrace();
    // Anything other than an HttpException keeps code 0 and so takes the default branch.
    int code = INITIALIZE;
    if ((throwable instanceof HttpException)) {
      code = HttpException.class.cast(throwable).code();
    }
    contactDetailFragment.dismissProgress();
    // For example, an HttpException with status 409 shows the pending admin request message, while
    // status 503 falls to the default service unavailable message.
    switch (code)
    {
    case 204: 
      Toast.makeText(contactDetailFragment.getActivity(), R.string.unknown_error,
        INITIALIZE).show();
      
      break;
    case 409: 
      Toast.makeText(contactDetailFragment.getActivity(),
        R.string.pending_admin_request, INITIALIZE).show();
      break;
    case 500: 
      Toast.makeText(contactDetailFragment.getActivity(),
        R.string.service_unavailable_try_later, INITIALIZE).show();
      break;
    case 401: 
    case 402: 
      Toast.makeText(contactDetailFragment.getActivity(),
        R.string.unknown_error, INITIALIZE).show();
      break;
    default: 
      Toast.makeText(contactDetailFragment.getActivity(),
        R.string.service_unavailable_try_later, INITIALIZE).show();
      break;
    }
    // The fragment's own view is passed so the back stack pop happens after the toast is shown.
    View errorView = contactDetailFragment.getView();
    contactDetailFragment.popBackStackFromView(errorView);
  }
}

/*
 * Serves as one click listener for many screens and adapters. The constructor stores a target
 * object and a kind code, and onClick casts the target to the type that kind expects before
 * running that screen's action. Actions include navigating, sharing an invitation, asking for
 * contact permission, opening a confirmation dialog and sending a forgot-password request. Callers
 * must pair each kind with a target of the matching type, since a mismatch only appears as a
 * ClassCastException at click time. Kind 16 hands the confirmed removal on to DialogClickHandler
 * kind 4, and any kind outside 0 to 28 treats the target as an onboarding fragment and pages back.
 */
package com.lanlenex.oscar;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.adapters.CheckableContactAdapter;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.adapters.ConversationsAdapter;
import com.lanlenex.oscar.apps.AccountDeactivatedFragment;
import com.lanlenex.oscar.apps.AccountDeactivatedListener;
import com.lanlenex.oscar.apps.AddContactFragment;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.CentreHomeFragment;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;
import com.lanlenex.oscar.apps.FeedbackFragment;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.oscar.apps.MobileWeatherBarFragment;
import com.lanlenex.oscar.apps.NoConnectionFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.ReminderAlertFragment;
import com.lanlenex.oscar.apps.ReminderRunnable;
import com.lanlenex.oscar.apps.SalesFragment;
import com.lanlenex.oscar.apps.SocialSignUpFragment;
import com.lanlenex.oscar.apps.UnlockOscarFragment;
import com.lanlenex.oscar.apps.assistant.AssistantFragment;
import com.lanlenex.oscar.apps.assistant.AssistantLogsFragment;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.oscar.apps.auth.ChooseRegisterFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.auth.OnboardingFragment;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.apps.viewmodels.PhoneVerificationViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Kinds 0 to 28 each have their own branch in onClick; every other value, negative ones
     * included, reaches the onboarding back-step.
     */
    public final int kind;
    /**
     * Receiver of the click action; its runtime type must be the one the chosen kind casts it to.
     */
    public final java.lang.Object target;

    public ClickDispatcher(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppsFragment.onBackClicked((AppsFragment) target, view);
                break;
            case 1: {
                BaseFragment fragment = (BaseFragment) target;
                int requestCode = BaseFragment.ZERO_INDEX;
                // Casting null succeeds, so this is where a dispatcher built with a null target
                // fails, with NullPointerException.
                Objects.requireNonNull(fragment);
                // Navigates home through the fragment's own navigation helper using the generated
                // home action.
                fragment.navigateWithDirections(new NavGraphDirections.HomeAction());
                break;
            }
            // Dismisses the activity's current snackbar; the snackbar field must already hold one
            // or the click throws.
            case 2:
                ((NotificationBaseActivity) target).snackbar.dismiss();
                break;
            case 3: {
                ContactsAdapter.InviteViewHolder holder = (ContactsAdapter.InviteViewHolder) target;
                int viewType = ContactsAdapter.InviteViewHolder.DEFAULT_INDEX;
                Objects.requireNonNull(holder);
                // The invitation text is read from resources and sent as a plain-text ACTION_SEND
                // intent, so the system offers the apps that can share text.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT",
                        com.cardinalcommerce.a.y0.getString(holder.itemView.getContext(), R.string.send_invitation_to_oscar));
                intent.setType("text/plain");
                // Started from the item view's context, so the share screen opens over the
                // activity that hosts the list.
                holder.itemView.getContext().startActivity(intent);
                break;
            }
            case 4: {
                ConversationsAdapter.ConversationViewHolder holder = (ConversationsAdapter.ConversationViewHolder) target;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) once the holder is no
                // longer bound, for example during a removal animation. Such clicks are ignored so
                // items.get is never called with -1.
                if (holder.getAdapterPosition() != -1) {
                    LocalConversation conversation = holder.getParentAdapter().items.get(holder.getAdapterPosition());
                    // Throws if the parent adapter has no conversation callback set, rather than
                    // silently dropping the click.
                    Objects.requireNonNull(holder.getParentAdapter().callback);
                    holder.getParentAdapter().callback.onConversationClick(conversation);
                }
                break;
            }
            // A tap on the row is forwarded to its checkbox, so the checkbox's own listeners run
            // exactly as if it had been tapped.
            case 5:
                ((CheckableContactAdapter.ContactViewHolder) target).checkBox.performClick();
                break;
            case 6: {
                AccountDeactivatedFragment fragment = (AccountDeactivatedFragment) target;
                int requestCode = AccountDeactivatedFragment.REQUEST_CODE;
                // The reactivation result is delivered to an AccountDeactivatedListener bound to
                // this fragment.
                fragment.viewModel.reactivateAccount(new AccountDeactivatedListener(fragment));
                break;
            }
            // Setting iconified to false expands the search view so the user can type straight
            // away; kinds 9 and 10 do the same on their own screens.
            case 7:
                ((AddContactFragment) target).searchView.setIconified(false);
                break;
            case 8: {
                Fragment fragment = (AddPhoneContactFragment) target;
                int requestCode = AddPhoneContactFragment.REQUEST_CODE;
                // The fragment must be attached to a BaseActivity, since getActivity is cast and
                // dereferenced.
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                // The callback is stored in the activity's locationCallback field and also passed
                // to requestPermissions, with request code 1 and the WRITE_CONTACTS permission.
                activity.requestPermissions(activity.locationCallback = new androidx.core.app.b(fragment, 10), 1,
                        "android.permission.WRITE_CONTACTS");
                break;
            }
            case 9:
                ((CallRequestsFragment) target).searchView.setIconified(false);
                break;
            case 10:
                ((CentreHomeFragment) target).searchView.setIconified(false);
                break;
            case 11:
                ((ContactListFragment) target).openUserProfile(view);
                break;
            case 12: {
                ConversationListFragment fragment = (ConversationListFragment) target;
                String tag = ConversationListFragment.TAG;
                Objects.requireNonNull(fragment);
                // The nav controller is found from the clicked view, so that view must sit inside
                // a navigation host; kind 26 goes up the same way.
                Navigation.findNavController(view).navigateUp();
                break;
            }
            case 13: {
                Fragment fragment = (EditPhoneContactFragment) target;
                int requestCode = EditPhoneContactFragment.REQUEST_CODE;
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                // Same WRITE_CONTACTS request as kind 8, but the callback built here is also given
                // the clicked view.
                activity.requestPermissions(activity.locationCallback = new androidx.room.h(fragment, view, 15), 1,
                        "android.permission.WRITE_CONTACTS");
                break;
            }
            // The soft keyboard is hidden with the clicked view's window token before the back
            // stack is popped, so it does not stay open over the previous screen; the fragment
            // must be attached.
            case 14: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                int requestCode = FeedbackFragment.REQUEST_CODE;
                ((InputMethodManager) fragment.getActivity().getSystemService("input_method"))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                fragment.popBackStackFromView(view);
                break;
            }
            case 15: {
                CheckableContactAdapter adapter = ((GroupsFragment) target).groupsAdapter;
                // Unchecks every checkbox the adapter keeps before reading the selection, so the
                // listener is then told which items are still checked.
                for (CheckBox box : adapter.checkBoxes.values()) {
                    box.setChecked(false);
                }
                CheckableContactAdapter.ContactCheckListener listener = adapter.listener;
                // Read after the checkboxes are cleared; the adapter's listener must be of the
                // type cast to on the next line or the click throws.
                List<String> selected = adapter.getCheckedItems();
                ((androidx.room.v) listener).setManagedGroups(selected);
                break;
            }
            case 16: {
                MemberDetailFragment fragment = (MemberDetailFragment) target;
                // the subscription owner cannot be removed
                if (!"owner".equals(fragment.member.getSubscriptionRole())) {
                    // The prompt names the member by first name and cannot be cancelled, so only
                    // Yes or No closes it. Yes runs DialogClickHandler kind 4, which sends the
                    // removal request.
                    new MaterialAlertDialogBuilder(fragment.getActivity())
                            .setMessage(fragment.getString(R.string.want_to_remove) + " " + fragment.member.getFirst() + " ?")
                            .setCancelable(false)
                            .setPositiveButton(fragment.getString(R.string.yes), new DialogClickHandler(fragment, 4))
                            .setNegativeButton(fragment.getString(R.string.no), DialogDismissListener.DISMISS_MEMBER_DETAIL)
                            .create().show();
                }
                break;
            }
            case 17:
                MobileWeatherBarFragment.onWeatherClicked((MobileWeatherBarFragment) target, view);
                break;
            case 18: {
                NoConnectionFragment fragment = (NoConnectionFragment) target;
                int requestCode = NoConnectionFragment.REQUEST_CODE;
                fragment.checkConnection(true, false);
                break;
            }
            case 19:
                ((PreferencesFragment) target).popBackStackFromView(view);
                break;
            case 20: {
                ReminderAlertFragment fragment = (ReminderAlertFragment) target;
                // Observes the fragment's current reminder through the reminder view model,
                // passing true and a ReminderRunnable kind 1 bound to this fragment.
                fragment.reminderViewModel.observeReminder(fragment.reminder, true, new ReminderRunnable(fragment, 1));
                break;
            }
            case 21: {
                SalesFragment fragment = (SalesFragment) target;
                LocalUserRepository repository = fragment.repository4.userHelper;
                androidx.room.v callback = new androidx.room.v(fragment, 20);
                // Fetches the stored user by the id kept in preferences; the result is handed to
                // the callback built just above.
                repository.fetchUser(repository.preferences.getUserId(), callback);
                break;
            }
            case 22: {
                BaseFragment fragment = (SocialSignUpFragment) target;
                int requestCode = SocialSignUpFragment.REQUEST_CODE;
                // The wait indicator is shown before Facebook login starts. Login is launched from
                // this fragment with an empty permission list, so only the SDK's default
                // permissions are asked for.
                fragment.showPleaseWait();
                com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
                List<String> permissions = Collections.emptyList();
                Objects.requireNonNull(loginManager);
                loginManager.logIn(fragment, permissions);
                break;
            }
            case 23: {
                UnlockOscarFragment fragment = (UnlockOscarFragment) target;
                int requestCode = UnlockOscarFragment.REQUEST_CODE;
                // With a subscription info URL in remote config, goes to the subscription info
                // screen with the user id as argument; otherwise goes to the sales screen. Both
                // paths use DeepLinkRouter.navigateSafely with the fragment's navigation
                // controller.
                if (fragment.remoteConfig.getConfig().getSubscriptionInfoUrl() != null) {
                    String userId = fragment.userSettings.getUserId();
                    NavGraphDirections.SubscriptionInfoAction action = new NavGraphDirections.SubscriptionInfoAction(userId);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                } else {
                    ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_nav_unlock_fragment_to_nav_sales_fragment);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                }
                break;
            }
            case 24: {
                AssistantFragment fragment = (AssistantFragment) target;
                AssistantDialogController controller = fragment.assistant;
                // Acts as a toggle. While listening, it stops the dialog and shows the
                // not-listening state; otherwise it asks for audio permission first instead of
                // starting directly.
                if (controller.listening) {
                    controller.onDialogStopped();
                    fragment.updateListeningState(false);
                } else {
                    fragment.requestAudioPermission();
                }
                break;
            }
            case 25:
                ((AssistantLogsFragment) target).popBackStackFromView(view);
                break;
            case 26: {
                ChooseGroupFragment fragment = (ChooseGroupFragment) target;
                int requestCode = ChooseGroupFragment.REQUEST_CODE;
                Objects.requireNonNull(fragment);
                Navigation.findNavController(view).navigateUp();
                break;
            }
            case 27: {
                BaseFragment fragment = (ChooseRegisterFragment) target;
                int requestCode = ChooseRegisterFragment.REQUEST_CODE;
                Objects.requireNonNull(fragment);
                // Logs the login selection for analytics before moving from the choose screen to
                // the login screen.
                AnalyticsLogger.logSelectContent("login", "ACTION");
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_nav_choose_fragment_to_nav_login_fragment);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                break;
            }
            case 28: {
                LogInFragment.ForgotPasswordDialog forgotDialog = (LogInFragment.ForgotPasswordDialog) target;
                // Both tests must pass before anything is sent: the email check and a non-empty
                // field. Otherwise the field only shows the enter-valid-email error.
                if (com.cardinalcommerce.a.y0.isValidEmail(forgotDialog.mailInput.getText())
                        && forgotDialog.mailInput.getText().length() != 0) {
                    PhoneVerificationViewModel viewModel = forgotDialog.viewModel;
                    // Trimmed before lowerCaseOrNull, so leading or trailing spaces typed into the
                    // field never reach the request.
                    String email = forgotDialog.mailInput.getText().toString().trim();
                    ApiRepository api = viewModel.networkClient;
                    String encodedEmail = api.lowerCaseOrNull(email);
                    // The request runs through the repository's schedulers. Success goes to
                    // ContactCallbackDispatcher kind 25 and failure to ForwardingCallback kind 20,
                    // both bound to this view model.
                    Disposable disposable = api.applySchedulers(api.apiService.forgotPassword(encodedEmail))
                            .subscribe(new ContactCallbackDispatcher(viewModel, 25),
                                    new ForwardingCallback(viewModel, 20));
                    // The subscription is added to the view model's disposables, which ties its
                    // lifetime to that collection.
                    viewModel.disposables.add(disposable);
                    com.cardinalcommerce.a.y0.hideKeyboard(forgotDialog.mailInput);
                    // Posts true right after the request is started, before any response arrives.
                    forgotDialog.viewModel.postBooleanEvent(true);
                } else {
                    forgotDialog.mailInput.setError(forgotDialog.getString(R.string.enter_valid_email));
                }
                break;
            }
            default: {
                OnboardingFragment fragment = (OnboardingFragment) target;
                // Steps back one page; on the first page previous is -1 and the click does
                // nothing. For example, from page 2 it moves to page 1 and updates the navigation
                // buttons for index 1.
                int previous = fragment.pager.getCurrentItem() - 1;
                if (previous >= 0) {
                    fragment.pager.setCurrentItem(previous);
                    fragment.updateNavigationButtons(previous);
                }
                break;
            }
        }
    }
}

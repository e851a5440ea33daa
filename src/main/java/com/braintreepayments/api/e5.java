/*
 * Click listeners of list rows and call screens that need one value beside their host, bundled in
 * one class: the constructor takes the host, the value and a tag, and onClick casts both to the
 * types its tag expects. Tags:
 * 2 AppListAdapter tile's remove button: the app leaves the grid (the adapter's removeApp);
 * 3 CallRequestAdapter row's instant-call button: a call with the request's user starts;
 * 5 ContactsAdapter request row's accept button and 6 a contact row's cancel-request icon: handed
 *   to the adapter's ContactListener (onAcceptRequest, onRejectRequest);
 * 7 a picture of a chat message: it opens full screen in the gallery detail;
 * 8 GroupCallFragment's exit-fullscreen button: the participant leaves the self view (mode 1);
 * 9 UnlimitedGroupCallFragment's scroll-back button: the participant strip moves one back;
 * 10 GroupChatFragment's join button: the ongoing call of the chat is accepted and opened;
 * 11 ContactFragment's decline button of a friend request: the request is denied;
 * 12 a DeviceGalleryAdapter picture: it opens in the gallery detail among the adapter's pictures.
 * A tag paired with other types throws ClassCastException when clicked.
 */
package com.braintreepayments.api;

import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.adapters.AppListAdapter;
import com.lanlenex.oscar.adapters.CallRequestAdapter;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.GroupCallFragment;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.contacts.ContactResponseConsumer;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryAdapter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class e5 implements View.OnClickListener {
    public final Object host;
    public final Object value;
    public final int tag;

    public e5(Object host, Object value, int tag) {
        this.host = host;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 2: {
                AppListAdapter adapter = (AppListAdapter) ((RecyclerView.ViewHolder) host).getBindingAdapter();
                if (adapter != null) {
                    adapter.removeApp((UserApp) value);
                }
                return;
            }
            case 3: {
                CallRequestAdapter adapter = (CallRequestAdapter) ((RecyclerView.ViewHolder) host).getBindingAdapter();
                FullUser user = (FullUser) value;
                CallRequestsFragment fragment = (CallRequestsFragment) adapter.actionListener;
                CallActivity.startGroupCall((BaseActivity) fragment.getActivity(), user.getUserID(), user.getFullName());
                return;
            }
            case 5:
                ((ContactsAdapter.ItemViewHolder) host).getParentAdapter().listener.onAcceptRequest((ContactItem) value);
                return;
            case 6:
                ((ContactsAdapter.ItemViewHolder) host).getParentAdapter().listener.onRejectRequest((ContactItem) value);
                return;
            case 7: {
                Image image = (Image) value;
                DeviceImage[] images = {new DeviceImage(image.getUrl(), new Date(image.getCreatedAt()))};
                DeepLinkRouter.navigateSafely(Navigation.findNavController(view),
                        new AppNavDirections.ActionGlobalGaleryDetail(0, images));
                return;
            }
            case 8: {
                GroupCallFragment fragment = (GroupCallFragment) host;
                fragment.callViewModel2.callMode = 1;
                ((CallParticipantHolder) value).setSelfView(false);
                fragment.updateAllViews();
                fragment.exitFullscreenButton.setVisibility(View.GONE);
                return;
            }
            case 9: {
                UnlimitedGroupCallFragment fragment = (UnlimitedGroupCallFragment) host;
                int first = ((LinearLayoutManager) value).findFirstCompletelyVisibleItemPosition();
                fragment.participantsList.smoothScrollToPosition(Math.max(0, first - 1));
                return;
            }
            case 10: {
                GroupChatFragment fragment = (GroupChatFragment) host;
                fragment.createDisposables.add(fragment.apiService.acceptCall((String) value).subscribe(
                        response -> {
                            if (fragment.getActivity() != null) {
                                CallActivity.startCall(fragment.getActivity(), view, response.getData(), true, false);
                            }
                        },
                        fragment::handleError));
                return;
            }
            case 11: {
                ContactFragment fragment = (ContactFragment) host;
                fragment.showPleaseWait();
                ApiRepository api = fragment.apiService;
                fragment.subscription = api.applySchedulers(api.apiService.friendDeny(api.userSession.getCookie(), (String) value))
                        .subscribe(new ContactResponseConsumer(fragment, 2), error -> {
                            fragment.dismissProgress();
                            fragment.handleError(error);
                        });
                return;
            }
            default: {
                DeviceGalleryAdapter adapter = (DeviceGalleryAdapter) host;
                List<DeviceImage> images = new ArrayList<>();
                int current = 0;
                for (Object item : adapter.items) {
                    if (item instanceof DeviceGalleryAdapter.ImageItem) {
                        if (item == value) {
                            current = images.size();
                        }
                        images.add(((DeviceGalleryAdapter.ImageItem) item).image);
                    }
                }
                DeepLinkRouter.navigateSafely(Navigation.findNavController(view),
                        new AppNavDirections.ActionGlobalGaleryDetail(current, images.toArray(new DeviceImage[0])));
            }
        }
    }
}

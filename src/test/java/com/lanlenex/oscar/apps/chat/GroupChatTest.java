/*
 * The group chat screen's own jobs from the app's start: sending a text message (an empty one is
 * refused with a prompt and nothing is sent); sending a photo picked from the gallery, resized
 * and uploaded; viewing a chat's participants and adding one; calling the chat's other members
 * (up to the call screen's intent); opening a link in a message, the sentence's comma after it
 * left out (the app's browser); a photo in the chat opened full screen; a photo taken with the camera (none on the device: a toast), and one the
 * server can't take dropped after three retries, with the chat's progress hidden.
 */
package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w411dp-h891dp")
public class GroupChatTest {
    private String ben;
    private String groupId;
    private MainActivity main;

    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Anna's app open at a group chat that Ben made with her and MEMBERS (Cleo when none). */
    private GroupChatFragment openChat(String... members) throws Exception {
        ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        groupId = members.length > 0 ? ChatScreens.group(ben, "Family", members) : ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        main = ChatScreens.start();
        ConversationListFragment list = ChatScreens.open(main, "chat");
        return ChatScreens.tapChat(main, list, "Family");
    }

    private JSONArray messages() {
        try {
            return ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/" + groupId + "/message/list", ben, null))
                    .getJSONArray("messages");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sendTextMessage() throws Exception {
        GroupChatFragment chat = openChat();
        chat.messageInput.setText("   ");
        chat.buttonLayout.performClick();
        assertEquals(chat.getString(R.string.type_a_message), ShadowToast.getTextOfLatestToast());

        chat.messageInput.setText("Hello Ben ");
        chat.buttonLayout.performClick();
        assertEquals("", chat.messageInput.getText().toString());
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> messages().length() > 0);
        JSONArray sent = messages();
        assertEquals(1, sent.length());
        assertEquals("Hello Ben", sent.getJSONObject(0).getString("message"));
        assertEquals("u-anna", sent.getJSONObject(0).getString("sender"));
        HomeScreen.waitFor(() -> chat.messageAdapter.getItemCount() == 1);
        assertEquals(1, chat.messageAdapter.getItemCount());
    }

    @Test
    public void viewAndAddParticipants() throws Exception {
        GroupChatFragment chat = openChat("u-anna");
        chat.participantsLayout.performClick();
        ParticipantsFragment participants = (ParticipantsFragment) ChatScreens.settled(main);
        HomeScreen.waitFor(() -> participants.participantsAdapter.getItemCount() == 2);
        assertEquals(2, participants.participantsAdapter.getItemCount());

        participants.addButton.performClick();
        SelectContactFragment select = (SelectContactFragment) ChatScreens.settled(main);
        assertEquals(select.getString(R.string.add_participant), select.createButton.getText().toString());
        StartChatTest.pick(select, "Cleo Dahl");
        select.createButton.performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> {
            try {
                return ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/list", ben, null)).getJSONArray("groups").getJSONObject(0)
                        .getJSONArray("participants").length() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject group = ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/list", ben, null)).getJSONArray("groups").getJSONObject(0);
        assertEquals(3, group.getJSONArray("participants").length());
        select.backButton.performClick();
        ParticipantsFragment back = (ParticipantsFragment) ChatScreens.settled(main);
        HomeScreen.waitFor(() -> back.participantsAdapter.getItemCount() == 3);
        assertEquals(3, back.participantsAdapter.getItemCount());
    }

    @Test
    public void callTheChatsOtherMembers() throws Exception {
        GroupChatFragment chat = openChat();
        chat.callButton.performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Family", call.getStringExtra("arg_chat_name"));
        assertEquals(java.util.Arrays.asList("u-ben", "u-cleo"), call.getStringArrayListExtra("arg_participants"));
    }

    @Test
    public void sendPhotoFromTheGallery() throws Exception {
        GroupChatFragment chat = openChat();
        chat.sendImageButton.performClick();
        AppStart.settle();
        DialogFragment picker = (DialogFragment) chat.getParentFragmentManager().findFragmentByTag("dialogpicker");
        picker.getDialog().findViewById(R.id.button_pick).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // a 5200 x 2600 photo on the device, picked
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(5200, 2600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> messages().length() > 0);
        JSONObject sent = messages().getJSONObject(0);
        String url = sent.getJSONArray("attachments").getJSONObject(0).getString("url");
        // the uploaded picture, sampled down by halves while both sides stay at 1280 or more
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(url).openStream());
        assertEquals(2600, uploaded.getWidth());
    }

    @Test
    public void openALinkInAMessage() throws Exception {
        GroupChatFragment chat = openChat();
        ChatScreens.send(ben, groupId, "Look at https://example.org/seeds, have a look");
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> chat.messagesView.findViewHolderForAdapterPosition(0) != null);
        android.widget.TextView text = ((com.lanlenex.oscar.adapters.ConversationAdapter.MessageViewHolder)
                chat.messagesView.findViewHolderForAdapterPosition(0)).textView;
        android.text.Spanned shown = (android.text.Spanned) text.getText();
        android.text.style.ClickableSpan[] links = shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.org/seeds", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(com.lanlenex.oscar.webview.OscarWebViewActivity.class.getName(), browser.getComponent().getClassName());
        com.lanlenex.oscar.model.UserApp app = browser.getParcelableExtra("app");
        assertEquals("https://example.org/seeds", Uri.parse(app.getAppData().getUrl()).getQueryParameter("url"));
    }

    @Test
    public void openAPhotoFullScreen() throws Exception {
        GroupChatFragment chat = openChat();
        ChatScreens.sendPhoto(ben, groupId);
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> chat.messagesView.findViewHolderForAdapterPosition(0) != null);
        ((com.lanlenex.oscar.adapters.ConversationAdapter.MessageViewHolder) chat.messagesView.findViewHolderForAdapterPosition(0))
                .imageView.performClick();
        com.lanlenex.oscar.apps.gallery.GalleryDetailFragment photo = (com.lanlenex.oscar.apps.gallery.GalleryDetailFragment) ChatScreens.settled(main);
        assertEquals("1 of 1", photo.countText.getText().toString());
        assertEquals(messages().getJSONObject(0).getJSONArray("attachments").getJSONObject(0).getString("url"), photo.images.get(0).getUrl());
    }

    // Joining the call another member runs in the chat: the join button in place of the call
    // button, the call screen opened for that call, and the call button back when the call ends.

    /** Ben calls the chat's members, Cleo answers and Anna declines; returns the call's id. */
    private String callTheFamilyAndDecline() throws Exception {
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String callId = ((JSONObject) ChatScreens.call("POST", "/api/v2/calls/create", ben, new JSONObject().put("name", "Family")
                .put("participantIds", new JSONArray().put("u-anna").put("u-cleo")))).getJSONObject("call").getString("id");
        ChatScreens.call("POST", "/api/v2/calls/" + callId + "/accept", ChatScreens.login("cleo@oscar.test", "cleo-pass"), null);
        ChatScreens.call("POST", "/api/v2/calls/" + callId + "/reject", ChatScreens.login("anna@oscar.test", "anna-pass"), null);
        return callId;
    }

    @Test
    public void joinTheChatsRunningCall() throws Exception {
        String callId = callTheFamilyAndDecline();
        GroupChatFragment chat = openChat();
        HomeScreen.waitFor(() -> chat.joinCallText.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, chat.callButton.getVisibility());
        assertEquals(android.view.View.VISIBLE, chat.joinCallText.getVisibility());
        chat.joinCallButton.performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(callId, ((com.lanlenex.oscar.model.remote.call.CallResponse) call.getParcelableExtra("callResponse")).getCall().getCallId());
    }

    @Test
    public void theJoinButtonGoesWhenTheCallEnds() throws Exception {
        String callId = callTheFamilyAndDecline();
        GroupChatFragment chat = openChat();
        HomeScreen.waitFor(() -> chat.joinCallButton.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, chat.joinCallButton.getVisibility());
        ChatScreens.call("POST", "/api/v2/calls/" + callId + "/end", ChatScreens.login("cleo@oscar.test", "cleo-pass"), null);
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> chat.callButton.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, chat.callButton.getVisibility());
        assertEquals(android.view.View.GONE, chat.joinCallButton.getVisibility());
    }

    @Test
    public void sendPhotoFromTheCamera() throws Exception {
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        GroupChatFragment chat = openChat();
        Intent capture = ChatScreens.cameraPhoto(main, chat, 640, 480);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> messages().length() > 0);
        JSONObject sent = messages().getJSONObject(0);
        assertEquals("u-anna", sent.getString("sender"));
        String url = sent.getJSONArray("attachments").getJSONObject(0).getString("url");
        assertEquals(640, BitmapFactory.decodeStream(new URL(url).openStream()).getWidth());
    }

    @Test
    public void takePhotoWithNoCameraOnTheDevice() throws Exception {
        GroupChatFragment chat = openChat();
        assertEquals(null, ChatScreens.cameraPhoto(main, chat, 640, 480));
        assertEquals(chat.getString(R.string.no_camera_on_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTheServerCannotTakeIsDropped() throws Exception {
        GroupChatFragment chat = openChat();
        Intent pick = ChatScreens.photoSource(main, chat, R.id.button_pick);
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppStart.server.process.destroy();
        AppStart.server.process.waitFor();
        java.util.List<String> asked = ChatScreens.requestsTo("/api/v2/picture/url");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> asked.size() >= 4 && chat.sendProgress.getVisibility() == android.view.View.GONE && !chat.progressDialog.isShowing());
        // the first try and three retries
        assertEquals(4, asked.size());
        assertEquals(0, chat.messageAdapter.getItemCount());
        assertEquals(android.view.View.GONE, chat.sendProgress.getVisibility());
        assertEquals(false, chat.progressDialog.isShowing());
    }

    @Test
    public void aPictureThatCannotBeReadLeavesTheChatUsable() throws Exception {
        GroupChatFragment chat = openChat();
        Intent pick = ChatScreens.photoSource(main, chat, R.id.button_pick);
        // a damaged picture: the first bytes of a JPEG and no more
        File photo = new File(main.getCacheDir(), "damaged.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ChatScreens.settled(main);
        assertEquals(0, chat.messageAdapter.getItemCount());
        assertEquals(false, chat.progressDialog != null && chat.progressDialog.isShowing());
    }
}

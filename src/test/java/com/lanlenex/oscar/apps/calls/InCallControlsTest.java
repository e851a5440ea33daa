/*
 * The controls of a running video call (Anna calls Ben, who answers): mute, camera off, switch
 * camera and speaker act on the user's published stream and audio route; hang up ends the user's
 * part at the server, which gets the call's stats; the back key asks before leaving the call;
 * people are added while the call is under the project's limit (the add dialog says when all
 * contacts are in it already); in a group call of Rosa's project (a limit of three, the others'
 * row shown) the scroll buttons step through the others' row; the screen is shared (OpenTok, and
 * Chime after the screen capture prompt).
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.testing.AppStart;
import com.opentok.android.Publisher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class InCallControlsTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void theControlsActOnTheUsersStreamAndHangUpEndsTheirPart() throws Exception {
        CallBackend ben = CallBackend.answeredCall("anna", "Ben", "ben");
        Activity call = ben.screen;
        CallViewModel model = CallBackend.model(call);
        HomeScreen.waitFor(() -> model.getCurrentParticipant() != null && model.getCurrentParticipant().publisher != null);
        Publisher mine = model.getCurrentParticipant().publisher;

        call.findViewById(R.id.button_mute).performClick();
        assertFalse(mine.getPublishAudio());
        call.findViewById(R.id.button_video_off).performClick();
        assertFalse(mine.getPublishVideo());
        int camera = mine.getCameraId();
        call.findViewById(R.id.switch_camera).performClick();
        assertNotEquals(camera, mine.getCameraId());

        String id = ben.activeCall().getString("id");
        call.findViewById(R.id.button_hangup).performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(call::isFinishing));
        HomeScreen.waitForServer(() -> ben.activeCall() == null);
        assertNull(ben.activeCall());
        // the call's stats reach the server at the end, with the reason it ended
        HomeScreen.waitForServer(() -> ben.send("GET", "/api/v2/calls/" + id + "/report", null).getJSONObject("data").getJSONArray("reports").length() > 0);
        JSONObject report = ben.send("GET", "/api/v2/calls/" + id + "/report", null).getJSONObject("data").getJSONArray("reports").getJSONObject(0);
        assertEquals("u-anna", report.getString("userId"));
        assertTrue(report.getJSONObject("report").getJSONArray("eventLog").toString().contains("{\"type\":\"hang_up_reason\",\"timestamp\""));
        assertTrue(report.getJSONObject("report").getJSONArray("eventLog").toString().contains("\"description\":\"by_user\""));
    }

    @Test
    public void theAddButtonGoesOnceTheCallHasAsManyPeopleAsTheProjectAllows() throws Exception {
        Activity call = CallBackend.answeredCall("rosa", "Sven", "sven").screen;
        View add = call.findViewById(R.id.bAddParticipant);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(0, null, dialog.getListView()), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals(View.GONE, add.getVisibility());
    }

    @Test
    public void sharingTheScreenShowsItToTheOthersInsteadOfTheCamera() throws Exception {
        CallBackend ben = CallBackend.answeredCall("anna", "Ben", "ben");
        Activity call = ben.screen;
        View share = call.findViewById(R.id.button_share_screen);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> ben.mediaEvents(ben.answered, ben.link).toString().contains("\"videoType\":\"screen\""));
        String seen = ben.mediaEvents(ben.answered, ben.link).toString();
        assertTrue(seen.contains("\"type\":\"streamDestroyed\""));
        assertTrue(seen.contains("\"videoType\":\"screen\""));
    }

    @Test
    public void onChimeSharingTheScreenAfterTheCapturePromptShowsItToTheOthers() throws Exception {
        CallBackend anna = CallBackend.answeredCall("cleo", "Anna", "anna");
        Activity call = anna.screen;
        call.findViewById(R.id.button_share_screen).performClick();
        ShadowActivity.IntentForResult prompt; // the screen capture prompt, after the call's own permission requests
        do {
            prompt = shadowOf(call).getNextStartedActivityForResult();
        } while (!String.valueOf(prompt.intent.getComponent()).contains("MediaProjection"));
        shadowOf(call).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent());
        Robolectric.buildService(ScreenCaptureService.class).create(); // the capture service the app starts
        AppStart.settle();
        assertTrue(HomeScreen.waitForServer(() -> anna.mediaEvents(anna.answered, anna.link).toString().contains("\"videoType\":\"screen\"")));
    }

    @Test
    public void addingAContactByNameToARunningCallRingsThem() throws Exception {
        Activity call = OutgoingCallTest.call("anna", "Ben", "u-ben");
        call.findViewById(R.id.bAddParticipant).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View cleo = dialog.getListView().getAdapter().getView(0, null, dialog.getListView());
        assertEquals("Cleo Dahl", ((android.widget.TextView) cleo.findViewById(R.id.tvName)).getText().toString());
        dialog.getListView().performItemClick(cleo, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        CallBackend cleoSide = CallBackend.signIn("cleo");
        HomeScreen.waitForServer(() -> cleoSide.activeCall() != null && cleoSide.activeCall().getJSONArray("participants").length() == 3);
        JSONObject atCleo = cleoSide.activeCall();
        assertEquals(3, atCleo.getJSONArray("participants").length());
    }

    @Test
    public void inAGroupCallTheScrollButtonsStepThroughTheOthers() throws Exception {
        Activity call = OutgoingCallTest.call("rosa", "Family", "u-sven", "u-ulla");
        CallBackend.signIn("sven").answerWithCamera("u-sven");
        CallBackend.signIn("ulla").answerWithCamera("u-ulla");
        AppStart.settle();
        RecyclerView list = call.findViewById(R.id.rvParticipants);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        HomeScreen.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, rows.findFirstCompletelyVisibleItemPosition());
        call.findViewById(R.id.bScrollParticipantsForward).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, rows.findFirstCompletelyVisibleItemPosition());
        call.findViewById(R.id.bScrollParticipantsBack).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, rows.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void withEveryContactAlreadyInTheCallTheAddDialogSaysThereIsNobodyToAdd() throws Exception {
        Activity call = OutgoingCallTest.call("anna", "Family", "u-ben", "u-cleo");
        call.findViewById(R.id.bAddParticipant).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.call_no_contacts_to_add), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void onChimeTheSpeakerKeySwitchesTheAudioOutput() throws Exception {
        Activity call = OutgoingCallTest.call("cleo", "Anna", "u-anna");
        CallViewModel model = CallBackend.model(call);
        HomeScreen.waitFor(() -> model.callProvider != null);
        boolean speaker = model.callProvider.autoSubscribe;
        android.widget.ImageView key = call.findViewById(R.id.bSwitchSpeaker);
        assertEquals(R.drawable.ic_phone_in_talk, shadowOf(key.getDrawable()).getCreatedFromResId()); // "Earpiece": the loudspeaker is on
        key.performClick();
        assertNotEquals(speaker, model.callProvider.autoSubscribe);
        assertEquals(R.drawable.ic_speaker, shadowOf(key.getDrawable()).getCreatedFromResId()); // "Speaker": now the earpiece is on
    }

    @Test
    public void theBackKeyAsksBeforeLeavingTheCall() throws Exception {
        Activity call = OutgoingCallTest.call("anna", "Ben", "u-ben");
        call.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.exit_call), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(call::isFinishing));
    }
}

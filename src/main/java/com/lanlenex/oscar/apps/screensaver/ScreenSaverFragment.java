/*
 * Shows a rotating slideshow of device images as a screen saver and schedules the alarm that ends
 * it. onAttach pulls dependencies from the app component, onCreate gets the view model, and
 * onCreateView inflates the layout, asks for storage read permission and schedules the end alarm,
 * keeping its request code on the view model. showNextImage fades the current picture out, hands
 * the decoded bitmap to ImageFadeListener to fade in, then re-arms itself on the Timer after the
 * configured interval. onDestroyView stops that loop by cancelling and nulling the timer, and
 * cancels the end alarm using the stored request code.
 */
package com.lanlenex.oscar.apps.screensaver;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.screensaver.ScreenSaverSettingsViewModel;
import com.lanlenex.oscar.databinding.TwoImageBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.AlarmScheduler;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.util.ScreenSaverScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScreenSaverFragment extends BaseFragment {

	public List<DeviceImage> images = new ArrayList<>();
	public static final int INITIAL_INDEX = 0;
	public TwoImageBinding binding;
	/**
	 * Starts at -1 so that the first increment in showNextImage selects index 0.
	 */
	public int currentIndex = -1;

	public ChatSyncManager imageRepository;
	public ScreenSaverSettingsViewModel viewModel;
	/**
	 * Bitmap currently on screen; ImageFadeListener recycles the previous one each time it
	 * replaces this.
	 */
	public Bitmap currentBitmap;
	public AppExecutors appExecutors;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
		this.accountManager = appComponent.accountManagerHelperProvider.get();
		this.apiService = appComponent.apiRepositoryProvider.get();
		this.analyticsTracker = appComponent.eventTrackerProvider.get();
		this.appSettings = appComponent.appLauncherProvider.get();
		this.callManager = appComponent.callRepository();
		this.callViewModel = appComponent.virtualCallStateProvider.get();
		this.repository = appComponent.connectivityRepositoryProvider.get();
		this.remoteConfig = appComponent.projectConfigHolderProvider.get();
		this.userSettings = appComponent.userPreferencesProvider.get();
		this.imageRepository = appComponent.chatSyncManagerProvider.get();
		this.appExecutors = appComponent.appExecutorsProvider.get();
	}

	@Override
	public String getScreenName() {
		return "ScreenSaver";
	}

	/**
	 * Drives the slideshow; onDestroyView cancels it and sets it to null, which showNextImage
	 * checks so that a late post from a pending task does not reschedule.
	 */
	public Timer timer = new Timer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new ViewModelProvider(this).get(ScreenSaverSettingsViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_saver, container, false);

		BaseActivity baseActivity = getActivityAs(BaseActivity.class);
		baseActivity.requestPermissions(baseActivity.notificationCallback = new ForwardingCallback(this, 10), 5,
				Manifest.permission.READ_EXTERNAL_STORAGE);

		ScreenSaverScheduler scheduler = viewModel.scheduler;
		// Schedules the end-of-screen-saver alarm with the false flag, and keeps its request code
		// so onDestroyView can cancel the same alarm.
		viewModel.alarmRequestCode = scheduler.scheduleScreenSaver(viewModel.application, false,
				scheduler.configHolder.getConfig().getScreenSaverEndTime());

		return binding.getRoot();
	}

	public final void showNextImage() {
		if (timer == null) {
			return;
		}
		// Pre-increment then wrap around: with three images, index 2 becomes 3 and then 0.
		currentIndex = ++currentIndex % images.size();
		DeviceImage deviceImage = images.get(currentIndex);
		if (getActivity() != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(android.net.Uri.parse(deviceImage.getUrl()).getPath());
			Animation fadeOut = AnimationUtils.loadAnimation(getActivity(),
					android.R.anim.fade_out);
			fadeOut.setDuration(300);
			Animation fadeIn = AnimationUtils.loadAnimation(getActivity(),
					android.R.anim.fade_in);
			fadeIn.setDuration(600);
			fadeOut.setAnimationListener(new ImageFadeListener(this, bitmap, fadeIn));
			binding.secondImage.startAnimation(fadeOut);
		}
		// The TimerTask runs on the Timer's own thread, so the next step is posted to the
		// main-thread executor before it touches views.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				appExecutors.mainThread.execute(ScreenSaverFragment.this::showNextImage);
			}
		}, remoteConfig.getConfig().getScreenSaverChangeImageInterval());
	}

	@Override
	public void onDestroyView() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		Application application = viewModel.application;
		int alarmRequestCode = viewModel.alarmRequestCode;
		// The intent is rebuilt with the false screen_saver_show extra and paired with the stored
		// request code so AlarmScheduler can identify the alarm to cancel.
		Intent intent = new Intent(application, ScreenSaverReceiver.class);
		intent.putExtra("screen_saver_show", false);
		AlarmScheduler.getInstance().cancelAlarm(application, intent, alarmRequestCode);
		super.onDestroyView();
	}
}

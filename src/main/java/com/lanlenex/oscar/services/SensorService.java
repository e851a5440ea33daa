/*
 * Collects activity and environment readings in the background and stores them as
 * SensorMeasurement rows through SensorRepository. onStartCommand wires up location listeners and
 * a step pipeline, in which onSensorChanged turns raw events into ticks that raise stepCount, and
 * then schedules measurementTask and quarterHourTask. measurementTask saves the step and distance
 * counters and a sound level, then takes one light reading whose listener posts the next round a
 * minute later, while quarterHourTask queues repository work every fifteen minutes. Times are
 * rounded down to the quarter hour, and only currentTime refreshes the shared calendar field, so
 * date strings must be built after it.
 */
package com.lanlenex.oscar.services;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.db.model.SensorMeasurement;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.SensorRepository;
import com.lanlenex.oscar.util.sensorHelpers.SensorAggregator;
import com.lanlenex.oscar.util.sensorHelpers.SensorState;
import com.lanlenex.oscar.util.sensorHelpers.SoundLevelMeter;
import com.lanlenex.oscar.util.sensorHelpers.StepCounter;
import com.lanlenex.oscar.util.sensorHelpers.TickListener;

import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service that collects sensor data.
 */
public class SensorService extends Service
    implements SensorEventListener, TickListener {
  public class LocalBinder extends Binder {
  }

  public final IBinder binder = new LocalBinder();

  /** The pedometer's sink: StepCounter copies its running distance into this service. */
  public class SensorServiceBinder implements StepCounter.StepListener {
    public final SensorService service = SensorService.this;
  }

  /** Class responsible for tracking location updates */
  public class LocationUpdateListener implements LocationListener {
    /**
     * Updated in place with set() on each fix, so this object stays the same and only its fields
     * change.
     */
    public Location lastLocation;

    public LocationUpdateListener(String provider) {
      this.lastLocation = new Location(provider);
    }

    /** @see LocationListener#onLocationChanged */
    @Override
    public void onLocationChanged(Location location) {
      Objects.toString(location);
      this.lastLocation.set(location);
      boolean debugMode = OscarApplication.debugMode;
      OscarApplication app = com.lanlenex.oscar.OscarApplication.getInstance();
      // Builds a DispatchingListener with selector 12 around this listener and runs it against the
      // socket; without a socket the fix is logged and not sent.
      DispatchingListener listener = new DispatchingListener(this, 12);
      SocketApi socket = app.socketConnection;
      if (socket != null) {
        listener.invoke(socket);
      } else {
        com.facebook.appevents.ml.h.logError("Socket connection is null");
      }
    }

    /** Unused */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    /** Unused */
    @Override
    public void onProviderEnabled(String provider) {}

    /** Unused */
    @Override
    public void onProviderDisabled(String provider) {}
  }

  public LocationManager locationManager = null;
  /**
   * Index 0 takes GPS updates and index 1 takes network updates; onStartCommand relies on this
   * order.
   */
  public LocationUpdateListener[] locationListeners = new LocationUpdateListener[] {
      new LocationUpdateListener("gps"),
      new LocationUpdateListener("network")
  };

  public Handler periodicHandler;
  public Handler delayHandler;
  /**
   * Steps since the last flushCounters call; reset to 0 right after each save.
   */
  public int stepCount;
  public float distance;
  public SensorManager sensorManager;
  public Sensor lightSensor;
  /**
   * Static handle: onCreate sets it only when it is empty, and onDestroy clears it before
   * super.onDestroy.
   */
  public static SensorService instance;
  /**
   * JSON snapshot of the current round: date, time, then one key for each value passed to
   * saveMeasurement.
   */
  public JSONObject payload;
  public SensorAggregator stepAggregator;
  public SensorState stepDetector;
  public SoundLevelMeter soundMeter;
  public SensorRepository dataRepository;

  /**
   * @see SensorAggregator
   */
  public SensorAggregator.Listener stepCountListener =
      new SensorAggregator.Listener() {
        @Override
        public void onCount(int count) {
          // Replaces stepCount with the aggregator's count, while onTick increments the same
          // field, so whichever runs last sets the value.
          stepCount = count;
        }
      };

  /**
   * @see StepCounter
   */
  public StepCounter.StepListener pedometerSink =
      new SensorServiceBinder();

  /** @see Service#onBind */
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * @see Service#onCreate
   */
  @Override
  public void onCreate() {
    // The repository comes from the application's component; saveMeasurement and quarterHourTask
    // both use it.
    AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
    dataRepository = appComponent.sensorRepositoryProvider.get();
    super.onCreate();
    if (instance == null) instance = this;
    instance.toString();
    calendar = Calendar.getInstance();
    delayHandler = new Handler();
    Handler handler = new Handler();
    periodicHandler = new Handler();
    payload = new JSONObject();
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      NotificationCompat.Builder notificationCompat =
          new NotificationCompat.Builder(SensorService.this, "Oscar_notification");
      notificationCompat.setContentTitle(getString(R.string.app_name));
      Notification notification = notificationCompat.build();
      startForeground(5, notification);
    }
  }

  /**
   * Flushes the counters and stops location updates.
   *
   * @see Service#onDestroy
   */
  @Override
  public void onDestroy() {
    // currentTime runs before currentDate so the date reads the refreshed calendar, and the last
    // counts are saved before teardown.
    SensorService service = instance;
    String time = service.currentTime();
    service.flushCounters(service.currentDate(), time);
    if (locationManager != null) {
      for (LocationUpdateListener listener : locationListeners) {
        try {
          locationManager.removeUpdates(listener);
        } catch (Exception ex) {
        }
      }
    }
    // cancel pending measurements
    delayHandler.removeCallbacksAndMessages(null);
    SensorService.instance = null;
    super.onDestroy();
  }

  /** @see SensorEventListener#onSensorChanged */
  @Override
  public void onSensorChanged(SensorEvent event) {
    // Type 1 is the accelerometer, which is registered only when no step counter exists; this
    // branch detects steps from peaks and valleys.
    if (event.sensor.getType() == 1) {
      SensorState detector = stepDetector;
      long timestamp = event.timestamp;
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];
      // Readings with x and y within ±7 and z within ±1 are ignored and leave the detector state
      // unchanged.
      if (Math.abs(x) > 7.0F || Math.abs(y) > 7.0F || Math.abs(z) > 1.0F) {
        float[] axes = new float[]{x, y, z};
        float sum = 0;
        int axis = 0;
        while (axis < 3) {
          // Each axis maps to v × -4 + 240; for x = 8, y = 0, z = 0 the sum is 208 + 240 + 240 =
          // 688, an average of about 229.3.
          sum += axes[axis] * -4.0F + 240.0F;
          axis++;
        }
        float average = sum / 3.0F;
        float direction = Float.compare(average, detector.rawValues[0]);
        // a change of direction marks a peak or a valley
        if (direction == -detector.filteredValues[0]) {
          // The test is also true when both directions are 0; when a fall turns into a rise the
          // previous average was a valley and goes in slot 0, otherwise it was a peak and goes in
          // slot 1.
          int extremeIndex;
          if (direction > 0) {
            extremeIndex = 0;
          } else {
            extremeIndex = 1;
          }
          detector.history[extremeIndex][0] = detector.rawValues[0];
          float delta = detector.history[extremeIndex][0];
          int otherIndex = 1 - extremeIndex;
          // The swing between this extreme and the last opposite one; for example, a valley of 220
          // after a peak of 240 gives 20.
          delta = Math.abs(delta - detector.history[otherIndex][0]);
          if (delta > 15.0F) {
            // The swing must be above two thirds and below three times the previous one: after a
            // delta of 30 it must lie between 20 and 90.
            boolean notTooSmall = delta > detector.deltas[0] * 2.0F / 3.0F;
            boolean notTooLarge = detector.deltas[0] > delta / 3.0F;
            int alternated;
            // index holds the extreme of the last step, or -1 after a rejected swing; a step is
            // blocked when index equals the opposite extreme.
            if (detector.index != otherIndex) {
              alternated = 1;
            } else {
              alternated = 0;
            }
            // Event timestamps are in nanoseconds, so steps must be more than 0.3 s apart.
            if (notTooSmall && notTooLarge && alternated != 0 && timestamp - detector.lastTime > 300000000L) {
              detector.listener.onTick(timestamp);
              detector.lastTime = timestamp;
              for (TickListener tickListener : detector.listeners) {
                tickListener.onTick(timestamp);
              }
              detector.index = extremeIndex;
            } else {
              detector.index = -1;
            }
          }
          // Kept for every turn, even one of 15 or less, so the next swing is judged against it.
          detector.deltas[0] = delta;
        }
        detector.filteredValues[0] = direction;
        detector.rawValues[0] = average;
      }
    }
    else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
      SensorState detector = stepDetector;
      float total = event.values[0];
      // The step counter reports a running total; a lastValue of 0 marks the first event, which
      // only sets the baseline and sends no ticks.
      if (detector.lastValue == 0) {
        detector.lastValue = total;
      }
      // With a baseline of 1000 and a total of 1003, three ticks are sent, stamped with wall-clock
      // milliseconds instead of the event's nanoseconds.
      float newSteps = total - detector.lastValue;
      int step;
      for (step = 0; step < newSteps; step++) {
        detector.listener.onTick(System.currentTimeMillis());
        for (TickListener tickListener : detector.listeners) {
          tickListener.onTick(System.currentTimeMillis());
        }
      }
      detector.lastValue = total;
    }
  }

  /**
   * @see SensorEventListener#onAccuracyChanged
   */
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  /**
   * Record sensor data.
   *
   * <p>Location and step tracking are only started when the contacts
   * permission has been granted.
   *
   * @see Service#onStartCommand
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // Location and step tracking depend on this grant; the light sensor and both tasks are set up
    // either way.
    int readContacts = checkSelfPermission(Manifest.permission.READ_CONTACTS);
    if (readContacts == PackageManager.PERMISSION_GRANTED) {
      if (locationManager == null) {
        locationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
      }
      try {
        // Updates come at most every 30 minutes and after 100 metres of movement; both caught
        // exceptions are swallowed.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1800000 /* 30 min */, 100, locationListeners[0]);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1800000 /* 30 min */, 100, locationListeners[1]);
      } catch (SecurityException ex) {
      } catch (IllegalArgumentException ex) {
        ex.getMessage();
      }
      this.stepDetector = new SensorState();
      this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
      // The hardware step counter is preferred and the accelerometer is the fallback; the sampling
      // delay follows whichever sensor was found.
      Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
      if (sensor == null) {
        sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        com.facebook.appevents.ml.h.log(4, null, "SensorService", "Sensor.TYPE_STEP_COUNTER");
      }
      this.stepDetector = new SensorState();
      this.stepDetector.listener = this;
      this.sensorManager.registerListener(
          this,
          sensor,
          sensor.getType() == Sensor.TYPE_STEP_COUNTER
              ? SensorManager.SENSOR_DELAY_UI
              : SensorManager.SENSOR_DELAY_NORMAL);
      // Chained listeners get each tick after the primary one: first the aggregator that feeds
      // stepCountListener, then a StepCounter wrapping pedometerSink.
      stepAggregator = new SensorAggregator();
      stepAggregator.listeners.add(stepCountListener);
      stepDetector.listeners.add(stepAggregator);
      StepCounter sink = new StepCounter(pedometerSink);
      stepDetector.listeners.add(sink);
    }
    if (this.sensorManager == null)
      this.sensorManager = (SensorManager) this.getSystemService(this.SENSOR_SERVICE);
    if (this.lightSensor == null)
      this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    int minutes = this.calendar.get(Calendar.MINUTE);
    // At minute 37 this is 15 - 7 = 8 minutes; on an exact quarter it is a full 15.
    int minutesToQuarter = 15 - (minutes % 15);
    // The first round runs one minute after start; lightListener posts the later rounds.
    this.delayHandler.postDelayed(this.measurementTask, 60 * 1000);
    this.periodicHandler.postDelayed(this.quarterHourTask, minutesToQuarter * 60 * 1000);
    return START_STICKY;
  }

  /** Records one round of measurements; the light reading schedules the next round. */
  public Runnable measurementTask = new Runnable() {
    @Override
    public void run() {
      try {
        String time = SensorService.this.currentTime();
        String date = SensorService.this.currentDate();
        payload = new JSONObject();
        payload.put("date", date);
        payload.put("time", time);
        flushCounters(date, time);
        // May hold this handler's thread for about a second while the sound amplitude is retried.
        recordSoundLevel(SensorService.this, date, time);
        // Only the light listener posts the next round, so if the listener or the light sensor is
        // missing, the loop ends here.
        if (lightListener != null && lightSensor != null)
          sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
      catch (JSONException e) {
      }
    }
  };

  /** Runs once every quarter of the hour */
  public Runnable quarterHourTask = new Runnable() {
    @Override
    public void run() {
      Objects.toString(payload);
      SensorRepository repository = dataRepository;
      AppExecutors executors = repository.executor;
      // Wraps the repository in a task and runs it on the disk I/O executor, off the handler's
      // thread.
      androidx.activity.f task = new androidx.activity.f(repository, 25);
      executors.diskIO.execute(task);
      // Reposts itself, so after the first aligned run it repeats every 15 minutes.
      periodicHandler.postDelayed(SensorService.this.quarterHourTask, 15 * 60 * 1000);
    }
  };

  /**
   * Current time with the minutes rounded down to the quarter hour.
   */
  public final String currentTime() {
    calendar = Calendar.getInstance();
    int minute = calendar.get(Calendar.MINUTE);
    // Minutes round down to the quarter and are padded to two digits: 37 gives "30" and 5 gives
    // "00"; the hour is not padded, so 9:05 gives "9:00".
    String quarter = String.valueOf(minute - (minute % 15));
    if (quarter.length() != 2) {
      quarter = "0" + quarter;
    }
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    return hour + ":" + quarter;
  }

  public Calendar calendar;

  /**
   * Builds day/month/year, unpadded, from the calendar that currentTime last refreshed.
   */
  public final String currentDate() {
    Calendar current = calendar;
    int day = current.get(Calendar.DAY_OF_MONTH);
    StringBuilder builder = new StringBuilder();
    builder.append(day);
    builder.append("/");
    // Calendar.MONTH counts from 0, so this field runs from 0 to 11.
    builder.append(calendar.get(Calendar.MONTH));
    builder.append("/");
    builder.append(calendar.get(Calendar.YEAR));
    return builder.toString();
  }

   public SensorEventListener lightListener = new SensorEventListener() {
      @Override
      public void onSensorChanged(SensorEvent sensorEvent) {
        double value = sensorEvent.values[0];
        SensorService.this.sensorManager.unregisterListener(lightListener);
        String time = SensorService.this.currentTime();
        SensorService.this.saveMeasurement("ambient_light", "ambient_light", currentDate(), time, value);
        // This post keeps the loop going, one minute after each light reading.
        delayHandler.postDelayed(measurementTask, 1 * 60 * 1000);

      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {

      }
    };

  /**
   * type is stored on the row and payloadType names the payload key; for example, "step_counter"
   * is stored but "steps" goes into the payload.
   */
  public final void saveMeasurement(String type, String payloadType, String date, String time, double value) {
    SensorMeasurement measurement = new SensorMeasurement();
    // The ID holds only date and time, so every type saved in the same quarter hour gets the same
    // ID.
    measurement.setMeasurementID(date + "-" + time);
    measurement.setCreated(System.currentTimeMillis());
    measurement.setDate(date);
    measurement.setTime(time);
    measurement.setValue(value);
    measurement.setUploaded(false);
    measurement.setType(type);
    SensorRepository repository = dataRepository;
    AppExecutors executors = repository.executor;
    androidx.fragment.app.strictmode.a task = new androidx.fragment.app.strictmode.a(repository, measurement, 24);
    executors.diskIO.execute(task);
    try {
      this.payload.put(payloadType, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void recordSoundLevel(SensorService sensorService, String date, String time) {
    Context applicationContext = sensorService.getApplicationContext();
    if (SoundLevelMeter.instance == null) {
      SoundLevelMeter.instance = new SoundLevelMeter();
    }
    SoundLevelMeter soundLevelMeter = SoundLevelMeter.instance;
    boolean measured = true;
    // A running recorder is reused; otherwise a new one starts only if RECORD_AUDIO is granted and
    // no recorder exists.
    if (!(soundLevelMeter.recording && soundLevelMeter.recorder != null)) {
      if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
        if (soundLevelMeter.recorder == null) {
          try {
            soundLevelMeter.recorder = new MediaRecorder();
            soundLevelMeter.recorder.setAudioSource(1);
            soundLevelMeter.recorder.setOutputFormat(1);
            soundLevelMeter.recorder.setAudioEncoder(1);
            soundLevelMeter.recorder.setOutputFile("/dev/null");
            soundLevelMeter.recorder.prepare();
            soundLevelMeter.recorder.start();
            soundLevelMeter.recording = true;
          } catch (IOException e) {
            soundLevelMeter.recorder.reset();
            soundLevelMeter.recorder.release();
            soundLevelMeter.recorder = null;
            soundLevelMeter.recording = false;
            e.printStackTrace();
          } catch (Exception e2) {
            soundLevelMeter.stopRecording();
            e2.printStackTrace();
            soundLevelMeter.recording = false;
          }
        }
      }
    }
    sensorService.soundMeter = SoundLevelMeter.instance;
    // The level is 20 × log10 of the amplitude cast to int: 1000 gives 60, while 0 gives negative
    // infinity, meaning there is no reading yet.
    float level = (float) Math.log10((int) sensorService.soundMeter.getAmplitude()) * 20.0F;
    int i = 0;
    // retry while the recorder has not delivered an amplitude yet
    while (Float.isInfinite(level) && i < 5) {
      try {
        // Up to five tries, sleeping 0, 100, 200, 300 and 400 ms, about one second in all.
        Thread.sleep(i * 100);
      } catch (InterruptedException e3) {
        e3.printStackTrace();
      }
      level = (float) Math.log10((int) sensorService.soundMeter.getAmplitude()) * 20.0F;
      i++;
    }
    if (Float.isInfinite(level)) {
      measured = false;
    }
    if (measured) {
      sensorService.saveMeasurement("sound", "sound", date, time, level);
    }
    sensorService.soundMeter.stopRecording();
  }

  @Override
  public void onTick(long l) {
    ++this.stepCount;
  }

  /**
   * Saves the step and distance totals, zeroing each only after its own save, and starts a new
   * payload for the round.
   */
  public void flushCounters(String date, String time) {
    try {
      this.payload = new JSONObject();
      this.payload.put("date", date);
      this.payload.put("time", time);
      saveMeasurement("step_counter", "steps", date, time, stepCount);
      stepCount = 0;
      saveMeasurement("distance_counter", "distance", date, time, distance);
      distance = 0;
    } catch (JSONException e) {}
  }
}

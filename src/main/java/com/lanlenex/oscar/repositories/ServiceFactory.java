/*
 * One Provider class serving five bindings, chosen by id: a medication, sensor, taxi or weather
 * repository, or, for id 4 and above, the Room-built AppDatabase. thirdDependency holds a Provider
 * for ids 0 to 3 but the database module itself in the database branch, so each branch casts it
 * differently. Every get() builds a new object rather than returning a cached one.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;

import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.db.AppDatabaseCallback;
import com.lanlenex.oscar.db.dao.MedicationDao;
import com.lanlenex.oscar.db.dao.SensorMeasurementDao;
import com.lanlenex.oscar.db.dao.TaxiStationDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
  /**
   * Set by the four-argument constructor; the module constructor always sets 4.
   */
  public final int id;

  /**
   * Typed as Object because it carries either a Provider or the database module, depending on
   * which constructor was used.
   */
  public final Object thirdDependency;

  public final Provider firstProvider;

  public final Provider secondProvider;

  public ServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int id) {
    this.id = id;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    // Stored as a Provider here and cast back in get().
    this.thirdDependency = thirdProvider;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: {
        BaseRepository baseRepository = new MedicationRepository((MedicationDao) firstProvider.get(), (AppExecutors) secondProvider.get());
        // MedicationRepository's constructor already assigns executor from the second provider.
        // This line then replaces it with the third provider's value.
        baseRepository.executor = ((AppExecutors) ((Provider) thirdDependency).get());
        return baseRepository;
      }
      case 1: {
        SensorRepository sensorRepository = new SensorRepository((SensorMeasurementDao) firstProvider.get(), (AppExecutors) secondProvider.get(), (ApiRepository) ((Provider) thirdDependency).get());
        return sensorRepository;
      }
      case 2: {
        BaseRepository baseRepository = new TaxiRepository((TaxiStationDao) firstProvider.get(), (AppExecutors) secondProvider.get());
        // TaxiRepository's inherited executor field is assigned from the third provider after
        // construction.
        baseRepository.executor = ((AppExecutors) ((Provider) thirdDependency).get());
        return baseRepository;
      }
      case 3: {
        WeatherRepository weatherRepository = new WeatherRepository((Context) firstProvider.get(), (ApiRepository) secondProvider.get(), (UserPreferences) ((Provider) thirdDependency).get());
        return weatherRepository;
      }
      default: {
        // Reached for id 4 and any higher id. The module is only checked for null, throwing
        // NullPointerException before any database work.
        com.facebook.appevents.ml.g databaseModule = (com.facebook.appevents.ml.g) thirdDependency;
        Context context = (Context) firstProvider.get();
        UserPreferences preferences = (UserPreferences) secondProvider.get();
        Objects.requireNonNull(databaseModule);
        // The preferences are stored in a static field of AppDatabase before the builder runs.
        AppDatabase.userPreferences = preferences;
        androidx.room.w.a builder = androidx.room.u.a(context, AppDatabase.class, "oscar_senior_db");
        AppDatabaseCallback callback = new AppDatabaseCallback(context);
        // builder.d is created if absent, so adding AppDatabaseCallback cannot hit null.
        if (builder.d == null) {
          builder.d = new ArrayList<>();
        }
        builder.d.add(callback);
        // All 57 migrations are passed to the builder in order, from 1 through 57.
        builder.a(AppDatabase.MIGRATION_1, AppDatabase.MIGRATION_2, AppDatabase.MIGRATION_3, AppDatabase.MIGRATION_4,
            AppDatabase.MIGRATION_5, AppDatabase.MIGRATION_6, AppDatabase.MIGRATION_7, AppDatabase.MIGRATION_8,
            AppDatabase.MIGRATION_9, AppDatabase.MIGRATION_10, AppDatabase.MIGRATION_11, AppDatabase.MIGRATION_12,
            AppDatabase.MIGRATION_13, AppDatabase.MIGRATION_14, AppDatabase.MIGRATION_15, AppDatabase.MIGRATION_16,
            AppDatabase.MIGRATION_17, AppDatabase.MIGRATION_18, AppDatabase.MIGRATION_19, AppDatabase.MIGRATION_20,
            AppDatabase.MIGRATION_21, AppDatabase.MIGRATION_22, AppDatabase.MIGRATION_23, AppDatabase.MIGRATION_24,
            AppDatabase.MIGRATION_25, AppDatabase.MIGRATION_26, AppDatabase.MIGRATION_27, AppDatabase.MIGRATION_28,
            AppDatabase.MIGRATION_29, AppDatabase.MIGRATION_30, AppDatabase.MIGRATION_31, AppDatabase.MIGRATION_32,
            AppDatabase.MIGRATION_33, AppDatabase.MIGRATION_34, AppDatabase.MIGRATION_35, AppDatabase.MIGRATION_36,
            AppDatabase.MIGRATION_37, AppDatabase.MIGRATION_38, AppDatabase.MIGRATION_39, AppDatabase.MIGRATION_40,
            AppDatabase.MIGRATION_41, AppDatabase.MIGRATION_42, AppDatabase.MIGRATION_43, AppDatabase.MIGRATION_44,
            AppDatabase.MIGRATION_45, AppDatabase.MIGRATION_46, AppDatabase.MIGRATION_47, AppDatabase.MIGRATION_48,
            AppDatabase.MIGRATION_49, AppDatabase.MIGRATION_50, AppDatabase.MIGRATION_51, AppDatabase.MIGRATION_52,
            AppDatabase.MIGRATION_53, AppDatabase.MIGRATION_54, AppDatabase.MIGRATION_55, AppDatabase.MIGRATION_56,
            AppDatabase.MIGRATION_57);
        builder.i = false;
        builder.j = true;
        return (AppDatabase) builder.b();
      }
    }
  }

  /**
   * Fixes id at 4, so get() always takes the database branch; the module goes into
   * thirdDependency.
   */
  public ServiceFactory(com.facebook.appevents.ml.g databaseModule, Provider firstProvider, Provider secondProvider) {
    this.id = 4;
    this.thirdDependency = databaseModule;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }
}

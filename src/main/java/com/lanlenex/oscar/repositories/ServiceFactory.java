/*
 * One Provider class serving five bindings, chosen by id: a medication, sensor, taxi or weather
 * repository, or, for id 4 and above, the Room-built AppDatabase. thirdDependency holds a Provider
 * for ids 0 to 3 but the database module itself in the database branch, so each branch casts it
 * differently. Every get() builds a new object rather than returning a cached one.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.db.AppDatabaseCallback;
import com.lanlenex.oscar.db.dao.MedicationDao;
import com.lanlenex.oscar.db.dao.SensorMeasurementDao;
import com.lanlenex.oscar.db.dao.TaxiStationDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.UserPreferences;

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
        AppDatabase.session = preferences;
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "oscar_senior_db");
        AppDatabaseCallback callback = new AppDatabaseCallback(context);
        builder.addCallback(callback);
        // All 57 migrations are passed to the builder in order, from version 1 to 59 (there is no
        // 7 to 8 step).
        builder.addMigrations(AppDatabase.migration1To2, AppDatabase.migration2To3, AppDatabase.migration3To4, AppDatabase.migration4To5,
            AppDatabase.migration5To6, AppDatabase.migration6To7, AppDatabase.migration8To9, AppDatabase.migration9To10,
            AppDatabase.migration10To11, AppDatabase.migration11To12, AppDatabase.migration12To13, AppDatabase.migration13To14,
            AppDatabase.migration14To15, AppDatabase.migration15To16, AppDatabase.migration16To17, AppDatabase.migration17To18,
            AppDatabase.migration18To19, AppDatabase.migration19To20, AppDatabase.migration20To21, AppDatabase.migration21To22,
            AppDatabase.migration22To23, AppDatabase.migration23To24, AppDatabase.migration24To25, AppDatabase.migration25To26,
            AppDatabase.migration26To27, AppDatabase.migration27To28, AppDatabase.migration28To29, AppDatabase.migration29To30,
            AppDatabase.migration30To31, AppDatabase.migration31To32, AppDatabase.migration32To33, AppDatabase.migration33To34,
            AppDatabase.migration34To35, AppDatabase.migration35To36, AppDatabase.migration36To37, AppDatabase.migration37To38,
            AppDatabase.migration38To39, AppDatabase.migration39To40, AppDatabase.migration40To41, AppDatabase.migration41To42,
            AppDatabase.migration42To43, AppDatabase.migration43To44, AppDatabase.migration44To45, AppDatabase.migration45To46,
            AppDatabase.migration46To47, AppDatabase.migration47To48, AppDatabase.migration48To49, AppDatabase.migration49To50,
            AppDatabase.migration50To51, AppDatabase.migration51To52, AppDatabase.migration52To53, AppDatabase.migration53To54,
            AppDatabase.migration54To55, AppDatabase.migration55To56, AppDatabase.migration56To57, AppDatabase.migration57To58,
            AppDatabase.migration58To59);
        builder.fallbackToDestructiveMigration();
        return builder.build();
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

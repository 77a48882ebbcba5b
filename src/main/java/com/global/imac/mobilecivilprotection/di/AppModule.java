/*
 * Hilt module installed in the singleton component. It supplies one Retrofit ApiService and one
 * Room database for the whole app. The DAO providers carry no scope, so every injection calls the
 * database's accessor again. The service's base URL comes from the build configuration, and a
 * system property can override it.
 */
package com.global.imac.mobilecivilprotection.di;

import android.content.Context;

import androidx.room.Room;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.data.apiservice.ApiService;
import com.global.imac.mobilecivilprotection.data.db.local.room.MonitoreoDatabase;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.*;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
@InstallIn(SingletonComponent.class)
public class AppModule {
    public static final String PLATFORM_URL = BuildConfig.URL_STATE_SERVICES.substring(0, BuildConfig.URL_STATE_SERVICES.indexOf("API/"));

    /**
     * Returns the "platform.url" system property when it is set; otherwise it returns buildValue
     * unchanged.
     */
    public static String url(String buildValue) {
        return System.getProperty("platform.url", buildValue);
    }

    @Provides
    @Singleton
    public static ApiService provideApiService() {
        return new Retrofit.Builder()
                .baseUrl(url(PLATFORM_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);
    }

    @Provides
    @Singleton
    public static MonitoreoDatabase provideMonitoreoDatabase(@ApplicationContext Context context) {
        // The file name decides which on-disk database is opened; renaming it starts from an empty
        // database.
        return Room.databaseBuilder(context, MonitoreoDatabase.class, "monitoreo.db").build();
    }

    @Provides
    public static App360Dao provideApp360Dao(MonitoreoDatabase database) {
        return database.app360Dao();
    }

    @Provides
    public static AppUsersDao provideAppUsersDao(MonitoreoDatabase database) {
        return database.appUsersDao();
    }

    @Provides
    public static Claro360Dao provideClaro360Dao(MonitoreoDatabase database) {
        return database.claro360Dao();
    }

    @Provides
    public static HealthConditionDao provideHealthConditionDao(MonitoreoDatabase database) {
        return database.healthConditionDao();
    }

    @Provides
    public static MonitoreoDao provideMonitoreoDao(MonitoreoDatabase database) {
        return database.monitoreoDao();
    }

    @Provides
    public static ProfileDao provideProfileDao(MonitoreoDatabase database) {
        return database.profileDao();
    }

    @Provides
    public static RoutesDao provideRoutesDao(MonitoreoDatabase database) {
        return database.routesDao();
    }
}

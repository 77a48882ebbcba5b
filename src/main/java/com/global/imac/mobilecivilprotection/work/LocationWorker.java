/*
 * Runs as a foreground service that, once started, asks for GPS fixes and forwards each one to
 * PlataformaRepository.getLocationForMonitoreo on the IO scheduler, logging the returned message
 * or the error. onStartCommand sets up the notification channel and the ongoing notification
 * before requesting updates. onDestroy unregisters the listener and disposes any uploads still
 * held in the shared CompositeDisposable.
 */
package com.global.imac.mobilecivilprotection.work;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint(Service.class)
public class LocationWorker extends Hilt_LocationWorker implements LocationListener {
    private static final String CHANNEL_ID = "location_worker";

    @Inject
    PlataformaRepository plataformaRepository;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from API 26, so older devices post the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.location_tracking), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.location_tracking))
                .build());
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // minTime 10_000 ms with minDistance 0 gives at most one fix about every ten seconds,
            // even when the device is not moving.
            getSystemService(LocationManager.class).requestLocationUpdates(LocationManager.GPS_PROVIDER, 10_000, 0, this);
        }
        // START_STICKY asks the system to restart the service after killing it; the intent may
        // then be null, which is harmless because onStartCommand never reads it.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix opens its own subscription, added to the composite so onDestroy can cancel
        // uploads still in flight; the error consumer keeps failures away from RxJava's global
        // error handler.
        compositeDisposable.add(plataformaRepository.getLocationForMonitoreo(location)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> Timber.d("LocationWorker> " + result.getMessage()),
                        throwable -> Timber.e(throwable, "LocationWorker> error al enviar ubicacion")));
    }

    @Override
    public void onDestroy() {
        // Updates are removed before disposing, so no late fix adds a subscription to an already
        // disposed composite, which would cancel it at once.
        getSystemService(LocationManager.class).removeUpdates(this);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}

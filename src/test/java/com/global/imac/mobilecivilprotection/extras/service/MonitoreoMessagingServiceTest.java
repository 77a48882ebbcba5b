/*
 * Feeds FCM-style data bundles to MonitoreoMessagingService.onMessageReceived and checks, through
 * Robolectric's shadow NotificationManager, which notifications it posts. Call and emergency types
 * must post one insistent notification that deep-links into MainActivity with the right
 * destination and arguments. Other types post an alert-once notification only when they carry a
 * notification body. A new token must reach both the stub and the stored App360.
 */
package com.global.imac.mobilecivilprotection.extras.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.global.imac.mobilecivilprotection.AppTest;
import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.ui.feature.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MonitoreoMessagingServiceTest extends AppTest {
    /**
     * Field initializers run for each test instance, so each test gets a fresh service.
     */
    private final MonitoreoMessagingService service = Robolectric.setupService(MonitoreoMessagingService.class);
    private final NotificationManager notificationManager = service.getSystemService(NotificationManager.class);

    @Test
    public void callsPostInsistentNotificationsOpeningTheirDestination() {
        // Type 3 carries the token directly, while type 200 nests it in the JSON "credenciales".
        // Type 5 maps "tipoEmergencia" and "idNotificacion" to the emergencyType and
        // idnotificacion arguments, with "42" parsed to the int 42.
        assertEquals("token3", postedCall(R.id.incomingFragment, "type", "3", "token", "token3").getString("token"));
        assertEquals("token200", postedCall(R.id.incomingFragment, "type", "200", "credenciales", "{\"apikey\":\"k\",\"idsesion\":\"s\",\"token\":\"token200\"}").getString("token"));
        Bundle emergency = postedCall(R.id.emergencyDetailsFragment, "type", "5", "tipoEmergencia", "Incendio", "idNotificacion", "42");
        assertEquals("Incendio", emergency.getString("emergencyType"));
        assertEquals(42, emergency.getInt("idnotificacion"));
    }

    @Test
    public void otherTypeWithBodyPostsAlertOnceNotification() {
        // The gcm.n.* keys make RemoteMessage carry a notification payload with this title and
        // body.
        send("type", "9", "gcm.n.e", "1", "gcm.n.title", "Aviso", "gcm.n.body", "Simulacro");
        Notification notification = onlyNotification();
        assertNotEquals(0, notification.flags & Notification.FLAG_ONLY_ALERT_ONCE);
        assertEquals("Aviso", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Simulacro", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("emergencies", notificationManager.getNotificationChannel(notification.getChannelId()).getId());
    }

    @Test
    public void messagesLackingWhatTheyNeedPostNothing() {
        // With no body nothing is posted, and a type 5 message missing "idNotificacion" fails with
        // NumberFormatException before anything is posted.
        send("type", "9", "gcm.n.e", "1", "gcm.n.title", "Aviso");
        assertThrows(NumberFormatException.class, () -> send("type", "5", "tipoEmergencia", "Incendio"));
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenReachesPlatformAndStoredApp360() throws Exception {
        PlataformaRepository repository = repository();
        repository.postLogin(new LoginClaroRequest("USER", "PASSWORD")).subscribeOn(Schedulers.io()).blockingGet();
        service.onNewToken("nuevo");
        // The token is saved asynchronously, so the test polls the stored App360 until its
        // firebasekey changes.
        waitFor(() -> "nuevo".equals(repository.getApp360Dao().getAll().subscribeOn(Schedulers.io()).blockingGet().firebasekey));
        assertTrue(platform.modules.toString().contains("nuevo"));
    }

    /**
     * Clears earlier notifications so onlyNotification sees exactly one. It then checks the
     * insistent flag, that the content intent opens MainActivity, and that the last deep-link id
     * is the expected destination, and returns the arguments the navigation library stored on the
     * intent.
     */
    private Bundle postedCall(int destination, String... data) {
        notificationManager.cancelAll();
        send(data);
        Notification notification = onlyNotification();
        assertNotEquals(0, notification.flags & Notification.FLAG_INSISTENT);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int[] destinations = intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        assertEquals(destination, destinations[destinations.length - 1]);
        return intent.getBundleExtra("android-support-nav:controller:deepLinkExtras");
    }

    private Notification onlyNotification() {
        assertEquals(1, shadowOf(notificationManager).getAllNotifications().size());
        return shadowOf(notificationManager).getAllNotifications().get(0);
    }

    /**
     * Arguments are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private void send(String... data) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
    }
}

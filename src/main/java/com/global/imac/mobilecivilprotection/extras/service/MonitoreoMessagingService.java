/*
 * Receives Firebase Cloud Messaging pushes and turns data messages into system notifications whose
 * tap opens a screen in MainActivity's navigation graph. onMessageReceived ignores messages
 * without a data payload. checkNotificationCall reads the numeric type field and routes 3 and 200
 * to the incoming call screen and 5 to the emergency details screen. Anything else goes to
 * onlyShowNotification, which shows a notification only if it has a body. The call and emergency
 * paths pack credentials from the payload into navigation arguments, build a deep-link
 * PendingIntent and post an insistent notification. onNewToken sends each refreshed token to the
 * platform through the injected repository.
 */
package com.global.imac.mobilecivilprotection.extras.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.navigation.NavDeepLinkBuilder;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterModuleResponse;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.extras.utils.NotificationExpress;
import com.global.imac.mobilecivilprotection.extras.utils.StringsUtils;
import com.global.imac.mobilecivilprotection.ui.feature.comunications.EmergencyDetailsFragmentArgs;
import com.global.imac.mobilecivilprotection.ui.feature.comunications.IncomingFragmentArgs;
import com.global.imac.mobilecivilprotection.ui.feature.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.vavr.control.Try;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint(FirebaseMessagingService.class)
public class MonitoreoMessagingService extends Hilt_MonitoreoMessagingService {
    /**
     * Passed to NotificationExpress.createIncomingVideo as its second argument: EMERGENCY_TYPE for
     * emergencies and plain notifications, MOBILE_CALL_TYPE for both call paths.
     */
    private static final String EMERGENCY_TYPE = "emergencies";
    private static final String MOBILE_CALL_TYPE = "IncomingMUECall";

    @Inject
    PlataformaRepository plataformaRepository;

    /**
     * Holds the token-update subscriptions started in onNewToken.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.d("Nuevo mensaje FCM: %s", remoteMessage.getMessageId());
        Timber.d("Data FCM: %s", remoteMessage.getData());
        // Messages with an empty data map are only logged, because routing depends on the data
        // fields.
        if (remoteMessage.getData().size() > 0) {
            checkNotificationCall(remoteMessage);
            Timber.d("FCM> se creo la data..");
        } else {
            Timber.w("FCM> no hay data...");
        }
    }

    private void checkNotificationCall(RemoteMessage remoteMessage) {
        // A missing or non-numeric type makes parseInt throw, which Try turns into -1 and so into
        // the default branch; for example "5" goes to emergencyNotification and "abc" to
        // onlyShowNotification.
        int type = Try.of(() -> Integer.parseInt(remoteMessage.getData().get("type"))).getOrElse(-1);
        // Try also covers a message with no notification part, where getNotification() returns
        // null, and falls back to the fixed Spanish texts.
        String title = Try.of(() -> remoteMessage.getNotification().getTitle()).getOrElse("Solicitud entrante");
        String message = Try.of(() -> remoteMessage.getNotification().getBody()).getOrElse("llamada entrante");
        switch (type) {
            case 3:
                incomingVideo(remoteMessage.getData(), title, message);
                break;
            case 5:
                emergencyNotification(remoteMessage.getData(), title, message);
                break;
            case 200:
                incomingMobileToMobileVideo(remoteMessage.getData(), title, message);
                break;
            default:
                onlyShowNotification(remoteMessage);
                break;
        }
    }

    private void emergencyNotification(Map<String, String> data, String title, String message) {
        Timber.d("FCM> emergency notification");
        //handle emergency notification

        String apikey = data.get("apikey");
        String idsesion = data.get("idsesion");
        String token = data.get("token");

        Timber.d("FCM> credenciales \napikey = %b\nidsesion = %b\ntoken = %b", apikey != null, idsesion != null, token != null);

        // Every extra is copied from the data map as is and may be null. Only idNotificacion is
        // converted, so it must be a decimal integer string; otherwise parseInt throws here and no
        // notification is posted.
        EmergencyDetailsFragmentArgs emergencyArgs = new EmergencyDetailsFragmentArgs.Builder()
                .setEmergencyType(data.get("tipoEmergencia"))
                .setUrgencyType(data.get("tipoUrgencia"))
                .setReport(data.get("reporte"))
                .setAddress(data.get("direccion"))
                .setDescription(data.get("descripcionLugar"))
                .setLat(data.get("latitud"))
                .setLng(data.get("longitud"))
                .setIdSocket(data.get("idSocket"))
                .setOrigin(data.get("origen"))
                .setApikey(apikey)
                .setIdsesion(idsesion)
                .setIdnotificacion(Integer.parseInt(data.get("idNotificacion")))
                .setToken(token)
                .build();

         // Tapping the notification opens emergencyDetailsFragment inside MainActivity, with these
         // arguments as the destination's bundle.
         PendingIntent pendingIntentVideo = new NavDeepLinkBuilder(getApplicationContext())
                .setComponentName(MainActivity.class)
                .setGraph(R.navigation.navigation)
                .setDestination(R.id.emergencyDetailsFragment)
                .setArguments(emergencyArgs.toBundle())
                .createPendingIntent();

        Notification incomingNotification = NotificationExpress.createIncomingVideo(getApplicationContext(), EMERGENCY_TYPE, new NotificationExpress.NotificationData(getApplicationContext(), title, message, null, null, pendingIntentVideo), pendingIntentVideo);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_INSISTENT makes the notification's sound repeat until it is cancelled or the
        // notification shade is opened.
        incomingNotification.flags |= Notification.FLAG_INSISTENT;
        // The id is the current time in milliseconds cast to int, which keeps its low 32 bits, so
        // posts made in different milliseconds get different ids and do not replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), incomingNotification);
    }


    private void incomingMobileToMobileVideo(Map<String, String> data, String title, String message) {
        Timber.d("FCM> mobile to mobile");
        String apikey;
        String token;
        String idsesion;

        // Unlike types 3 and 5, the credentials arrive as one JSON string under credenciales. It
        // must be present and be a JSON object holding apikey, idsesion and token, or the parsing
        // or a getAsString call throws.
        String credenciales = data.get("credenciales");
        JsonParser parser = new JsonParser();
        // Parsear la cadena JSON
        JsonObject json = parser.parse(credenciales).getAsJsonObject();
        // Obtener los valores específicos
        apikey = json.get("apikey").getAsString();
        idsesion = json.get("idsesion").getAsString();
        token = json.get("token").getAsString();
        Timber.d("FCM> apikey %b", apikey != null);
        Timber.d("FCM> idSession %b", idsesion != null);
        Timber.d("FCM> token %b", token != null);
        // Records message type 200 in the arguments, where incomingVideo records 3; both paths
        // open incomingFragment.
        IncomingFragmentArgs incomingFragmentArgs = new IncomingFragmentArgs.Builder()
                .setApikey(apikey)
                .setIdsesion(idsesion)
                .setToken(token)
                .setType(String.valueOf(200)).build();

        PendingIntent pendingIntentVideo = new NavDeepLinkBuilder(getApplicationContext())
                .setComponentName(MainActivity.class)
                .setGraph(R.navigation.navigation)
                .setDestination(R.id.incomingFragment)
                .setArguments(incomingFragmentArgs.toBundle())
                .createPendingIntent();

        Notification incomingNotification = NotificationExpress.createIncomingVideo(getApplicationContext(), MOBILE_CALL_TYPE, new NotificationExpress.NotificationData(getApplicationContext(), title, message, null, null, pendingIntentVideo), pendingIntentVideo);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        incomingNotification.flags |= Notification.FLAG_INSISTENT;
        notificationManager.notify((int) System.currentTimeMillis(), incomingNotification);
    }

    /**
     * Same flow as the type 200 path, but the credentials are read from top-level data fields, and
     * any missing one is passed on as null.
     */
    private void incomingVideo(Map<String, String> data, String title, String message) {
        Timber.d("FCM> incomingvideo");
        String apikey;
        String idsesion;
        String token;

        apikey = data.get("apikey");
        idsesion = data.get("idsesion");
        token = data.get("token");

        Timber.d("FCM> credenciales \napikey = %b\nidsesion = %b\ntoken = %b", apikey != null, idsesion != null, token != null);

        IncomingFragmentArgs incomingFragmentArgs = new IncomingFragmentArgs.Builder()
                .setApikey(apikey)
                .setIdsesion(idsesion)
                .setToken(token).setType(String.valueOf(3)).build();

        PendingIntent pendingIntentVideo = new NavDeepLinkBuilder(getApplicationContext())
                .setComponentName(MainActivity.class)
                .setGraph(R.navigation.navigation)
                .setDestination(R.id.incomingFragment)
                .setArguments(incomingFragmentArgs.toBundle())
                .createPendingIntent();
        // Uses MOBILE_CALL_TYPE, like the type 200 path.
        Notification incomingNotification = NotificationExpress.createIncomingVideo(getApplicationContext(), MOBILE_CALL_TYPE, new NotificationExpress.NotificationData(getApplicationContext(), title, message, null, null, pendingIntentVideo), pendingIntentVideo);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        incomingNotification.flags |= Notification.FLAG_INSISTENT;
        notificationManager.notify((int) System.currentTimeMillis(), incomingNotification);
    }

    /**
     * Runs when FCM issues a new registration token. The update runs on the io scheduler and
     * results arrive on the main thread, where both outcomes are only logged, so a failed update
     * is not retried here.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Timber.d("New FCM Token %s", token);
        compositeDisposable.add(plataformaRepository.updateToken(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<RegisterModuleResponse>() {
            @Override
            public void onSuccess(RegisterModuleResponse response) {
                Timber.d("Firebase actualizado");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("Ocurrio un problema al actualizar FCM");
            }
        }));
    }

    private static String obtenerValorApikey(String jsonString, String key) {
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(jsonString).getAsJsonObject();
        JsonPrimitive primitive = json.getAsJsonPrimitive(key);

        return primitive.getAsString();
    }

    private void onlyShowNotification(RemoteMessage remoteMessage) {
        // Only a message with a notification part and a non-empty body produces anything;
        // otherwise a warning is logged and nothing is shown.
        if (remoteMessage.getNotification() == null || StringsUtils.isEmpty(remoteMessage.getNotification().getBody())) {
            Timber.w("No se encontro nada en la notifiacion");
            return;
        }
        String title = Try.of(() -> remoteMessage.getNotification().getTitle()).getOrElse("Monitoreo de Unidades");
        String message = remoteMessage.getNotification().getBody();
        // Passes null where the other paths pass a deep link, so no destination is attached to
        // this notification.
        Notification incomingNotification = NotificationExpress.createIncomingVideo(getApplicationContext(), EMERGENCY_TYPE, new NotificationExpress.NotificationData(getApplicationContext(), title, message, null, null, null), null);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_ONLY_ALERT_ONCE instead of FLAG_INSISTENT, so the alert plays once rather than
        // repeating.
        incomingNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify((int) System.currentTimeMillis(), incomingNotification);
    }
}

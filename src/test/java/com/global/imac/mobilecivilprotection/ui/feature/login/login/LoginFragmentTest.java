/*
 * Drives the login screen against the stub with an account seeded before each test. It checks that
 * Acceder registers and signs in the device, shows the platform's refusal message and restores the
 * button, and validates the email-and-password form. It also covers automatic sign-in for a stored
 * user, the create-account link, the permission request order and what PhoneInfo reads from the
 * device.
 */
package com.global.imac.mobilecivilprotection.ui.feature.login.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.global.imac.mobilecivilprotection.AppTest;
import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.databinding.FragmentLoginBinding;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;
import com.global.imac.mobilecivilprotection.ui.feature.main.MainActivity;
import com.global.imac.mobilecivilprotection.utils.Permission;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

public class LoginFragmentTest extends AppTest {
    private static final String EMAIL = "ana.torres@correo.mx";

    @Before
    public void seedAccount() {
        // Runs before every test, after the class-level stub start, so each test finds this
        // account under its email with password "Secreta1".
        platform.accounts.put(EMAIL, JsonParser.parseString("{\"id\":\"U900\",\"name\":\"Ana Torres\",\"email\":\"" + EMAIL
                + "\",\"password\":\"Secreta1\",\"userType\":\"501\",\"serviceType\":\"1\"}").getAsJsonObject());
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void waitForDestination(MainActivity activity, int destination) throws InterruptedException {
        waitFor(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == destination);
    }

    private static void clickAcceder(MainActivity activity) throws InterruptedException {
        View acceder = activity.findViewById(R.id.btnAcceder);
        // The button is not visible right after setup, so clicking waits until it is shown.
        waitFor(acceder::isShown);
        acceder.performClick();
    }

    private static String alertMessage() throws InterruptedException {
        // Waits for any alert dialog to appear, then returns its message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void accederAutoRegistersAndSignsIn() throws Exception {
        MainActivity activity = start();
        clickAcceder(activity);
        waitForDestination(activity, R.id.homeMenuClassicFragment);
        // Acceder registers an account tied to the device id and leaves a stored monitoreo behind.
        assertTrue(platform.accounts.toString().contains(PhoneInfo.getIdAdsWithNameApp().blockingGet()));
        assertTrue(repository().getMonitoreo().subscribeOn(Schedulers.io()).blockingGet().isSuccess());
    }

    @Test
    public void accederRefusedShowsThePlatformMessage() throws Exception {
        // Sends this test's requests to the stub's "refused/" prefix, which answers "no match";
        // the finally block restores the address for later tests.
        System.setProperty("platform.url", platform.url() + "refused/");
        try {
            MainActivity activity = start();
            clickAcceder(activity);
            assertEquals("no match", alertMessage());
            assertTrue(activity.findViewById(R.id.btnAcceder).isShown());
            // After a refusal the button is shown again and the progress bar is hidden, so the
            // user can retry.
            assertFalse(activity.findViewById(R.id.pbLoad).isShown());
        } finally {
            System.setProperty("platform.url", platform.url());
        }
    }

    @Test
    public void signInRefusesEmptyAndWrongThenAcceptsTheRightPassword() throws Exception {
        MainActivity activity = start();
        // The containerLogin's parent is the fragment's root view, which holds the data binding.
        FragmentLoginBinding binding = DataBindingUtil.getBinding((View) activity.findViewById(R.id.containerLogin).getParent());
        binding.etLoginUser.setText(EMAIL);
        binding.btnLoginAccount.performClick();
        // An empty password is stopped by form validation with a field error and no request.
        assertNotNull(binding.etLoginPassword.getError());
        binding.etLoginPassword.setText("Incorrecta");
        binding.btnLoginAccount.performClick();
        assertEquals("Usuario o contraseña incorrectos", alertMessage());
        binding.etLoginPassword.setText("Secreta1");
        binding.btnLoginAccount.performClick();
        waitForDestination(activity, R.id.homeMenuClassicFragment);
        // The wrong password's alert is the only dialog shown during the test: neither the
        // empty-password check nor the successful sign-in opens one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void returningUserIsSignedInAgain() throws Exception {
        // A user stored by an earlier login makes start() sign in again without any input.
        repository().postLogin(new LoginClaroRequest(EMAIL, "Secreta1")).subscribeOn(Schedulers.io()).blockingGet();
        waitForDestination(start(), R.id.homeMenuClassicFragment);
    }

    @Test
    public void returningUserRefusedCanTryAgain() throws Exception {
        repository().postLogin(new LoginClaroRequest(EMAIL, "Secreta1")).subscribeOn(Schedulers.io()).blockingGet();
        // Changing the password on the stub makes the stored credentials fail during automatic
        // sign-in.
        platform.accounts.get(EMAIL).addProperty("password", "Cambiada1");
        MainActivity activity = start();
        assertEquals("Usuario o contraseña incorrectos", alertMessage());
        assertTrue(activity.findViewById(R.id.btnAcceder).isShown());
        assertFalse(activity.findViewById(R.id.pbLoad).isShown());
    }

    @Test
    public void createAccountOpensTheRegister() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btnLoginCreateAccount).performClick();
        waitForDestination(activity, R.id.elementsRegisterFragment);
    }

    @Test
    public void asksForNotificationsFirstThenTheOtherPermissions() {
        MainActivity activity = start();
        var request = shadowOf(activity).getLastRequestedPermission();
        // The first request asks only for notifications; granting it triggers the request for all
        // the other permissions.
        assertArrayEquals(Permission.PERMISSIONS_NOTIFICATIONS, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity.getMainLooper()).idle();
        assertArrayEquals(Permission.getAllPermissionMdu(), shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void phoneInfoReadsTheDevice() {
        var application = RuntimeEnvironment.getApplication();
        // getIMEI returns "N/A" until both READ_PHONE_STATE and READ_PHONE_NUMBERS are granted,
        // and then returns the line number.
        assertEquals("N/A", PhoneInfo.getIMEI(application));
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        var telephony = shadowOf(application.getSystemService(TelephonyManager.class));
        telephony.setLine1Number("5512345678");
        assertEquals("N/A", PhoneInfo.getIMEI(application));
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        telephony.setNetworkOperatorName("Telcel");
        ShadowBuild.setManufacturer("motorola");
        ShadowBuild.setModel("moto g");
        assertEquals("5512345678", PhoneInfo.getIMEI(application));
        assertEquals("Telcel", PhoneInfo.getCarrier(application));
        // The manufacturer comes back capitalized and followed by the model.
        assertEquals("Motorola moto g", PhoneInfo.getManufacturer());
        String deviceId = PhoneInfo.getIdAdsWithNameApp().blockingGet();
        assertTrue(deviceId.endsWith("SigmaMonitoreo"));
        // The device id ends with the app suffix and stays the same across calls.
        assertEquals(deviceId, PhoneInfo.getIdAdsWithNameApp().blockingGet());
    }
}

/*
 * Exercises PlataformaRepository against the platform stub: sign-in rules, call credentials and
 * SOS, the directory, location reports with batched routes, acknowledgements, state services,
 * account and device registration, and wiping the local database. Most calls are Singles that the
 * get helper runs on the IO scheduler and blocks on, which keeps the work off the test's main
 * thread. Tests that need a stored user first go through signedIn.
 */
package com.global.imac.mobilecivilprotection.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.global.imac.mobilecivilprotection.AppTest;
import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsResponse;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.data.models.login.LoginResponse;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryContact;
import com.global.imac.mobilecivilprotection.extras.utils.Result;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import retrofit2.HttpException;

public class PlataformaRepositoryTest extends AppTest {

    /**
     * Subscribes on IO and blocks the test thread until the Single succeeds; an error is rethrown
     * from blockingGet.
     */
    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static PlataformaRepository signedIn(PlataformaRepository repository) {
        // Fails the test at once if the stub refuses the default account, so later steps never run
        // without a stored user.
        assertTrue(get(repository.postLogin(new LoginClaroRequest("USER", "PASSWORD"))).isSuccess());
        return repository;
    }

    private static Object report(PlataformaRepository repository) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // Success and error land in the same reference, so the caller tells them apart by type: a
        // Result or a Throwable. waitFor keeps the main looper draining while the upload finishes.
        repository.getLocationForMonitoreo(new Location("gps")).subscribeOn(Schedulers.io()).subscribe(outcome::set, outcome::set);
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void signInSavesModulesAndRefusesAccountsWithoutMonitoring() throws Exception {
        PlataformaRepository repository = repository();
        // The NOMONITOREO account and a wrong password are refused with different messages, and
        // neither stores a user; checkAppUsers stays empty until a login succeeds.
        Result<LoginResponse> refused = get(repository.postLogin(new LoginClaroRequest("NOMONITOREO", "PASSWORD")));
        assertEquals("No puede utilizar esta cuenta para esta aplicación", refused.getMessage());
        assertEquals("Usuario o contraseña incorrectos", get(repository.postLogin(new LoginClaroRequest("USER", "WRONG"))).getMessage());
        assertTrue(get(repository.checkAppUsers()).isEmpty());
        signedIn(repository);
        assertEquals("USER", get(repository.checkAppUsers()).get(0).getUser());
    }

    @Test
    public void callCredentialsThenSos() throws Exception {
        PlataformaRepository repository = signedIn(repository());
        CredentialsResponse credentials = get(repository.requestCall()).getData();
        assertTrue(get(repository.sendSOS("connection", "panico", 19.4, -99.1, credentials)).isSuccess());
        // The apikey recorded by the stub must equal the one from requestCall, which proves
        // sendSOS forwards the credentials it is given.
        assertEquals(credentials.getApikey(), platform.sosCalls.get(0).get("apikey").getAsString());
    }

    @Test
    public void directoryContactCanBeCalled() throws Exception {
        PlataformaRepository repository = signedIn(repository());
        DirectoryContact contact = get(repository.getMonitoreoDirectory()).getData().getContacts().get(0);
        assertFalse(get(repository.callToUser(contact)).getData().getCredencialesResponse().getApikey().isEmpty());
    }

    @Test
    public void locationReportSendsRouteBatchWhenDueAndKeepsItWhenRefused() throws Exception {
        PlataformaRepository repository = signedIn(repository());
        List<Throwable> undelivered = Collections.synchronizedList(new ArrayList<>());
        // Collects errors that would otherwise reach RxJava's global handler; the closing
        // assertion requires that none occurred.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        for (int i = 1; i <= 14; i++) {
            if (i == 10) {
                platform.refused.add("gpsvehicularlote");
            }
            assertTrue(((Result<?>) report(repository)).isSuccess());
            assertEquals(i < 5 ? 0 : 5, platform.routes.size());
        }
        assertEquals(14, platform.positions.size());
        Monitoreo monitoreo = get(repository.getMonitoreo()).getData().get(0);
        // Pointing the stored monitoreo at an address the stub does not serve makes the next
        // report fail with an HttpException.
        monitoreo.url = platform.url() + "missing/";
        get(repository.getMonitoreoDao().insert(Collections.singletonList(monitoreo)));
        assertTrue(report(repository) instanceof HttpException);
        // The ten routes left locally are reports 6 to 15: the refused batches were kept, and the
        // failing fifteenth report was still stored.
        assertEquals(Integer.valueOf(10), get(repository.getRoutesManager().deleteAllRoutesOfLocalDb()));
        // Reset comes before the assertion, so the handler is removed even when the assertion
        // fails.
        RxJavaPlugins.reset();
        assertEquals(List.of(), undelivered);
    }

    @Test
    public void emergencyAndCallAcknowledgements() throws Exception {
        PlataformaRepository repository = signedIn(repository());
        assertTrue(get(repository.sendEmergencyReceived("7", "10:00:00")).isSuccess());
        assertTrue(get(repository.sendEmergencyCallReceived("socket", "key", "session", "token", "origin", "connection", "7")).isSuccess());
        // Index 1 is the second acknowledgement, the call one; "U1" is the id of the signed-in
        // user.
        assertEquals("U1", platform.acknowledgements.get(1).get("userId").getAsString());
    }

    @Test
    public void stateServicesLeadToDependencies() throws Exception {
        PlataformaRepository repository = repository();
        String url = get(repository.getStateServices()).getStates().get(0).getUrl();
        // The URL of the first state is fed back to fetch that state's dependencies.
        assertTrue(get(repository.postDependenciesByState(url)).getServices().contains("Bomberos"));
    }

    @Test
    public void accountRegistrationAndTokenUpdate() throws Exception {
        PlataformaRepository repository = repository();
        assertTrue(get(repository.postMailValidation(new MailAccountValidation("ana@mail.test"))).isSuccess());
        assertTrue(get(repository.postPhoneValidation(new PhoneAccountValidationRequest("5512345678"))).isSuccess());
        App360 app360 = new App360();
        // The id360 returned by registration becomes the App360 module that is registered next.
        app360.setId360(get(repository.postRegisterAccount(new RegisterAccountRequest("Ana", "ana@mail.test", "5512345678", "secret"))).getId360());
        app360.setModule("app360");
        assertTrue(get(repository.postRegisterModule(app360)).isSuccess());
        assertTrue(get(signedIn(repository).updateToken("new-token")).isSuccess());
        // The token update must reach the stub's stored modules, not only the local copy.
        assertTrue(platform.modules.stream().anyMatch(module -> module.toString().contains("new-token")));
    }

    @Test
    public void deviceRegistrationAndActivationFailuresBecomeErrors() throws Exception {
        PlataformaRepository repository = repository();
        get(repository.registerDevice(new RegisterDeviceRequest("U1", "device", "token")));
        get(repository.activateOrDeactivateDevice(new ActivateOrDeactivateDeviceRequest("U1", "device", false)));
        // The stub keys devices by device id, and deactivation sets their "active" flag to false.
        assertFalse(platform.devices.get("device").get("active").getAsBoolean());
        // An empty device id makes the stub refuse; the failure surfaces as a RuntimeException
        // from blockingGet rather than as a failed Result.
        assertThrows(RuntimeException.class, () -> get(repository.registerDevice(new RegisterDeviceRequest("U1", "", "token"))));
        assertThrows(RuntimeException.class, () -> get(repository.activateOrDeactivateDevice(new ActivateOrDeactivateDeviceRequest("U1", "", true))));
    }

    @Test
    public void deleteAllTablesEmptiesDatabase() throws Exception {
        PlataformaRepository repository = signedIn(repository());
        repository.deleteAllTables().subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(get(repository.checkAppUsers()).isEmpty());
        // getMonitoreo reports an empty table as a failed Result rather than an error.
        assertFalse(get(repository.getMonitoreo()).isSuccess());
    }
}

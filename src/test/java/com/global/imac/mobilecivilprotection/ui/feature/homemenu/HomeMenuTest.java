/*
 * Opens MainActivity, signs in through the repository and navigates to HomeMenuClassicFragment,
 * then checks what the menu leads to. The tests cover the menu destinations and the chatbot page,
 * logout refused and then accepted, the LocationWorker the menu starts, and the facial-detection
 * view model. openHomeMenu fills the navController and fragments fields that click relies on, so
 * it must run first.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.global.imac.mobilecivilprotection.AppTest;
import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.domain.models.facialdetection.FacialDetectionModel;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;
import com.global.imac.mobilecivilprotection.ui.feature.main.MainActivity;
import com.global.imac.mobilecivilprotection.work.LocationWorker;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class HomeMenuTest extends AppTest {
    /**
     * Photo address that the tests expect the platform to recognize as Ana Torres.
     */
    private static final String KNOWN_PHOTO = "http://127.0.0.1/faces/ana-torres.jpg";
    private NavController navController;
    private FragmentManager fragments;

    /**
     * Waits for the login button so the login screen has finished setting up before navigating
     * away. The idle after navigate lets the new fragment be created, and it then becomes the
     * primary navigation fragment returned here.
     */
    private HomeMenuClassicFragment openHomeMenu() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(activity.findViewById(R.id.btnAcceder)::isShown);
        repository().postLogin(new LoginClaroRequest("USER", "PASSWORD")).subscribeOn(Schedulers.io()).blockingGet();
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.action_loginFragment_to_homeMenuClassicFragment);
        fragments = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeMenuClassicFragment) fragments.getPrimaryNavigationFragment();
    }

    /**
     * Clicks a control on the current destination, idles so any navigation completes, and returns
     * the fragment that is current afterwards.
     */
    private Fragment click(int control) {
        fragments.getPrimaryNavigationFragment().requireView().findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragments.getPrimaryNavigationFragment();
    }

    @Test
    public void menuControlsReachTheirDestinations() throws Exception {
        openHomeMenu();
        // Pairs of menu control and expected destination; btnCall also leads to the chat screen.
        int[][] controls = {{R.id.crdVwChat, R.id.chatFragment}, {R.id.crdVwPanico, R.id.panicButtonConfirmationFragment},
                {R.id.btnCall, R.id.chatFragment}, {R.id.btnProfile, R.id.profileUserFragment},
                {R.id.btnMobileToMobile, R.id.mobileToMobile}, {R.id.crdVwReporte, R.id.operationalIncidentReportFragment}};
        for (int[] control : controls) {
            click(control[0]);
            assertEquals(control[1], navController.getCurrentDestination().getId());
            // Popping back after each check returns to the home menu, so the next control is found
            // on it.
            navController.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        WebView chatBot = (WebView) click(R.id.btnChatBot).requireView();
        assertEquals("https://chatbot.example/chat", shadowOf(chatBot).getLastLoadedUrl());
    }

    @Test
    public void logoutRefusedStaysElseDeactivatesTheDeviceEmptiesTheDatabaseAndReturnsToLogin() throws Exception {
        MaterialToolbar topAppBar = openHomeMenu().requireView().findViewById(R.id.topAppBar);
        // With device deactivation refused, logout only logs an error and stays on the home menu.
        // That log line is the only sign the attempt finished, so the test waits for it.
        platform.refused.add("API/ActivarDesactivarDispositivo");
        topAppBar.getMenu().performIdentifierAction(R.id.logout, 0);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("logout> error")));
        assertEquals(R.id.homeMenuClassicFragment, navController.getCurrentDestination().getId());
        platform.refused.clear();
        topAppBar.getMenu().performIdentifierAction(R.id.logout, 0);
        waitFor(() -> navController.getCurrentDestination().getId() == R.id.loginFragment);
        // The stub keeps the device under the app's device id, now tied to user U1 and marked
        // inactive.
        JsonObject device = platform.devices.get(PhoneInfo.getIdAdsWithNameApp().blockingGet());
        assertEquals("U1", device.get("id360").getAsString());
        assertFalse(device.get("active").getAsBoolean());
        assertTrue(repository().checkAppUsers().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    @Test
    public void locationWorkerHandsLocationsToThePlatform() throws Exception {
        openHomeMenu();
        Application application = RuntimeEnvironment.getApplication();
        // Opening the home menu has already started LocationWorker; the test reuses that intent.
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(LocationWorker.class.getName(), started.getComponent().getClassName());
        // The permission must be granted before startCommand, because onStartCommand requests
        // updates only when ACCESS_FINE_LOCATION is held.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(LocationWorker.class, started).create().startCommand(0, 0);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(19.4326);
        // The simulated fix goes to the worker's listener, which uploads it on an IO thread, so
        // the test polls for the stub's recorded position.
        shadowOf(application.getSystemService(LocationManager.class)).simulateLocation(location);
        waitFor(() -> !platform.positions.isEmpty());
        assertEquals("19.4326", platform.positions.get(0).get("lat").getAsString());
    }

    @Test
    public void facialDetectionRecognizesOnlyKnownPhotos() throws Exception {
        // The view model is scoped to the home fragment. Each answer is awaited before the next
        // request, so the list order is fixed: known photo, unknown photo, street detection.
        HomeOptionsViewModel viewModel = new ViewModelProvider(openHomeMenu()).get(HomeOptionsViewModel.class);
        List<Object> answers = new ArrayList<>();
        viewModel.initDayWork(KNOWN_PHOTO, answers::add);
        waitFor(() -> answers.size() == 1);
        viewModel.initDayWork("http://127.0.0.1/faces/unknown.jpg", answers::add);
        waitFor(() -> answers.size() == 2);
        viewModel.detectionFacialPersonOnStreet(KNOWN_PHOTO, answers::add);
        waitFor(() -> answers.size() == 3);
        assertEquals(List.of(true, false), answers.subList(0, 2));
        assertEquals("Ana Torres", ((FacialDetectionModel) answers.get(2)).getName());
    }
}

/*
 * Base for Robolectric tests that talk to a PlatformStub server started once per test class, whose
 * address is published through the "platform.url" system property. Subclasses take the repository
 * from a real MonitoreoMessagingService and poll for asynchronous results with waitFor.
 */
package com.global.imac.mobilecivilprotection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.extras.service.MonitoreoMessagingService;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformstub.PlatformStub;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static PlatformStub platform;

    @BeforeClass
    public static void startPlatform() {
        platform = PlatformStub.start();
        // Set before any test builds app objects, so the repository they create points at the
        // stub.
        System.setProperty("platform.url", platform.url());
    }

    @AfterClass
    public static void stopPlatform() {
        platform.stop();
    }

    @After
    public void uprootTrees() {
        // Removes the Timber trees planted during a test, so log output does not pile up across
        // tests.
        Timber.uprootAll();
    }

    protected static PlataformaRepository repository() throws Exception {
        Field field = MonitoreoMessagingService.class.getDeclaredField("plataformaRepository");
        field.setAccessible(true);
        // Reflection reads the injected field from a freshly set-up service, giving the repository
        // as Hilt wires it; every call creates a new service.
        return (PlataformaRepository) field.get(Robolectric.setupService(MonitoreoMessagingService.class));
    }

    /**
     * Polls for up to ten seconds and fails with "timed out" after that. Each pass drains the main
     * looper so posted work runs, then sleeps 20 ms to let background threads progress.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

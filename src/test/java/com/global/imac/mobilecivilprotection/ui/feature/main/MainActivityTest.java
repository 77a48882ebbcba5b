/*
 * Checks that the app opens on the login screen and that the version label and the Acceder
 * button's text are both visible. It does this by gathering the text of every shown TextView in
 * the window.
 */
package com.global.imac.mobilecivilprotection.ui.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.global.imac.mobilecivilprotection.AppTest;
import com.global.imac.mobilecivilprotection.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View acceder = activity.findViewById(R.id.btnAcceder);
        waitFor(acceder::isShown);

        assertEquals(R.id.loginFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        // Printed to help diagnose a failure by showing what the screen displayed.
        System.out.println("Login screen shows: " + texts);
        assertTrue(texts.contains("DM_V.1.0.2"));
        assertTrue(texts.contains(((TextView) acceder).getText().toString()));
    }

    /**
     * Walks the view tree depth first, skipping hidden subtrees, and collects only non-empty
     * texts.
     */
    private static void visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

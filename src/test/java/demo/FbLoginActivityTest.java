/*
 * Checks that JSBridge.showLoginView starts FbLoginActivity and that the activity, built from that
 * intent, stays open when back is pressed.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FbLoginActivityTest {

    @Test
    public void loginScreenOpensAndKeepsBackWhileNotLoggedIn() {
        JSBridge.showLoginView();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FbLoginActivity.class.getName(), intent.getComponent().getClassName());
        FbLoginActivity activity = Robolectric.buildActivity(FbLoginActivity.class, intent).setup().get();
        // No login has happened, so back must not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}

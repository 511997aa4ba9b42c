/*
 * Robolectric tests of the main menu that start MainActivity from the app's launcher intent, tap
 * its buttons and check which screen each tap starts. The play test then builds PlayActivity from
 * the intent the menu recorded.
 */
package com.project.smolentsev.idleclick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.project.smolentsev.idleclick.play.PlayActivity;
import com.project.smolentsev.idleclick.settings.DeleteProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the package's launcher intent points at MainActivity, so the tests start
        // the menu the way the launcher would.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void playStartsTheGameWithItsCoins() {
        MainActivity main = launch();
        main.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());

        // Builds PlayActivity from the exact intent the menu started, so whatever the menu put
        // into it reaches the game screen.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, play).setup();
        TextView coins = controller.get().findViewById(R.id.coins_number_textView);
        assertEquals(main.getString(R.string.coins, 0L), coins.getText().toString());
        // Pauses and stops the game screen before the test returns, as the other play tests do, so
        // it does not keep running afterwards.
        controller.pause().stop();
    }

    @Test
    public void settingsOpensDeleteProgress() {
        MainActivity main = launch();
        main.findViewById(R.id.btn_settings).performClick();
        assertEquals(DeleteProgress.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the settings screen, which the field initialiser builds fresh for each
 * test. Deleting progress must leave a new game in data.txt and show a toast. The link row must
 * send a view intent for a web page, and the action bar's up item must return to the main menu.
 */
package com.project.smolentsev.idleclick.settings;

import static com.project.smolentsev.idleclick.TestSupport.read;
import static com.project.smolentsev.idleclick.TestSupport.started;
import static com.project.smolentsev.idleclick.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;

import com.project.smolentsev.idleclick.MainActivity;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DeleteProgressTest {

    /**
     * JUnit creates a new test instance for each test method, so every test works on its own
     * started screen.
     */
    private final DeleteProgress settings = Robolectric.buildActivity(DeleteProgress.class).setup().get();

    @Test
    public void deleteProgressStartsANewGame() throws IOException {
        Data data = new Data();
        data.setCoinsValue(500);
        data.setBuildOffice(2);
        data.setHunger(10);
        // The saved game is written after the screen was built; the check is that the button
        // leaves a new game in the file, with coins and office at 0 and hunger at 100.
        write(data);
        settings.findViewById(R.id.del_progress).performClick();
        Data after = read();
        assertEquals(0, after.getCoinsValue());
        assertEquals(0, after.getBuildOffice());
        assertEquals(100, after.getHunger());
        assertEquals(settings.getString(R.string.successfully_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkOpensTheWebPage() {
        settings.findViewById(R.id.url).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://appmaker.example/page/", view.getDataString());
    }

    @Test
    public void upReturnsToTheMainMenu() {
        // Up must be enabled on the action bar, and clicking its home item is what must start
        // MainActivity.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), started(settings));
    }
}

/*
 * Robolectric tests of the play screen, each writing data.txt and starting PlayActivity on it.
 * They cover coins from taps and shakes, income each running second, the hunger, relax and
 * business pay worked out from the saved date, the tutorial and game-over dialogs, the pictures
 * chosen by level, and the buttons that save and open other screens. Tests that start several
 * screens in a row stop each one before the next start reuses the controller field.
 */
package com.project.smolentsev.idleclick.play;

import static com.project.smolentsev.idleclick.TestSupport.idle;
import static com.project.smolentsev.idleclick.TestSupport.read;
import static com.project.smolentsev.idleclick.TestSupport.started;
import static com.project.smolentsev.idleclick.TestSupport.text;
import static com.project.smolentsev.idleclick.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;

import com.project.smolentsev.idleclick.MainActivity;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.fragments.shop.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowView;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Set by start and used by stop; it holds only the most recently started screen, so any
     * earlier one must already have been stopped.
     */
    private ActivityController<PlayActivity> controller;

    private PlayActivity start(Data data) throws IOException {
        write(data);
        controller = Robolectric.buildActivity(PlayActivity.class).setup();
        return controller.get();
    }

    /** Stops the screen, and with it its income thread. */
    @After
    public void stop() {
        // Skips screens a test has already destroyed, which must not be paused and stopped a
        // second time.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop();
        }
    }

    private static String coins(PlayActivity play) {
        // Runs the main looper for 100 ms so that anything queued on the main thread has run
        // before the coins label is read.
        idle(100);
        return text(play.getWindow().getDecorView(), R.id.coins_number_textView);
    }

    /**
     * Owns one to four of the four income businesses (Greedy Piggy 1, Little Tommy 2, Business
     * Pack 3, Sly Mario 4), with relax chosen by the caller.
     */
    private static Data businesses(long relax) {
        Data data = new Data();
        data.setRelax(relax);
        data.setGreedyPiggyNum(1);
        data.setLittleTommyNum(2);
        data.setBusinessPackNum(3);
        data.setSlyMarioNum(4);
        return data;
    }

    @Test
    public void tapAddsCoinsBySeriousClickTier() throws IOException {
        // Each pair is a Serious Click level and the coins shown after one tap on an otherwise
        // fresh game: level 1 gives 2, 100 gives 501 and 101 gives 3031.
        long[][] clickAndCoins = {{1, 2}, {100, 501}, {101, 3031}};
        for (long[] tier : clickAndCoins) {
            Data data = new Data();
            data.setSeriousClickNum(tier[0]);
            PlayActivity play = start(data);
            play.findViewById(R.id.coin_click_button).performClick();
            assertEquals(play.getString(R.string.coins, tier[1]), coins(play));
            // Stops this tier's screen before the next loop pass starts a new one over the same
            // controller field.
            stop();
        }
    }

    @Test
    public void strongShakeAddsCoinsOnceEveryHalfSecondWeakOneNone() throws Exception {
        PlayActivity play = start(new Data());
        SensorManager sensorManager = (SensorManager) play.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Sleeps past half a second of real time so the first strong shake is paid; the second,
        // sent straight after, falls inside the half-second gap, and the 9.8 reading is too weak,
        // leaving 2 coins in all.
        Thread.sleep(600);
        for (float x : new float[] {15f, 15f, 9.8f}) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {x, 0f, 0f}).build());
        }
        assertEquals(play.getString(R.string.coins, 2L), coins(play));
    }

    @Test
    public void destroyedScreenNoLongerListensForShakesNorRefreshesItsCoins() throws IOException {
        PlayActivity play = start(new Data());
        SensorManager sensorManager = (SensorManager) play.getSystemService(Context.SENSOR_SERVICE);
        // Destroys the screen after pause and stop; it must then have unregistered its sensor
        // listener and left nothing scheduled on the main looper.
        controller.pause().stop().destroy();
        idle(100);
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        // A next scheduled time of zero means the main looper holds no pending task, so no coin
        // refresh is still queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Starts the screen and reads its coins after the income thread's first second. */
    private String firstSecond(Data data) throws Exception {
        PlayActivity play = start(data);
        Thread.sleep(300);
        String coins = coins(play);
        stop();
        return coins;
    }

    @Test
    public void runningScreenAddsIncomeEachSecondByRelaxUpToTheCap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Relax 100 pays 1+20+150+800 per second for the four businesses, relax 49 pays the lower
        // 1+10+75+320, and relax 0 pays nothing.
        assertEquals(context.getString(R.string.coins, 1L + 20 + 150 + 800), firstSecond(businesses(100)));
        assertEquals(context.getString(R.string.coins, 1L + 10 + 75 + 320), firstSecond(businesses(49)));
        assertEquals(context.getString(R.string.coins, 0L), firstSecond(businesses(0)));
        Data nearCap = new Data();
        nearCap.setGreedyPiggyNum(1);
        // One coin below getMaxCoinsValue, the first second's income brings the coins to the cap,
        // and the label shows the rich string instead of a count.
        nearCap.setCoinsValue(nearCap.getMaxCoinsValue() - 1);
        assertEquals(context.getString(R.string.rich), firstSecond(nearCap));
    }

    /** Starts the screen three hours after data.txt was saved; checks the coins paid per second away. */
    private Data away(long hunger, long relax, long perSecond) throws IOException {
        Data data = businesses(relax);
        data.setHunger(hunger);
        // The saved date is in Unix seconds, three hours before now; the screen reads it from
        // data.txt when it starts.
        long saved = System.currentTimeMillis() / 1000 - 3 * 3600;
        data.setDate(saved);
        start(data);
        // Upper bound on the seconds away, taken after start returns, because the screen read the
        // clock at some point between the two reads here.
        long most = System.currentTimeMillis() / 1000 - saved;
        Data after = read();
        long coins = after.getCoinsValue();
        // The coins must be a whole number of per-second payouts, at least three hours' worth and
        // at most the measured gap; the check assumes the game started from 0 coins.
        assertTrue(coins % perSecond == 0 && coins >= 3 * 3600 * perSecond && coins <= most * perSecond);
        return after;
    }

    @Test
    public void hoursAwayLowerHungerAndRelaxAndBusinessesPayForTheSeconds() throws IOException {
        // Three hours at full hunger and relax leave 94 and 88, a loss of 2 and 4 points per hour,
        // and relax 60 drops by the same 12 to 48.
        Data rested = away(100, 100, 1 + 20 + 150 + 800);
        assertEquals(94, rested.getHunger());
        assertEquals(88, rested.getRelax());
        stop();
        assertEquals(48, away(50, 60, 1 + 10 + 75 + 320).getRelax());
        stop();
        // Hunger 5 and relax 10 would fall to -1 and -2, but both stop at 0. The expected pay rate
        // per case is whatever is passed as perSecond: full here and for relax 100, reduced for
        // relax 60.
        Data exhausted = away(5, 10, 1 + 20 + 150 + 800);
        assertEquals(0, exhausted.getHunger());
        assertEquals(0, exhausted.getRelax());
    }

    private static String dialogText(Dialog dialog) {
        return ShadowView.innerText(dialog.getWindow().getDecorView());
    }

    @Test
    public void firstStartShowsBothTutorialDialogsLaterStartsNone() throws IOException {
        PlayActivity play = start(new Data());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(first).contains(play.getString(R.string.tutorial_1)));
        // Closing the first tutorial with its cancel button opens the second, which then becomes
        // the latest dialog.
        first.findViewById(R.id.btn_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(dialogText(second).contains(play.getString(R.string.tutorial_2)));
        second.findViewById(R.id.btn_cancel).performClick();
        assertFalse(second.isShowing());
        stop();

        // start overwrites data.txt with a fresh Data again, so if no dialog appears the second
        // time, that difference cannot come from the file.
        int shown = ShadowDialog.getShownDialogs().size();
        start(new Data());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void hungerZeroShowsGameOverWhoseButtonResetsProgressAndOpensTheMenu() throws IOException {
        // A game with businesses, coins and a character but hunger 0 opens on the game-over
        // dialog; its button must leave a new game in data.txt (hunger 100, coins, character and
        // businesses 0).
        Data data = businesses(100);
        data.setHunger(0);
        data.setCoinsValue(500);
        data.setCharacter(3);
        PlayActivity play = start(data);
        Dialog gameOver = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(gameOver).contains(play.getString(R.string.game_over)));
        gameOver.findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainActivity.class.getName(), started(play));
        stop();
        Data after = read();
        assertEquals(100, after.getHunger());
        assertEquals(0, after.getCoinsValue());
        assertEquals(0, after.getCharacter());
        assertEquals(0, after.getGreedyPiggyNum());
    }

    @Test
    public void picturesFollowTheBoughtLevels() throws IOException {
        Data data = new Data();
        data.setCharacter(5);
        data.setHouse(17);
        PlayActivity play = start(data);
        ImageView character = play.findViewById(R.id.chr_1);
        ImageView house = play.findViewById(R.id.house);
        // Levels count from 0 while the drawables are numbered from 1: character 5 shows chr_6 and
        // house 17 shows h18.
        assertEquals(R.drawable.chr_6, shadowOf(character.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.h18, shadowOf(house.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void officeAndShopButtonsSaveAndOpenTheirScreensBackOpensTheMenu() throws IOException {
        PlayActivity play = start(new Data());
        play.findViewById(R.id.coin_click_button).performClick();
        play.findViewById(R.id.btn_office).performClick();
        assertEquals(office.class.getName(), started(play));
        // One tap gives 2 coins, and opening the office saves them; the second tap brings 4, which
        // opening the shop saves.
        assertEquals(2, read().getCoinsValue());
        play.findViewById(R.id.coin_click_button).performClick();
        play.findViewById(R.id.btn_shop).performClick();
        assertEquals(Shop.class.getName(), started(play));
        assertEquals(4, read().getCoinsValue());
        // Back from the play screen starts the main menu instead of just finishing.
        play.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(play));
    }
}

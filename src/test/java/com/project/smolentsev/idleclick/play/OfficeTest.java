/*
 * Robolectric tests of the office screen, each writing data.txt first. They open it from the play
 * screen or directly, tap build, check the level label and toast, and read the coins and office
 * level saved when back is pressed. The first test then buys a business in the shop that only the
 * raised office level unlocks, so the two screens are checked together through the saved file.
 */
package com.project.smolentsev.idleclick.play;

import static com.project.smolentsev.idleclick.TestSupport.read;
import static com.project.smolentsev.idleclick.TestSupport.row;
import static com.project.smolentsev.idleclick.TestSupport.started;
import static com.project.smolentsev.idleclick.TestSupport.text;
import static com.project.smolentsev.idleclick.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.fragments.shop.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    @Test
    public void buildingFromThePlayScreenRaisesTheLevelAndOpensItsBusiness() throws IOException {
        Data data = new Data();
        data.setBuildOffice(2);
        data.setLittleTommyNum(3);
        // Coins cover exactly one build at level 2 (40000) plus one Little Tommy with three owned
        // at office level 3 (1440000, the same price ShopTest lists).
        data.setCoinsValue(40000 + 1440000);
        write(data);
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class).setup();
        play.get().findViewById(R.id.btn_office).performClick();
        Intent intent = shadowOf(play.get()).getNextStartedActivity();
        // Reads the coins after the play screen saved them on opening the office, because the
        // running play screen may already have changed the amount written above.
        long coins = read().getCoinsValue();
        office screen = Robolectric.buildActivity(office.class, intent).setup().get();
        play.pause().stop();

        screen.findViewById(R.id.btn_build).performClick();
        View root = screen.getWindow().getDecorView();
        assertEquals(screen.getString(R.string.office_level, 3L), text(root, R.id.office_level));
        assertEquals(screen.getString(R.string.office_built), ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertEquals(PlayActivity.class.getName(), started(screen));
        Data built = read();
        assertEquals(3, built.getBuildOffice());
        assertEquals(coins - 40000, built.getCoinsValue());

        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        // Row 5 is Little Tommy; with the office now at level 3 and three owned, the shop sells
        // the fourth for 1440000.
        row(shop.getWindow().getDecorView(), 5).performClick();
        shop.onBackPressed();
        Data hired = read();
        assertEquals(4, hired.getLittleTommyNum());
        assertEquals(coins - 40000 - 1440000, hired.getCoinsValue());
    }

    @Test
    public void withoutEnoughCoinsNothingIsBuilt() throws IOException {
        Data data = new Data();
        data.setBuildOffice(1);
        data.setCoinsValue(19999);
        write(data);
        // At office level 1 the listed price is 20000, one coin more than the 19999 held.
        office screen = Robolectric.buildActivity(office.class).setup().get();
        assertEquals(screen.getString(R.string.office_price, 20000L),
                text(screen.getWindow().getDecorView(), R.id.office_price));
        screen.findViewById(R.id.btn_build).performClick();
        assertEquals(screen.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        Data after = read();
        assertEquals(1, after.getBuildOffice());
        assertEquals(19999, after.getCoinsValue());
    }
}

/*
 * Robolectric tests of the shop, most of which write data.txt, open Shop, tap one list row, press
 * back and read what was saved. They cover the sixteen rows and their texts, upgrade prices and
 * maxima, businesses sold only at certain office levels, food and leisure capped at full, the ad
 * reward, the banner, and the play screen showing a purchase. They also check ShopFragment hosted
 * in MainActivity across recreation.
 */
package com.project.smolentsev.idleclick.play.fragments.shop;

import static com.project.smolentsev.idleclick.TestSupport.idle;
import static com.project.smolentsev.idleclick.TestSupport.read;
import static com.project.smolentsev.idleclick.TestSupport.row;
import static com.project.smolentsev.idleclick.TestSupport.started;
import static com.project.smolentsev.idleclick.TestSupport.text;
import static com.project.smolentsev.idleclick.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.project.smolentsev.idleclick.MainActivity;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.Data;
import com.project.smolentsev.idleclick.play.PlayActivity;
import com.project.smolentsev.idleclick.play.fragments.play.PlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Adapter positions of the four income businesses in the shop list.
     */
    private static final int GREEDY_PIGGY = 4, LITTLE_TOMMY = 5, BUSINESS_PACK = 6, SLY_MARIO = 7;

    /**
     * The shop opened last, which buy presses back on and assertToast reads its strings from.
     */
    private Shop shop;

    private Shop open(Data data) throws IOException {
        write(data);
        shop = Robolectric.buildActivity(Shop.class).setup().get();
        return shop;
    }

    /** Opens the shop on {@code data}, taps the item at {@code position}, goes back; data.txt afterwards. */
    private Data buy(Data data, int position) throws IOException {
        open(data);
        // Reads data.txt only after onBackPressed, since the tests check purchases as saved by the
        // shop's back press.
        row(shop.getWindow().getDecorView(), position).performClick();
        shop.onBackPressed();
        return read();
    }

    /** The list as the screen lays it out below the banner: it has room, and shows Serious Click at 4 owned. */
    private static void assertShownFirst(RecyclerView list) {
        assertTrue(list.getHeight() > 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(list.getContext().getString(R.string.click), text(first, R.id.textViewTitle));
        assertEquals("800$", text(first, R.id.textViewPrice));
    }

    private void assertToast(int id) {
        assertEquals(shop.getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsSixteenItemsWithTheirTitlesPricesCountsAndTextsAndOneBuySound() throws IOException {
        // Gives every media source empty info so creating a MediaPlayer works under Robolectric,
        // and records each player the shop creates.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Data data = new Data();
        data.setSeriousClickNum(4);
        data.setShowADS(2);
        data.setCharacter(3);
        data.setHouse(2);
        data.setGreedyPiggyNum(2);
        data.setLittleTommyNum(1);
        View root = open(data).getWindow().getDecorView();
        int[] titles = {R.string.click, R.string.show_ads, R.string.character, R.string.house, R.string.build,
                R.string.shoping, R.string.startup, R.string.rocket, R.string.coffe, R.string.pizza, R.string.sushi,
                R.string.rest, R.string.game, R.string.sport, R.string.karaoke, R.string.air};
        // Prices as the rows print them: upgrades and businesses show no space before $, the other
        // rows a space.
        String[] prices = {"800$", "0 $", "28000$", "80000$", "40000$", "160000$", "500000$", "3000000$",
                "100 $", "200 $", "400 $", "5000 $", "150 $", "250 $", "1000 $", "25000 $"};
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertShownFirst(list);
        assertEquals(16, list.getAdapter().getItemCount());
        for (int i = 0; i < 16; i++) {
            assertEquals(shop.getString(titles[i]), text(row(root, i), R.id.textViewTitle));
            assertEquals(prices[i], text(row(root, i), R.id.textViewPrice));
        }
        // Row texts depend on the owned counts set above: Serious Click 4 shows 26, ad level 2
        // shows 4200 (2² × 1050, the ad reward rule), and two Greedy Piggies show 3.
        assertEquals(shop.getString(R.string.getclick, 26L), text(row(root, 0), R.id.textViewShortDesc));
        assertEquals(shop.getString(R.string.count, 4L), text(row(root, 0), R.id.textViewCount));
        assertEquals(shop.getString(R.string.watch_ads, 4200L), text(row(root, 1), R.id.textViewShortDesc));
        assertEquals(shop.getString(R.string.bring, 3L), text(row(root, GREEDY_PIGGY), R.id.textViewShortDesc));
        assertEquals(shop.getString(R.string.count, 2L), text(row(root, GREEDY_PIGGY), R.id.textViewCount));
        // Row 8 shows 2 hunger and row 15 shows 100 relax, the amounts the food test then sees
        // them add.
        assertEquals(shop.getString(R.string.hunger, 2), text(row(root, 8), R.id.textViewShortDesc));
        assertEquals(shop.getString(R.string.enter, 100), text(row(root, 15), R.id.textViewShortDesc));
        // Only one MediaPlayer is created, even though sixteen rows were bound.
        assertEquals(1, players.size());
    }

    @Test
    public void seriousClickCharacterAndHouseCostTheirPricesUpToTheirMaxima() throws IOException {
        Data data = new Data();
        data.setSeriousClickNum(2);
        data.setCoinsValue(1000);
        Data after = buy(data, 0);
        // Serious Click with two owned costs 400: 1000 coins drop to 600 and the level becomes 3,
        // while 399 coins are one short and change nothing.
        assertEquals(600, after.getCoinsValue());
        assertEquals(3, after.getSeriousClickNum());
        assertToast(R.string.serious_click_bought);

        data.setCoinsValue(399);
        after = buy(data, 0);
        assertEquals(399, after.getCoinsValue());
        assertEquals(2, after.getSeriousClickNum());
        assertToast(R.string.not_enough_money);

        // The same data object is written by every buy call, so only the fields set just before a
        // call differ. Character 3 costs 28000, and at 15 the character is already at its top,
        // giving the max_chr toast; the house works the same way at 80000 and a top of 18.
        data.setCharacter(3);
        data.setCoinsValue(28000);
        after = buy(data, 2);
        assertEquals(0, after.getCoinsValue());
        assertEquals(4, after.getCharacter());
        data.setCharacter(15);
        assertEquals(15, buy(data, 2).getCharacter());
        assertToast(R.string.max_chr);

        data.setHouse(2);
        data.setCoinsValue(80000);
        after = buy(data, 3);
        assertEquals(0, after.getCoinsValue());
        assertEquals(3, after.getHouse());
        data.setHouse(18);
        assertEquals(18, buy(data, 3).getHouse());
        assertToast(R.string.max_chr);
    }

    private static long count(Data data, int position) {
        switch (position) {
            case GREEDY_PIGGY: return data.getGreedyPiggyNum();
            case LITTLE_TOMMY: return data.getLittleTommyNum();
            case BUSINESS_PACK: return data.getBusinessPackNum();
            default: return data.getSlyMarioNum();
        }
    }

    @Test
    public void businessesAreSoldOnlyAtTheirOfficeLevels() throws IOException {
        // item, office level, owned, coins: the price when it is sold, 0 when the office is too small
        long[][] cases = {
                {GREEDY_PIGGY, 0, 0, 5000}, {GREEDY_PIGGY, 0, 2, 40000}, {GREEDY_PIGGY, 0, 3, 0},
                {GREEDY_PIGGY, 1, 3, 90000},
                {LITTLE_TOMMY, 0, 0, 0}, {LITTLE_TOMMY, 1, 0, 80000}, {LITTLE_TOMMY, 2, 3, 0},
                {LITTLE_TOMMY, 3, 3, 1440000},
                {BUSINESS_PACK, 1, 0, 0}, {BUSINESS_PACK, 2, 1, 1000000}, {BUSINESS_PACK, 3, 2, 0},
                {BUSINESS_PACK, 4, 2, 4000000},
                {SLY_MARIO, 4, 0, 0}, {SLY_MARIO, 5, 0, 3000000}, {SLY_MARIO, 5, 1, 6000000}};
        // Greedy Piggy sells at office 0 for the first three (5000 with none owned, 40000 with
        // two) and needs level 1 for the fourth. Little Tommy needs level 1 to start and 3 once
        // three are owned. Business Pack needs 2 to start and 4 once two are owned, and Sly Mario
        // needs 5.
        for (long[] c : cases) {
            int position = (int) c[0];
            Data data = new Data();
            data.setBuildOffice(c[1]);
            data.setGreedyPiggyNum(c[2]);
            // All four counts get the same value, so count reads the right one whichever business
            // row is tapped.
            data.setLittleTommyNum(c[2]);
            data.setBusinessPackNum(c[2]);
            data.setSlyMarioNum(c[2]);
            // Refused cases hold 10,000,000 coins so money can never be the reason; sold cases
            // hold exactly the price, so a sale leaves 0.
            data.setCoinsValue(c[3] == 0 ? 10_000_000 : c[3]);
            Data after = buy(data, position);
            String message = "item " + position + ", office " + c[1] + ", owned " + c[2];
            assertEquals(message, c[3] == 0 ? c[2] : c[2] + 1, count(after, position));
            assertEquals(message, c[3] == 0 ? 10_000_000 : 0, after.getCoinsValue());
            if (c[3] == 0) {
                assertToast(R.string.office_need);
            }
        }
    }

    @Test
    public void foodRaisesHungerAndLeisureRelaxUpToFull() throws IOException {
        Data data = new Data();
        data.setHunger(99);
        data.setCoinsValue(100);
        // Row 8 costs 100 and adds 2 hunger, capped at 100, so 99 becomes 100; a full stomach
        // refuses without charging.
        Data after = buy(data, 8);
        assertEquals(100, after.getHunger());
        assertEquals(0, after.getCoinsValue());
        data.setHunger(100);
        assertEquals(100, buy(data, 8).getCoinsValue());
        assertToast(R.string.full_hunger);

        data.setHunger(50);
        data.setCoinsValue(5000);
        // Row 11 costs 5000 and adds 20 hunger (50 to 70); one coin short leaves both hunger and
        // coins as they were.
        assertEquals(70, buy(data, 11).getHunger());
        data.setCoinsValue(4999);
        after = buy(data, 11);
        assertEquals(50, after.getHunger());
        assertEquals(4999, after.getCoinsValue());
        assertToast(R.string.not_enough_money);

        data.setRelax(50);
        data.setCoinsValue(150);
        // Row 12 costs 150 and adds 2 relax; row 15 costs 25000 and fills relax from 10 to 100,
        // and at 100 it is refused without charge.
        assertEquals(52, buy(data, 12).getRelax());
        data.setRelax(10);
        data.setCoinsValue(25000);
        assertEquals(100, buy(data, 15).getRelax());
        data.setRelax(100);
        assertEquals(25000, buy(data, 15).getCoinsValue());
        assertToast(R.string.full_relax);
    }

    @Test
    public void watchingTheAdPaysShowAdsSquaredTimes1050AndCountsIt() throws IOException {
        Data data = new Data();
        data.setShowADS(3);
        data.setCoinsValue(5);
        // The row is fetched first, then the main looper idles two seconds so everything the shop
        // scheduled after opening has run before the tap.
        View watch = row(open(data).getWindow().getDecorView(), 1);
        idle(2000);
        watch.performClick();
        shop.onBackPressed();
        Data after = read();
        // Ad level 3 pays 3² × 1050 = 9450 on top of the 5 held, and the level rises to 4.
        assertEquals(5 + 9 * 1050, after.getCoinsValue());
        assertEquals(4, after.getShowADS());
    }

    @Test
    public void bannerIsShownOnceLoaded() throws IOException {
        // On a fresh game, the banner frame is already visible once setup returns.
        assertEquals(View.VISIBLE, open(new Data()).findViewById(R.id.id_FrameLayout).getVisibility());
    }

    @Test
    public void backSavesAndThePlayScreenShowsWhatWasBought() throws IOException {
        Data data = new Data();
        // Character 0 costs 3500, so 3600 leaves 100, which the play screen opened afterwards must
        // show from the saved file.
        data.setCoinsValue(3600);
        data.setCharacter(0);
        buy(data, 2);
        assertEquals(PlayActivity.class.getName(), started(shop));
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class).setup();
        idle(100);
        assertEquals(shop.getString(R.string.coins, 100L),
                text(play.get().getWindow().getDecorView(), R.id.coins_number_textView));
        play.pause().stop();
    }

    @Test
    public void shopFragmentListsTheSameItemsWithItsBannerAlsoAfterItsHostIsRecreated() {
        Data data = new Data();
        data.setSeriousClickNum(4);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = controller.get();
        // Both fragments get the same Data object; PlayFragment is added without a container under
        // the tag play.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment(data))
                .add(new PlayFragment(data), "play").commitNow();
        // Runs the main looper for a second before checking the list and banner that the fragment
        // set up.
        idle(1000);
        View root = host.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertShownFirst(list);
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(host.getString(R.string.air), text(row(root, 15), R.id.textViewTitle));
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_FrameLayout).getVisibility());
        // Recreation rebuilds both fragments through their no-argument constructors, so the Data
        // passed above is not handed in again, yet row 0 must still show 800$.
        controller.recreate();
        assertEquals("800$", text(row(controller.get().getWindow().getDecorView(), 0), R.id.textViewPrice));
    }
}

/*
 * Backs a RecyclerView shop list in which each row shows one Item, with its count, price and
 * description worked out from the shared Data game state according to the item's id.
 * onBindViewHolder fills a row and attaches a click listener for the same id. The listener checks
 * coins and office requirements, deducts coins, raises the matching counter in Data, plays a
 * purchase sound and shows a Toast, then asks for that row to be rebound. Id 2 instead shows a
 * rewarded ad prepared by loadRewardedAd, and the earned reward adds coins that grow with the
 * number of ads already watched. The price fields and the single MediaPlayer are shared by every
 * row, and both ad methods cast the context to Activity.
 */
package com.project.smolentsev.idleclick.play.fragments.shop;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.Data;

import java.util.List;

/**
 * Keeps one Context, the item list and the Data instance for its whole life. The context must be
 * an Activity, because loadRewardedAd and showRewardedAd cast it and would throw
 * ClassCastException otherwise.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Log tag used by the rewarded ad callbacks and by showRewardedAd.
     */
    private final String TAG = "--->AdMob";
    /**
     * Used to inflate rows, read string and drawable resources, create the sound player and show
     * Toasts.
     */
    private Context mCtx;
    private List<Item> itemList;
    /**
     * Single purchase sound player shared by all rows. It is created lazily on the first bind and
     * swapped for a fresh one when a purchase happens while it is still playing.
     */
    MediaPlayer mp;
    private boolean showADS;
    /**
     * Most recently loaded rewarded ad, or null while none is ready. It is cleared when the ad
     * starts showing or when a load fails, so showRewardedAd shows each loaded ad at most once.
     */
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Shared game state; every displayed count and price is read from it on each bind, and every
     * purchase writes to it directly.
     */
    private Data data;
    /**
     * Prices for ids 5 to 8. They are recomputed from the Data counts at the start of every bind
     * and read later by the click listener, so they reflect the counts as of the latest bind of
     * any row, since each bind recomputes all four.
     */
    private long greedyPiggyPrice;
    private long littleTommyPrice;
    private long businessPackPrice;
    private long slyMarioPrice;
    private String Timer;
    CountDownTimer cTimer = null;
    int adsInterstitialFailCounter = 0;

    /**
     * Stores the arguments as given. The list is kept by reference, not copied, so getItemCount
     * and binds read whatever the list holds at that moment.
     */
    public ItemAdapter(Context mCtx, List<Item> itemList, Data data){
        this.mCtx = mCtx;
        this.itemList = itemList;
        this.data = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_list with the parent for layout parameters but without attaching it, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // Created only on the first bind; later binds reuse the same player.
        if (mp == null) {
            mp = MediaPlayer.create(mCtx, R.raw.buy);
        }
        showADS = false;
        // Every bind, including the rebind requested after each click, posts a rewarded ad load
        // 2000 ms later on this thread's Looper. Each completed load replaces mRewardedAd.
        new Handler().postDelayed(new Runnable() {
            public void run() {
               loadRewardedAd();
            }
        }, 2000);

        final Item item = itemList.get(position);

        // Staff prices grow with the square of the owned count: 0 owned costs 5000, otherwise n *
        // (n * 5000 * 2) = 10000 n², so 1 owned costs 10000 and 2 owned cost 40000. Zero gets its
        // own branch because the squared formula would give 0.
        if (data.getGreedyPiggyNum() == 0){
            greedyPiggyPrice = (data.getGreedyPiggyNum() + 1) * 5000;
        } else {
            greedyPiggyPrice = data.getGreedyPiggyNum() * ((data.getGreedyPiggyNum() * 5000)* 2);
        }

        // Same square rule with base 80000: 0 owned costs 80000, and n owned costs 160000 n², so 2
        // owned cost 640000.
        if (data.getLittleTommyNum() == 0){
            littleTommyPrice = (data.getLittleTommyNum() + 1) * 80000;
        } else {
            littleTommyPrice = data.getLittleTommyNum() * ((data.getLittleTommyNum() * 80000) * 2);
        }

        // Same rule with base 500000: 0 owned costs 500000, and n owned costs 1,000,000 n², so 1
        // owned costs 1,000,000.
        if (data.getBusinessPackNum() == 0){
            businessPackPrice = (data.getBusinessPackNum() + 1) * 500000;
        } else {
            businessPackPrice = data.getBusinessPackNum() * ((data.getBusinessPackNum() * 500000) * 2);
        }

        // Same rule with base 3000000: 0 owned costs 3,000,000, and n owned costs 6,000,000 n², so
        // 1 owned costs 6,000,000.
        if (data.getSlyMarioNum() == 0){
            slyMarioPrice = (data.getSlyMarioNum() + 1) * 3000000;
        } else {
            slyMarioPrice = data.getSlyMarioNum() * ((data.getSlyMarioNum() * 3000000)*2);
        }

        //binding the data with the viewholder views
        holder.textViewTitle.setText(item.getTitle());
        // The Item's own description stays only for ids outside 1 to 16 and for ids 3 and 4 below
        // their caps; every other case below overwrites it.
        holder.textViewShortDesc.setText(item.getShortdesc());

        // Each case formats the row from the Data counter that matches the id. Prices shown here
        // are written separately from the amounts the click listener charges, so the two must be
        // changed together.
        switch (item.getId()){
            case 1:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count,data.getSeriousClickNum()));
                // Price is the item price times the owned count, so with 0 owned it is shown as 0
                // $ and is also charged as 0 by the click listener.
                holder.textViewPrice.setText(item.getPrice() * data.getSeriousClickNum() + "$");
                // The threshold changes the step shown from 5 to 30. For example, 3 owned shows (3
                // + 1) * 5 + 1 = 21, and 101 owned shows (101 + 1) * 30 + 1 = 3061.
                if(data.getSeriousClickNum() > 100){
                    holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.getclick,((data.getSeriousClickNum() + 1) * 30) + 1));
                } else {
                    holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.getclick,((data.getSeriousClickNum() + 1) * 5 ) + 1));
                }
                break;

            case 2:
                // The ad row is always free. Its description shows what the next ad pays, k * (k *
                // 15 * 70) = 1050 k² for k ads already watched, so 0 watched shows 0 and 2 watched
                // show 4200. showRewardedAd applies the same formula when the reward is earned.
                showADS = true;
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.watch_ads, data.getShowADS() * ((data.getShowADS() * 15) * 70)));
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getShowADS()));
                holder.textViewPrice.setText("0 $");
                break;
            case 3:
                // Level 15 is the cap: the row shows price 0 and the max text, and the click
                // listener refuses any further purchase.
                if (data.getCharacter() == 15) {
                    holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getCharacter()));
                    holder.textViewPrice.setText("0 $");
                    holder.textViewShortDesc.setText(R.string.max_chr);
                } else {
                    holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getCharacter()));
                    // At level 0 the price is the item price * 1, which equals 2 to the power 0,
                    // so both branches follow item price * 2^level.
                    if (data.getCharacter() == 0){
                        holder.textViewPrice.setText(item.getPrice() * (data.getCharacter() + 1) + "$");
                    }else{
                        // Math.pow returns a double, and the cast to long keeps these whole powers
                        // of two as they are. Level 3 gives a factor of 8 and a price of item
                        // price * 8.
                        long characterFactor = (long) Math.pow(2,data.getCharacter());
                        Log.d("Значение",String.valueOf(characterFactor));
                        holder.textViewPrice.setText(String.valueOf(item.getPrice() * characterFactor) + "$");
                    }
                }
                break;
            case 4:
                // House uses the same doubling rule with a cap of 18 instead of 15; at level 5 it
                // shows item price * 32.
                if (data.getHouse() == 18) {
                    holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getHouse()));
                    holder.textViewPrice.setText("0 $");
                    holder.textViewShortDesc.setText(R.string.max_chr);
                } else {
                    holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getHouse()));
                    if (data.getHouse() == 0){
                        holder.textViewPrice.setText(item.getPrice() * (data.getHouse() + 1) + "$");
                    }else{
                        holder.textViewPrice.setText(String.valueOf(item.getPrice() * (long) Math.pow(2,data.getHouse())) + "$");
                    }
                }
                break;
            case 5:
                // Ids 5 to 8 show the prices computed at the top of this method. Their
                // descriptions grow linearly with n owned: id 5 shows n + 1, id 6 shows 10n + 10,
                // id 7 shows 50n + 50 and id 8 shows 200n + 200.
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getGreedyPiggyNum()));
                holder.textViewPrice.setText(String.valueOf(greedyPiggyPrice) + "$");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.bring, data.getGreedyPiggyNum() + 1));
                break;
            case 6:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getLittleTommyNum()));
                holder.textViewPrice.setText(String.valueOf(littleTommyPrice) + "$");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.bring, (data.getLittleTommyNum()) * 10 + 10));
                break;
            case 7:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getBusinessPackNum()));
                holder.textViewPrice.setText(String.valueOf(businessPackPrice) + "$");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.bring, data.getBusinessPackNum()*50 + 50));
                break;
            case 8:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getSlyMarioNum()));
                holder.textViewPrice.setText(String.valueOf(slyMarioPrice) + "$");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.bring, data.getSlyMarioNum()*200 +200));
                break;
            case 9:
                // Ids 9 to 12 are fixed-price food items. The number in the hunger text (2, 5, 10,
                // 20) is the amount the click adds to hunger, and the price text must stay equal
                // to the coins the click listener checks and deducts.
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getCoffe()));
                holder.textViewPrice.setText("100 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.hunger,2));
                break;
            case 10:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getPizza()));
                holder.textViewPrice.setText("200 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.hunger,5));
                break;
            case 11:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getSushi()));
                holder.textViewPrice.setText("400 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.hunger,10));
                break;
            case 12:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getRest()));
                holder.textViewPrice.setText("5000 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.hunger,20));
                break;
            case 13:
                // Ids 13 to 16 follow the same pattern for relax, adding 2, 5, 10 or 100, with
                // fixed prices that the click listener repeats.
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getGame()));
                holder.textViewPrice.setText("150 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.enter,2));
                break;
            case 14:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getSport()));
                holder.textViewPrice.setText("250 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.enter,5));
                break;
            case 15:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getKaraoke()));
                holder.textViewPrice.setText("1000 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.enter,10));
                break;
            case 16:
                holder.textViewCount.setText(mCtx.getResources().getString(R.string.count, data.getAir()));
                holder.textViewPrice.setText("25000 $");
                holder.textViewShortDesc.setText(mCtx.getResources().getString(R.string.enter,100));
                break;


            // Unknown ids set neither count nor price, so a recycled holder keeps the text it
            // showed for its previous item.
            default:break;
        }

        // The image comes from the drawable resource id stored in the Item.
        holder.imageView.setImageDrawable(mCtx.getResources().getDrawable(item.getImage()));
        // A new listener replaces the previous one on every bind, so it always captures the item
        // and position of the latest bind of this holder.
        holder.relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //задаем выполнение в зависимости от id нажатой кнопки
                switch (item.getId()) {
                    case 1:
                        // Checks and charges the same price the row displays, then adds one level.
                        // Coins are deducted before the sound plays, so a sound error caught below
                        // does not undo the purchase.
                        if (data.getCoinsValue() >= item.getPrice() * data.getSeriousClickNum()) {
                            data.setCoinsValue(data.getCoinsValue() - item.getPrice() * data.getSeriousClickNum());
                            data.setSeriousClickNum(data.getSeriousClickNum() + 1);
                            try {
                                // If the previous purchase sound is still playing, the player is
                                // stopped, released and replaced with a fresh one, because a
                                // released player cannot be started again. Quick repeated
                                // purchases therefore restart the sound from the beginning.
                                if (mp.isPlaying()) {
                                    mp.stop();
                                    mp.release();
                                    mp = MediaPlayer.create(mCtx, R.raw.buy);
                                }
                                mp.start();
                            } catch (Exception e) {
                                // Sound errors are only printed; the purchase stands and its Toast
                                // is still shown.
                                e.printStackTrace();
                            }
                            Toast.makeText(mCtx, R.string.serious_click_bought, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // Shows the preloaded rewarded ad if one is ready. The reward is granted
                        // later, in the ad's callback, not during this click.
                        showRewardedAd();
                        break;
                    case 3:
                        // Refuses at the cap of 15. Otherwise it charges item price * 2^level,
                        // matching the row, so level 4 costs item price * 16, and then raises the
                        // level by one.
                        if (data.getCharacter() == 15) {
                            Toast.makeText(mCtx, R.string.max_chr, Toast.LENGTH_SHORT).show();
                        }else {
                            long characterFactor = (long) Math.pow(2,data.getCharacter());
                            if (data.getCoinsValue() >= item.getPrice() * characterFactor) {
                                data.setCoinsValue(data.getCoinsValue() - item.getPrice() * characterFactor);
                                data.setCharacter(data.getCharacter() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.greedy_piggy_bought, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 4:
                        // Same as id 3, but on the house level with a cap of 18. The power is
                        // computed twice, once for the check and once for the charge, so both use
                        // the same level.
                        if (data.getHouse() == 18) {
                            Toast.makeText(mCtx, R.string.max_chr, Toast.LENGTH_SHORT).show();
                        } else if (data.getCoinsValue() >= item.getPrice() * (long) Math.pow(2,data.getHouse())){
                                data.setCoinsValue(data.getCoinsValue() - item.getPrice() * (long) Math.pow(2,data.getHouse()));
                                data.setHouse(data.getHouse() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.greedy_piggy_bought, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        // With no office, only 3 of these can be bought; at 3 owned the
                        // office_need Toast appears instead. The block further down handles office
                        // level 1 or more with no cap. The two conditions exclude each other, so
                        // one click buys at most one.
                        if (data.getBuildOffice() < 1 && data.getGreedyPiggyNum() < 3) {
                            // Charges the price stored at the latest bind, which the
                            // click-triggered rebind then recomputes.
                            if (data.getCoinsValue() >= greedyPiggyPrice) {
                                data.setCoinsValue(data.getCoinsValue() - greedyPiggyPrice);
                                data.setGreedyPiggyNum(data.getGreedyPiggyNum() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.greedy_piggy_bought, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else if (data.getBuildOffice() < 1) {
                            Toast.makeText(mCtx, R.string.office_need, Toast.LENGTH_SHORT).show();
                        }
                        // With at least one office there is no limit on the count.
                        if (data.getBuildOffice() >= 1) {
                            if (data.getCoinsValue() >= greedyPiggyPrice) {
                                data.setCoinsValue(data.getCoinsValue() - greedyPiggyPrice);
                                data.setGreedyPiggyNum(data.getGreedyPiggyNum() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.greedy_piggy_bought, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 6:
                        // Needs office level 1 or 2 and fewer than 3 owned. Office 0, or 3 owned
                        // below office 3, gives office_need. From office 3 the second block buys
                        // with no cap: office 3 with 3 owned costs 160000 * 9 = 1,440,000.
                        if (data.getBuildOffice() < 3 && data.getLittleTommyNum() < 3 && data.getBuildOffice() >= 1) {
                            if (data.getCoinsValue() >= littleTommyPrice) {
                                data.setCoinsValue(data.getCoinsValue() - littleTommyPrice);
                                data.setLittleTommyNum(data.getLittleTommyNum() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.little_tommy_hired, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else if (data.getBuildOffice() < 3) {
                            Toast.makeText(mCtx, R.string.office_need, Toast.LENGTH_SHORT).show();
                        }
                        // Office level 3 or more lifts the limit of 3; the first block's office
                        // check below 3 keeps the two blocks from both buying on one click.
                        if (data.getBuildOffice() >= 3) {
                            if (data.getCoinsValue() >= littleTommyPrice) {
                                data.setCoinsValue(data.getCoinsValue() - littleTommyPrice);
                                data.setLittleTommyNum(data.getLittleTommyNum() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.little_tommy_hired, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 7:
                        // Needs office level 2 or 3 and fewer than 2 owned. Office below 2, or 2
                        // owned below office 4, gives office_need. From office 4 the second block
                        // buys with no cap, so 2 owned then costs 1,000,000 * 4 = 4,000,000.
                        if (data.getBuildOffice() < 4 && data.getBusinessPackNum() < 2 && data.getBuildOffice() >= 2) {
                            if (data.getCoinsValue() >= businessPackPrice) {
                                data.setCoinsValue(data.getCoinsValue() - businessPackPrice);
                                data.setBusinessPackNum(data.getBusinessPackNum() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.business_pack_captured, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else if (data.getBuildOffice() < 4) {
                            Toast.makeText(mCtx, R.string.office_need, Toast.LENGTH_SHORT).show();
                        }
                        if (data.getBuildOffice() >= 4) {
                            if (data.getCoinsValue() >= businessPackPrice) {
                                data.setCoinsValue(data.getCoinsValue() - businessPackPrice);
                                data.setBusinessPackNum(data.getBusinessPackNum() + 1);
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, R.string.business_pack_captured, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 8:
                        // Needs office level 5 or more and has no count limit. Below that, only
                        // the office_need Toast is shown and nothing is charged.
                        if (data.getBuildOffice() < 5){
                            Toast.makeText(mCtx, R.string.office_need, Toast.LENGTH_SHORT).show();
                        } else if (data.getCoinsValue() >= slyMarioPrice) {
                            data.setCoinsValue(data.getCoinsValue() - slyMarioPrice);
                            data.setSlyMarioNum(data.getSlyMarioNum() + 1);
                            try {
                                if (mp.isPlaying()) {
                                    mp.stop();
                                    mp.release();
                                    mp = MediaPlayer.create(mCtx, R.raw.buy);
                                }
                                mp.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(mCtx, R.string.sly_mario_captured, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 9:
                        // Food is sold only while hunger is below 100. Coins drop by 100 and
                        // hunger rises by 2, clamped to 100, so 99 becomes 100 rather than 101. At
                        // 100 or above, hunger is reset to exactly 100 and nothing is charged.
                        if (data.getHunger() < 100) {
                            if (data.getCoinsValue() >= 100) {
                                data.setCoinsValue(data.getCoinsValue() - 100);
                                if ((data.getHunger()+2) > 100) {
                                    data.setHunger(100);
                                } else {
                                    data.setHunger(data.getHunger() + 2);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The Toast reuses the hunger text with the same amount the row
                                // shows.
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.hunger,2), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setHunger(100);
                            Toast.makeText(mCtx, R.string.full_hunger, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 10:
                        // 200 coins for 5 hunger with the same clamp, so 97 becomes 100.
                        if (data.getHunger() < 100) {
                            if (data.getCoinsValue() >= 200) {
                                data.setCoinsValue(data.getCoinsValue() - 200);
                                if ((data.getHunger()+5) > 100) {
                                    data.setHunger(100);
                                } else {
                                    data.setHunger(data.getHunger() + 5);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.hunger,5), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setHunger(100);
                            Toast.makeText(mCtx, R.string.full_hunger, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 11:
                        // 400 coins for 10 hunger with the same clamp, so 95 becomes 100.
                        if (data.getHunger() < 100) {
                            if (data.getCoinsValue() >= 400) {
                                data.setCoinsValue(data.getCoinsValue() - 400);
                                if ((data.getHunger()+10) > 100) {
                                    data.setHunger(100);
                                } else {
                                    data.setHunger(data.getHunger() + 10);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.hunger,10), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setHunger(100);
                            Toast.makeText(mCtx, R.string.full_hunger, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 12:
                        // 5000 coins for 20 hunger with the same clamp, so 85 becomes 100.
                        if (data.getHunger() < 100) {
                            if (data.getCoinsValue() >= 5000) {
                                data.setCoinsValue(data.getCoinsValue() - 5000);
                                if ((data.getHunger()+20) > 100) {
                                    data.setHunger(100);
                                } else {
                                    data.setHunger(data.getHunger() + 20);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.hunger,20), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setHunger(100);
                            Toast.makeText(mCtx, R.string.full_hunger, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 13:
                        // Relax items apply the hunger rules to the relax value: 150 coins for 2
                        // relax, clamped at 100, and refused without charge when relax is already
                        // 100 or more.
                        if (data.getRelax() < 100) {
                            if (data.getCoinsValue() >= 150) {
                                data.setCoinsValue(data.getCoinsValue() - 150);
                                if ((data.getRelax()+2) > 100) {
                                    data.setRelax(100);
                                } else {
                                    data.setRelax(data.getRelax() + 2);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.enter,2), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setRelax(100);
                            Toast.makeText(mCtx, R.string.full_relax, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 14:
                        // 250 coins for 5 relax with the same clamp, so 98 becomes 100.
                        if (data.getRelax() < 100) {
                            if (data.getCoinsValue() >= 250) {
                                data.setCoinsValue(data.getCoinsValue() - 250);
                                if ((data.getRelax()+5) > 100) {
                                    data.setRelax(100);
                                } else {
                                    data.setRelax(data.getRelax() + 5);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.enter,5), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setRelax(100);
                            Toast.makeText(mCtx, R.string.full_relax, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 15:
                        // 1000 coins for 10 relax with the same clamp, so 92 becomes 100.
                        if (data.getRelax() < 100) {
                            if (data.getCoinsValue() >= 1000) {
                                data.setCoinsValue(data.getCoinsValue() - 1000);
                                if ((data.getRelax()+10) > 100) {
                                    data.setRelax(100);
                                } else {
                                    data.setRelax(data.getRelax() + 10);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.enter,10), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setRelax(100);
                            Toast.makeText(mCtx, R.string.full_relax, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 16:
                        // 25000 coins for 100 relax. Any relax from 0 to 99 ends at exactly 100:
                        // through the clamp when relax is above 0, and through the plain addition
                        // when it is 0.
                        if (data.getRelax() < 100) {
                            if (data.getCoinsValue() >= 25000) {
                                data.setCoinsValue(data.getCoinsValue() - 25000);
                                if ((data.getRelax()+100) > 100) {
                                    data.setRelax(100);
                                } else {
                                    data.setRelax(data.getRelax() + 100);
                                }
                                try {
                                    if (mp.isPlaying()) {
                                        mp.stop();
                                        mp.release();
                                        mp = MediaPlayer.create(mCtx, R.raw.buy);
                                    }
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(mCtx, mCtx.getResources().getString(R.string.enter,100), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mCtx, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            data.setRelax(100);
                            Toast.makeText(mCtx, R.string.full_relax, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every branch, whether or not anything was bought, so the row is
                // rebound with fresh counts and prices. That rebind also schedules another ad
                // load.
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row for each list entry, counted from the list as it stands now.
        return itemList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so that every bind reuses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        //views from call view holder


        TextView textViewTitle, textViewShortDesc, textViewPrice, textViewCount;
        ImageView imageView;
        RelativeLayout relative_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewShortDesc = itemView.findViewById(R.id.textViewShortDesc);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewCount = itemView.findViewById(R.id.textViewCount);
            imageView = itemView.findViewById(R.id.imageView);
            relative_layout = itemView.findViewById(R.id.relative_layout);
        }



    }
    /**
     * Requests a rewarded ad whose result arrives later in the callback, so mRewardedAd keeps its
     * previous value until loading ends. The context is cast to Activity here.
     */
    private void loadRewardedAd() {

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load((Activity) mCtx, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adRequest, new RewardedAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load clears any earlier ad, so showRewardedAd then reports
                            // that none is ready.
                            Log.d(TAG, loadAdError.getMessage());
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            // The full-screen callback is attached as soon as the ad loads, before
                            // it can be shown, so the show and dismiss events reach this adapter.
                            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    Log.d(TAG, "Ad was shown.");
                                    mRewardedAd = null;

                                }

                                // The reference is left in place on a show failure, so a later
                                // click can try the same ad again.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d(TAG, "Ad failed to show.");
                                }

                                // Dismissal starts the next load, so a fresh ad can be ready for
                                // the next click without waiting for a bind.
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    loadRewardedAd();
                                    Log.d(TAG, "Ad was dismissed.");
                                }
                            });
                        }
                    });
        }
    /**
     * Shows the ready ad over the Activity. With none loaded, the click only logs and grants
     * nothing.
     */
    private void showRewardedAd() {
            if (mRewardedAd != null) {
                mRewardedAd.show((Activity) mCtx, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("coins", String.valueOf(data.getCoinsValue()));
                            // The reward is 1050 k² coins for k ads watched before this one: the
                            // first ad gives 0, the second gives 1050 and the third gives 4200.
                            // The count is raised after the coins are added, so the next ad pays
                            // for k + 1.
                            long coinsGetShowAds = data.getCoinsValue() + (data.getShowADS() * ((data.getShowADS() * 15) * 70));
                            Log.d("coins2", String.valueOf(coinsGetShowAds));
                            data.setCoinsValue(coinsGetShowAds);
                            data.setShowADS(data.getShowADS() + 1);
                            // Rebinds every row, which refreshes the ad row's reward text and
                            // count and recomputes the staff prices.
                            notifyDataSetChanged();
                        Log.d(TAG, "The user earned the reward.");
                    }
                });
            } else {
                Log.d(TAG, "The rewarded ad wasn't ready yet.");
            }
        }


}

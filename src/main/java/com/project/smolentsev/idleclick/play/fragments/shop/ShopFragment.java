/*
 * Builds the shop screen: a list of purchasable items whose descriptions are computed from the
 * player's current counts in a Data object, plus an adaptive banner ad below it. The Data passed
 * to the constructor is stored in the fragment arguments, and onViewCreated reads it back before
 * anything else uses it. onViewCreated builds the item list, hands the list and the same Data to
 * ItemAdapter, then sets up a hidden banner that its listener shows only once an ad has loaded.
 * The banner request is posted one second later, and the lifecycle callbacks forward resume, pause
 * and destroy to the AdView.
 */
package com.project.smolentsev.idleclick.play.fragments.shop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.Data;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends Fragment {

    private static final String TAG = "banner";
    private Context mCtx;
    private List<Item> itemList;

    private AdView adView;
    public static InterstitialAd mInterstitialAd;
    private static InterstitialAd interstitialAd;
    private FrameLayout adContainerView;

    private long counter;
    private Data data;

    /**
     * Needed for the framework to recreate the fragment; in that case data is restored from the
     * arguments in onViewCreated.
     */
    public ShopFragment() {
    }

    /**
     * Putting Data in the arguments bundle lets it survive recreation through the empty
     * constructor, which is why Data must be Serializable here.
     */
    public ShopFragment(Data data) {
        this.data = data;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the inflated layout gets no parent layout params at this point; the
        // fragment manager attaches it to the container afterwards.
        return inflater.inflate(R.layout.fragment_shop, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Overwrites the field with the copy from the arguments; requireArguments throws
        // IllegalStateException if the fragment was created without arguments. This must come
        // before setItemList, which reads data.
        data = (Data) requireArguments().getSerializable("data");

        /**------------------*
         * Add item in List
         * -----------------**/
        setItemList();

        /**------------------*
         * RecyclerView
         * -----------------**/
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the same Data instance that the descriptions were computed from.
        ItemAdapter adapter = new ItemAdapter(getContext(), itemList, data);


        /**---------------------*
         * Banner
         * --------------------**/
        adContainerView = getView().findViewById(R.id.id_FrameLayout);
        // Kept hidden so an empty container takes no space until onAdLoaded makes it visible.
        adContainerView.setVisibility(View.GONE);
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.banner));
        // Size is fixed here from the current screen width, so it is computed once per view
        // creation.
        adView.setAdSize(adSize());
        adContainerView.addView(adView);

        /*** For hardware acceleration***/
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        recyclerView.setAdapter(adapter);




        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "Loading banner is failed");
                adContainerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Banner is loaded");
                adContainerView.setVisibility(View.VISIBLE);
            }
        });

        // The Handler is built on the calling thread, the main thread here, and the getView check
        // skips loading if the view was destroyed during the one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    loadBanner();
                }
            }
        }, 1000);

    }


    /**----------------------------------*
     * Load adaptive banner
     * ---------------------------------**/
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);
    }

    private AdSize adSize() {
        DisplayMetrics display = getResources().getDisplayMetrics();
        float density = display.density;
        float adWidthPixels = display.widthPixels;
        // Converts pixels to dp and truncates, e.g. 1080 px at density 2.75 gives 392.7, so 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

    }

    /**
     * Rebuilds itemList from scratch on each call, so descriptions reflect the counts in data at
     * that moment.
     */
    void setItemList(){

        /**--------------*
         *  Add Item in List
         * --------------**/

        itemList = new ArrayList<>();
        // Shows the owned count plus 3, e.g. 2 owned gives 5.
        itemList.add(new Item(1, getString(R.string.click), getString(R.string.getclick, (data.getSeriousClickNum() + 3)), 1, 200, R.drawable.serious_finger));
        // Grows with the square of getShowADS, e.g. 3 gives 250*2*3*3 = 4500.
        itemList.add(new Item(2, getString(R.string.show_ads), getString(R.string.watch_ads, (250*2*data.getShowADS()*data.getShowADS())), 0, 0, R.drawable.show_ads));
        itemList.add(new Item(3, getString(R.string.character), getString(R.string.new_сhr), 0, 3500, R.drawable.upgrade_chr));
        itemList.add(new Item(4, getString(R.string.house), getString(R.string.new_house), 0, 20000, R.drawable.upgrade_house));
        // Shows the next count, one above the current one.
        itemList.add(new Item(5, getString(R.string.build), getString(R.string.busin1, data.getGreedyPiggyNum() + 1), 0, 1000, R.drawable.greedy_piggy));
        // Output per level is 10 per owned unit plus 10, e.g. 2 owned gives 30; the next lines
        // follow the same pattern with 50 and 200 per unit.
        itemList.add(new Item(6, getString(R.string.shoping), "Produces " + (data.getLittleTommyNum() * 10 + 10), 0, 5000, R.drawable.little_tommy));
        itemList.add(new Item(7, getString(R.string.startup), "Produces " + (data.getBusinessPackNum() * 50 + 50), 0,20000, R.drawable.business_pack));
        itemList.add(new Item(8, getString(R.string.rocket), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.sly_mario));
        itemList.add(new Item(9, getString(R.string.coffe), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.coffee));
        itemList.add(new Item(10, getString(R.string.pizza), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.pizza));
        itemList.add(new Item(11, getString(R.string.sushi), "Produces ", 0, 50000, R.drawable.sushi));
        itemList.add(new Item(12, getString(R.string.rest), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.rest));
        itemList.add(new Item(13, getString(R.string.game), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.game));
        itemList.add(new Item(14, getString(R.string.sport), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.sport));
        itemList.add(new Item(15, getString(R.string.karaoke), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.karaoke));
        itemList.add(new Item(16, getString(R.string.air), "Produces " + (data.getSlyMarioNum() * 200 + 200), 0, 50000, R.drawable.air));




    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment itself pauses, mirroring onResume where it resumes
        // after super.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the AdView created in onViewCreated.
        adView.destroy();
        super.onDestroy();
    }
}

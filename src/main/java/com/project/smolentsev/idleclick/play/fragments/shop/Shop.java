/*
 * Shows a scrolling list of upgrades, each described with numbers taken from the player's saved
 * game state, below an adaptive banner ad. onCreate reads that state from a JSON file into data,
 * sets up the banner and starts loading it, then builds itemList from data and hands both to an
 * ItemAdapter. The same data object is written back to the same file when back is pressed, just
 * before the activity finishes. Its state is persisted only on that path. The banner's resume,
 * pause and destroy calls follow the activity's own lifecycle.
 */
package com.project.smolentsev.idleclick.play.fragments.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.Data;
import com.project.smolentsev.idleclick.play.PlayActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Shop extends AppCompatActivity {

    private AdView adView;
    private FrameLayout adContainerView;
    public static InterstitialAd mInterstitialAd;
    private static InterstitialAd interstitialAd;
    /**
     * Log tag used by the banner listener's messages.
     */
    private static final String TAG = "banner";
    private List<Item> itemList;
    // JSON
    private String fileName = "data.txt";
    /**
     * Holds the game state shared by this screen. It is set by loadJson, read by setItemList,
     * passed to the adapter and written out by saveJson.
     */
    private Data data;
    private Context mCtx;
    private long i;

///===============================================================\\\

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);


        // json
        loadJson();
        // Banner ads
        adContainerView = findViewById(R.id.id_FrameLayout);
        // Kept hidden until the listener reports a loaded ad, so a failed load leaves no empty
        // space.
        adContainerView.setVisibility(View.GONE);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner));
        adView.setAdSize(adSize());
        adContainerView.addView(adView);
        // The later call decides the layer type, so the banner ends up hardware-layered.
        adView.setLayerType( View.LAYER_TYPE_SOFTWARE , null );
        adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The listener is attached before loadBanner runs, so both callbacks are in place when the
        // request starts.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Banner is loaded");
                adContainerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "Loading banner is failed");
                adContainerView.setVisibility(View.GONE);
            }
        });

        loadBanner();

        // This reads data, so it relies on loadJson having run earlier in onCreate.
        setItemList();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // The adapter gets the same Data instance that saveJson later writes, not a copy made
        // here.
        ItemAdapter itemAdapter = new ItemAdapter(this, itemList, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);

    }
///===============================================================\\\

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the anchored adaptive
     * banner. For example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to
     * 411.
     */
    private AdSize adSize() {

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Builds the shop rows, with ids 1 to 16 in list order. The shown figures come from counters
     * in data. At a click count of 4, row 1 shows 7. Row 2 shows 500 × n², so a show-ads count of
     * 2 gives 2000. Row 6 shows 10 + 10n, so 3 gives 40. Rows 8 to 16 use the SlyMario count,
     * except row 11, which has no number.
     */
    void setItemList() {

        itemList = new ArrayList<>();
        itemList.add(new Item(1, getString(R.string.click), getString(R.string.getclick, data.getSeriousClickNum() + 3L), 1,200, R.drawable.serious_finger));
        itemList.add(new Item(2, getString(R.string.show_ads), getString(R.string.watch_ads, data.getShowADS() * (2L * data.getShowADS() * 250L)), 0, 0, R.drawable.show_ads));
        itemList.add(new Item(3, getString(R.string.character), getString(R.string.new_сhr), 0, 3500, R.drawable.upgrade_chr));
        itemList.add(new Item(4, getString(R.string.house), getString(R.string.new_house), 0, 20000, R.drawable.upgrade_house));
        itemList.add(new Item(5, getString(R.string.build), getString(R.string.busin1, data.getGreedyPiggyNum() + 1L), 0, 1000, R.drawable.greedy_piggy));
        itemList.add(new Item(6, getString(R.string.shoping), "Produces " + (10L + (10L * data.getLittleTommyNum())), 0, 5000, R.drawable.little_tommy));
        itemList.add(new Item(7, getString(R.string.startup), "Produces " + (50L + (50L * data.getBusinessPackNum())), 0, 20000, R.drawable.business_pack));
        itemList.add(new Item(8, getString(R.string.rocket), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.sly_mario));
        itemList.add(new Item(9, getString(R.string.coffe), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.coffee));
        itemList.add(new Item(10, getString(R.string.pizza), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.pizza));
        itemList.add(new Item(11, getString(R.string.sushi), "Produces " , 0, 50000, R.drawable.sushi));
        itemList.add(new Item(12, getString(R.string.rest), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.rest));
        itemList.add(new Item(13, getString(R.string.game), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.game));
        itemList.add(new Item(14, getString(R.string.sport), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.sport));
        itemList.add(new Item(15, getString(R.string.karaoke), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.karaoke));
        itemList.add(new Item(16, getString(R.string.air), "Produces " + (200L + (200L * data.getSlyMarioNum())), 0, 50000, R.drawable.air));

    }




 ///=================================================\\\
    public void loadJson(){
    // Must point at the same file that saveJson builds, or saved progress would not be read back.
    File file = new File(getApplicationContext().getDir("",MODE_PRIVATE), fileName);
    InputStreamReader inputStreamReader;
    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
    InputStream is = null;

        try {
        // Created before the file is opened, so a missing file leaves a default Data in place
        // instead of null.
        data = new Data();
            is = new FileInputStream(file);

        // Both branches decode UTF-8. The StandardCharsets constant is used only from KitKat, the
        // API level it needs, and older devices name the charset by string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            inputStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8);
        } else {
            inputStreamReader = new InputStreamReader(is, "UTF-8");
        }

        // Replaces the default object with the parsed state, which must match the JSON shape
        // saveJson writes.
        this.data = gson.fromJson(inputStreamReader,Data.class);
        inputStreamReader.close();
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        // Closes the raw stream even when parsing throws before the reader is closed.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
    ///===========================\\\



    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner's refresh along with the activity.
        adView.resume();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed(){
        // saveJson runs synchronously inside this handler, so the file is written before finish()
        // is called.
        startActivity(new Intent(this, PlayActivity.class));
        saveJson();
        finish();

    }



    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

  ///===========================\\\

    private void saveJson() {
    OutputStream os = null;
    BufferedWriter streamWriter;
    File settingsFile = new File(getApplicationContext().getDir("",MODE_PRIVATE), fileName);
    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();

         try{
             // Opening a FileOutputStream truncates any earlier contents of the file.
             os = new FileOutputStream(settingsFile);
             if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                 streamWriter = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
             } else {
                 streamWriter = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
             }
             gson.toJson(data, Data.class, streamWriter);
         // Closing the buffered writer flushes the JSON. Without it the text could stay in the
         // buffer and never reach the file.
         streamWriter.close();
     } catch (FileNotFoundException e) {
           e.printStackTrace();
     } catch (IOException e) {
          e.printStackTrace();
     } finally {
         // The stream is still flushed and closed in the finally block when writing throws before
         // the writer is closed.
         if (os != null) {
     try {
            os.flush();
            os.close();
         } catch (IOException e) {
            e.printStackTrace();
              }
          }
        }
    }

}

/*
 * Runs the main play screen of an idle clicker game, keeping one Data object as the live game
 * state that taps, phone shakes, a background income thread and offline catch-up all change.
 * onCreate loads the state from a JSON file, wires the buttons and shake listener, and starts a
 * 100 ms UI refresher. onStart credits income for the time away, applies hunger and relax decay,
 * saves, and starts the income thread. onStop records the time in seconds, stops the thread and
 * saves, so the next onStart can measure the gap. The loaded Data must exist before any view or
 * handler reads it.
 */
package com.project.smolentsev.idleclick.play;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.smolentsev.idleclick.MainActivity;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.fragments.play.PlayFragment;
import com.project.smolentsev.idleclick.play.fragments.shop.Item;
import com.project.smolentsev.idleclick.play.fragments.shop.Shop;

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
import java.util.Date;
import java.util.List;

public class PlayActivity extends AppCompatActivity {

    private ImageButton coin_button;
    private ImageButton shop_button;
    private TextView coinsText;
    /**
     * Wall-clock time in milliseconds of the last shake that paid out, used to space shake rewards
     * at least 500 ms apart.
     */
    private long lastUpdate;
    private TextView TextHunger;
    private TextView TextRelax;
    private ImageView ch1;
    private ImageView house1;
    private ImageView bg;
    /**
     * Loop flag for the income thread; it is static, so it is shared by every instance of this
     * activity, and onStop clears it to end the loop.
     */
    private static boolean flagThread;
    /**
     * Identity of the current income thread; the loop exits once this no longer points at it, so
     * setting it to null or starting a new thread retires the old one. It is volatile so the
     * worker sees the change.
     */
    private volatile Thread incomeThread;
    private SensorEventListener sensorListener;
    private Animation coin_animation;
    /**
     * Scratch total used by onStart while it adds each worker type's offline earnings in turn.
     */
    long setCoins;

    Dialog dialog;

    private List<Item> itemList;

    MediaPlayer mp;

    private String Timer;
    CountDownTimer cTimer = null;

    private InterstitialAd mInterstitialAd;
    private Data data;

    /**
     * Save file name, resolved inside the app's private directory by both saveJson and loadJson.
     */
    private String fileName = "data.txt";

    Context mctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Re-arm the income loop flag, which a previous onStop may have cleared.
        flagThread = true;

        // Must run before loadJson; on a fresh install it opens the first tutorial dialog, and in
        // every case it records the current version code.
        checkFirstRun(); //Проверка на первый запуск
        // Fills data from the save file; every later step in onCreate and each handler reads it,
        // so it must come before them.
        loadJson();


        Log.d("RelaxonCreate", String.valueOf(data.getRelax())); //Онсоздании

        final Bundle bundle = new Bundle();
        bundle.putString("edttext", "From Activity");
        // set Fragmentclass Arguments
        PlayFragment playFragment = new PlayFragment(data);
        playFragment.setArguments(bundle);

        ImageButton imageButtonOffice = findViewById(R.id.btn_office);
        imageButtonOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes a zero timestamp and saves before moving to the office screen.
                data.setDate(0L);
                saveJson();
                startActivity(new Intent(PlayActivity.this, office.class));

                Log.d("RelaxPlayyOfice", String.valueOf(data.getRelax()));
            }
        });


        ImageButton imageButtonShop = findViewById(R.id.btn_shop);
        imageButtonShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same zero timestamp and save as the office button, then the shop screen opens.
                data.setDate(0L);
                saveJson();
                startActivity(new Intent(PlayActivity.this, Shop.class));
                Log.d("RelaxPlayyOfice", String.valueOf(data.getRelax()));
            }
        });


        initCoinClickButtonAction();
        initCoinValueText();



        // The rotation animation is played on the coin button by addCoins, for taps and shakes
        // alike.
        coin_animation = AnimationUtils.loadAnimation(getApplication(), R.anim.rotation_animation);
        coinsText = findViewById(R.id.coins_number_textView);
        TextHunger= findViewById(R.id.hung);
        TextRelax=findViewById(R.id.relax);

        mp = MediaPlayer.create(getApplicationContext(),R.raw.tap);

        bg = findViewById(R.id.bg);
        ch1 = findViewById(R.id.chr_1);
        house1 = findViewById(R.id.house);

        // Show the loaded values once right away; coinsRefresher keeps them current afterwards.
        TextHunger.setText(String.valueOf(data.getHunger()));
        TextRelax.setText(String.valueOf(data.getRelax()));

        // встряска
        sensorListener = new SensorEventListener() {
            // Pays one tap reward when the phone is shaken hard enough, no more than once every
            // 500 ms.
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                long curTime = System.currentTimeMillis();

                // Squared acceleration magnitude as a multiple of gravity squared, which avoids a
                // square root; a phone at rest reads about 1.
                float accelerationSquared = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // A value of 2 means the total acceleration reaches about 1.41 times gravity, e.g.
                // x=12, y=6, z=2 gives 184/96.2, about 1.91, which does not count.
                if ((accelerationSquared >= 2)) {
                    // Shakes inside the 500 ms window are dropped without moving lastUpdate, so a
                    // continuous shake pays about twice a second.
                    if (curTime - lastUpdate < 500) {
                        return;
                    }

                    lastUpdate = curTime;
                    addCoins();
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        };

        // SensorManager s initialize.
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);

        //Register event to sensor
        sm.registerListener(sensorListener,
                sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        //The time of the present time is substituted.
        lastUpdate = System.currentTimeMillis();

        //ДОбавляем соостветствующие багкграунды для города и персонажа.
        switch ((int)data.getCharacter()){
            // Character index 0 to 15 picks drawables chr_1 to chr_16; any other value leaves the
            // image set by the layout.
            case 0:
                ch1.setImageResource(R.drawable.chr_1);
                break;
            case 1:
                ch1.setImageResource(R.drawable.chr_2);
                break;
            case 2:
                ch1.setImageResource(R.drawable.chr_3);
                break;
            case 3:
                ch1.setImageResource(R.drawable.chr_4);
                break;
            case 4:
                ch1.setImageResource(R.drawable.chr_5);
                break;
            case 5:
                ch1.setImageResource(R.drawable.chr_6);
                break;
            case 6:
                ch1.setImageResource(R.drawable.chr_7);
                break;
            case 7:
                ch1.setImageResource(R.drawable.chr_8);
                break;
            case 8:
                ch1.setImageResource(R.drawable.chr_9);
                break;
            case 9:
                ch1.setImageResource(R.drawable.chr_10);
                break;
            case 10:
                ch1.setImageResource(R.drawable.chr_11);
                break;
            case 11:
                ch1.setImageResource(R.drawable.chr_12);
                break;
            case 12:
                ch1.setImageResource(R.drawable.chr_13);
                break;
            case 13:
                ch1.setImageResource(R.drawable.chr_14);
                break;
            case 14:
                ch1.setImageResource(R.drawable.chr_15);
                break;
            case 15:
                ch1.setImageResource(R.drawable.chr_16);
                break;
        }

            switch ((int)data.getHouse()){
                // House index 0 to 17 picks drawables h1 to h18; any other value leaves the
                // layout's image.
                case 0:
                    house1.setImageResource(R.drawable.h1);
                    break;
                case 1:
                    house1.setImageResource(R.drawable.h2);
                    break;
                case 2:
                    house1.setImageResource(R.drawable.h3);
                    break;
                case 3:
                    house1.setImageResource(R.drawable.h4);
                    break;
                case 4:
                    house1.setImageResource(R.drawable.h5);
                    break;
                case 5:
                    house1.setImageResource(R.drawable.h6);
                    break;
                case 6:
                    house1.setImageResource(R.drawable.h7);
                    break;
                case 7:
                    house1.setImageResource(R.drawable.h8);
                    break;
                case 8:
                    house1.setImageResource(R.drawable.h9);
                    break;
                case 9:
                    house1.setImageResource(R.drawable.h10);
                    break;
                case 10:
                    house1.setImageResource(R.drawable.h11);
                    break;
                case 11:
                    house1.setImageResource(R.drawable.h12);
                    break;
                case 12:
                    house1.setImageResource(R.drawable.h13);
                    break;
                case 13:
                    house1.setImageResource(R.drawable.h14);
                    break;
                case 14:
                    house1.setImageResource(R.drawable.h15);
                    break;
                case 15:
                    house1.setImageResource(R.drawable.h16);
                    break;
                case 16:
                    house1.setImageResource(R.drawable.h17);
                    break;
                case 17:
                    house1.setImageResource(R.drawable.h18);
                    break;
            }

        // Starts the periodic refresh of the coin, hunger and relax texts.
        coinsRefresher();

    }

    /**
     * Starts a worker that adds passive income once a second while the balance is below the cap.
     */
    private void startIncomeThread() {

        final Runnable r = new Runnable() {
            // The method is synchronized on the Runnable so that wait(1000) below holds its
            // monitor; the wait serves as the one-second tick.
            synchronized public void run() {

                // Both checks must pass: the shared flag, and this thread still being the one
                // stored in incomeThread.
                while (flagThread && incomeThread == Thread.currentThread()) {
                    long coins = data.getCoinsValue();
                        if (coins <(data.getMaxCoinsValue())) {

                            // Relax 2 to 49 pays the lower rates. Relax 0, 1 or 50 and above falls
                            // to the else branch with the higher rates.
                            if (data.getRelax() < 50 && data.getRelax() > 1) {

                                // Lower rates per item per second: piggy 1, Tommy 5, business pack
                                // 25, Mario 80. For example 2 piggies and 1 Tommy give 2 + 5 = 7
                                // coins.
                                data.setCoinsValue(coins + data.getGreedyPiggyNum() + data.getLittleTommyNum() * 5 + data.getBusinessPackNum() * 25 + data.getSlyMarioNum() * 80);

                            } else {

                                // Higher rates: piggy 1, Tommy 10, business pack 50, Mario 200.
                                // For example 3 Tommies and 1 Mario give 30 + 200 = 230 coins.
                                data.setCoinsValue(coins + data.getGreedyPiggyNum() + data.getLittleTommyNum() * 10 + data.getBusinessPackNum() * 50 + data.getSlyMarioNum() * 200);
                            }
                            if (data.getRelax() == 0) {

                                // With relax at 0 the balance is put back to the value read at the
                                // top of this pass, so that tick earns nothing.
                                data.setCoinsValue(coins);
                            }

                            try {
                                wait(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else{
                            //Если больше то уатсанавливаем максимальное значение монет
                            data.setCoinsValue(data.getMaxCoinsValue());
                        }

                }

            }
        };

        // запуск потока
        incomeThread = new Thread(r);
        // The worker reads and writes the same Data object that the UI thread uses for taps and
        // shakes.
        incomeThread.start();
    }



    @Override
    public void onStop() {
        super.onStop();

        //Для проверки заносим в логи
        long now = new Date().getTime()/1000;
        // Stored in seconds, matching the division by 1000 in onStart, where the gap since this
        // moment is measured.
        data.setDate(now);
        Log.d("ACTIVITY_STATE2", String.valueOf(now));
        // Stops the worker: the loop sees the cleared flag or the null thread on its next check.
        flagThread = false;
        incomeThread = null;

        // Saved after the timestamp, so the file holds the moment the player left.
        saveJson();
        Log.d("RelaxSTOPPlayActivity", String.valueOf(data.getRelax()));
    }

    @Override
    public void onDestroy() {
        // The shake listener stays registered through stop and start, and only onDestroy removes
        // it.
        super.onDestroy();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
    }

    @Override
    public void onStart(){
        super.onStart();

        // Offline catch-up: seconds since the saved timestamp, where a stored 0 means nothing has
        // elapsed.
        long seconds;
        long now;
        long hour;

        now = new Date().getTime() / 1000;
        if (data.getDate() == 0) {
            seconds = 0;
        } else {
            seconds = now - data.getDate();
        }
        // Whole hours only, so 7199 seconds gives 1 hour. For 7200 seconds, hour = 2, hunger drops
        // by 4 and relax by 8.
        hour = seconds / 3600;
        Log.d("Hour", String.valueOf(hour));
        if(hour != 0) {
            data.setHunger(data.getHunger() - hour * 2);
        }
        if(hour == 0){
            data.setRelax(data.getRelax());
        }
        else {
            data.setRelax(data.getRelax() - hour * 4);
        }
        // Relax and hunger are clamped at 0; hunger reaching 0 opens the dialog that resets
        // progress.
        if(data.getRelax() <= 0 ){
            data.setRelax(0);
        }
        if(data.getHunger() <= 0){
            data.setHunger(0);
            openCancelDialog();
        }

        Log.d("SUM", String.valueOf(now));
        Log.d("GetCoins", String.valueOf(data.getCoinsValue()));
        Log.d("Seconds After", String.valueOf(seconds));

        // Offline earnings use the same two rate tiers as the income thread, multiplied by the
        // seconds away. For example relax 80, 3 Tommies and 600 seconds add 3*10*600 = 18000
        // coins. The offline sum is not limited by the max coin value.
        if (data.getRelax() < 50 && data.getRelax() > 1){
            if(data.getGreedyPiggyNum() >= 1) {
                setCoins = data.getCoinsValue();
                setCoins += (data.getGreedyPiggyNum())*seconds;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if(data.getLittleTommyNum() >= 1){
                setCoins = data.getCoinsValue();
                setCoins += (data.getLittleTommyNum()*5)*seconds;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if(data.getBusinessPackNum() >= 1){
                setCoins = data.getCoinsValue();
                setCoins += (data.getBusinessPackNum())*seconds*25;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if(data.getSlyMarioNum() >= 1){
                setCoins = data.getCoinsValue();
                setCoins += (data.getSlyMarioNum()*80)*seconds;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
        } else{
            if(data.getGreedyPiggyNum() >= 1) {
                setCoins = data.getCoinsValue();
                setCoins += (data.getGreedyPiggyNum())*seconds;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if(data.getLittleTommyNum() >= 1){
                setCoins = data.getCoinsValue();
                setCoins += (data.getLittleTommyNum() *10)*seconds;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if(data.getBusinessPackNum() >= 1){
                setCoins = data.getCoinsValue();
                setCoins += (data.getBusinessPackNum())*seconds*50;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if(data.getSlyMarioNum() >= 1){
                setCoins = data.getCoinsValue();
                setCoins += (data.getSlyMarioNum()*200)*seconds;
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
        }
// условие для занятой работы
        if (data.getRelax()== 0) {
            if (data.getGreedyPiggyNum() >= 1) {
                setCoins = data.getCoinsValue();
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if (data.getLittleTommyNum() >= 1) {
                setCoins = data.getCoinsValue();
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if (data.getBusinessPackNum() >= 1) {
                setCoins = data.getCoinsValue();
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
            if (data.getSlyMarioNum() >= 1) {
                setCoins = data.getCoinsValue();
                Log.d("SetCoins", String.valueOf(setCoins));
                data.setCoinsValue(setCoins);
            }
        }
        // Saves the caught-up state before the income thread starts changing it again.
        saveJson();
        Log.d("RelaxStartPlayActivity", String.valueOf(data.getRelax())); // При старте
        flagThread = true;
        // Starts after the flag is set; the new thread replaces incomeThread, so any earlier
        // worker that is still running exits its loop.
        startIncomeThread();
    }

    @Override
    public void onBackPressed() {
        // Goes to the main screen as a new activity start and does not finish this one.
        Intent startMain = new Intent( PlayActivity.this, MainActivity.class);
        startActivity(startMain);
    }

    private void coinsRefresher(){
        // The Handler is created on the UI thread, so each run can update the views directly.
        final Handler h = new Handler();
        //Каждые 100 мс проверяем значение coins
        h.post(new Runnable() {
                   @Override
                   public void run() {
                       long coins = data.getCoinsValue();

                       TextHunger.setText(String.valueOf(data.getHunger()));
                       TextRelax.setText(String.valueOf(data.getRelax()));

                        // Below the cap the formatted coin count is shown; at or above it the rich
                        // message is shown instead.
                        if(coins < (data.getMaxCoinsValue())) {
                           coinsText.setText(coinsText.getContext().getResources()
                                   .getString(R.string.coins, coins));
                       }else{
                           coinsText.setText(coinsText.getContext().getResources()
                                   .getString(R.string.rich));
                       }

                       // Repost every 100 ms until the activity is destroyed; there is no other
                       // stop condition.
                       if (!isDestroyed()) {
                           h.postDelayed(this, 100);
                       }
                   }
               }
        );
    }


    /**
     * Writes the whole Data object as pretty-printed UTF-8 JSON, replacing data.txt in the app's
     * private directory. Errors are only printed, so a failed save leaves the file as the stream
     * left it.
     */
    private void saveJson(){
        File file = new File(getApplicationContext().getDir("", Context.MODE_PRIVATE), fileName);
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.enableComplexMapKeySerialization();
        gsonb.setPrettyPrinting();
        Gson gson = gsonb.create();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            BufferedWriter writer;
            // StandardCharsets exists from API level 19; older devices name the charset as a
            // string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            } else {
                writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            }
            gson.toJson(data, Data.class, writer);
            // Closing the writer also flushes the buffered JSON to the file stream.
            writer.close();
        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Resets every stored field to starting values: 100 hunger and relax, click level 1, no
     * workers, no coins, and a cap of 1000000000. It changes memory only; saving happens in a
     * later saveJson.
     */
    void del_progress(){
        data.setDate(0L);
        data.setBuildOffice(0L);
        data.setRelax(100L);
        data.setHunger(100L);
        data.setShowADS(1L);

        data.setCoinsValue(0L);
        data.setCharacter(0L);
        data.setHouse(0L);

        data.setSeriousClickNum(1L);
        data.setGreedyPiggyNum(0L);
        data.setLittleTommyNum(0L);
        data.setBusinessPackNum(0L);
        data.setSlyMarioNum(0L);

        data.setMaxCoinsValue(1000000000);
    }

    /**
     * Game-over dialog shown when hunger hits 0. It cannot be dismissed by back or an outside tap,
     * so its button is the only way out.
     */
    private void openCancelDialog() {


        dialog = new Dialog(this);

        dialog.setContentView(R.layout.cancel_dialog);
        dialog.setCancelable(false);

        // The transparent window background is set only from API level 21 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageButton imageButtonCancel = dialog.findViewById(R.id.btn_cancel);

        imageButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // The button finishes this screen, opens the main screen and resets progress.
                finish();
                startActivity(intent);
                del_progress();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * First page of the tutorial; its button dismisses it and opens the second page. Both pages
     * reuse the dialog field and the btn_cancel id.
     */
    private void openTutorial1() {

        dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_tutorial_1);
        dialog.setCancelable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageButton imageButtonTutor = dialog.findViewById(R.id.btn_cancel);

        imageButtonTutor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openTutorial2();
            }
        });
        dialog.show();
    }

    private void openTutorial2() {

        dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_tutorial_2);
        dialog.setCancelable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageButton imageButtonTutor = dialog.findViewById(R.id.btn_cancel);

        imageButtonTutor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Replaces data with the saved JSON. It starts from a new Data so that a missing file, caught
     * as FileNotFoundException, leaves default values in place.
     */
    public void loadJson(){
        data = new Data();
        File file = new File(getApplicationContext().getDir("", Context.MODE_PRIVATE), fileName);
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.enableComplexMapKeySerialization();
        gsonb.setPrettyPrinting();
        Gson gson = gsonb.create();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            InputStreamReader reader;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            } else {
                reader = new InputStreamReader(inputStream, "UTF-8");
            }
            // Gson builds a fresh Data from the JSON, so fields missing from the file keep
            // whatever Data's constructor sets.
            data = gson.fromJson(reader, Data.class);
            reader.close();
        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Requests an interstitial ad and stores it in mInterstitialAd once it loads, or null on
     * failure, so showInterstitial can check it.
     */
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();//Создание запроса
        //Сам запрос
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Compares a fixed version code with the one saved in shared preferences. Only a missing value
     * (-1) opens the tutorial; a different saved code just gets overwritten, and an equal one
     * returns early.
     */
    private void checkFirstRun() {

        final String PREFS_NAME = "MyPrefsFile";
        final String PREF_VERSION_CODE_KEY = "version_code";
        final int DOESNT_EXIST = -1;

        // Get current version code
        int currentVersionCode = 16;

        // Get saved version code
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int savedVersionCode = prefs.getInt(PREF_VERSION_CODE_KEY, DOESNT_EXIST);

        // Check for first run or upgrade
        if (currentVersionCode == savedVersionCode) {

            // This is just a normal run
            return;

        } else if (savedVersionCode == DOESNT_EXIST) {
            //Tutorial
            openTutorial1();
            // This is a new install (or the user cleared the shared preferences)

        }

        // Update the shared preferences with the current version code
        prefs.edit().putInt(PREF_VERSION_CODE_KEY, currentVersionCode).apply();
    }

    /**
     * Shows the ad only if loadAd's callback has stored one; otherwise it just logs.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Taps go through addCoins, the same reward path as shakes.
     */
    public void initCoinClickButtonAction() {

        coin_button = findViewById(R.id.coin_click_button);
        coin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCoins();
            }
        });
    }

    private void initCoinValueText() {

        // Looks up the view locally because the coinsText field is assigned later in onCreate.
        TextView coinsText = findViewById(R.id.coins_number_textView);
        coinsText.setText(coinsText.getContext().getResources()
                .getString(R.string.coins, data.getCoinsValue()));
    }

    /**
     * Pays one tap reward from the click level n: n = 1 pays 2, n above 100 pays n*30 + 1, and
     * other values pay n*5 + 1. For example n = 10 pays 51, n = 101 pays 3031, and n = 0 pays 1.
     * The cap is not checked here.
     */
    void addCoins() {
        // The coin button spins on every reward, including shake rewards.
        coin_button.startAnimation(coin_animation);
        if (data.getSeriousClickNum() == 1) {
            data.setCoinsValue(data.getCoinsValue() + (data.getSeriousClickNum()+1));
        } else if (data.getSeriousClickNum() > 100) {
            data.setCoinsValue(data.getCoinsValue() + (data.getSeriousClickNum() * 30+1));
        } else {
            data.setCoinsValue(data.getCoinsValue() + (data.getSeriousClickNum() * 5+1));
        }
    }
}

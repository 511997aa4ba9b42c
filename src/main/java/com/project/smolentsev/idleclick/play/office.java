/*
 * Office-building screen: it loads the saved game Data from a JSON file, shows the current office
 * level and the cost of the next one, and lets the player buy levels with coins. Every change is
 * kept only in the data field in memory and is written back to the file when Back is pressed, so
 * leaving the screen any other way does not save the purchases.
 */
package com.project.smolentsev.idleclick.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.smolentsev.idleclick.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class office extends AppCompatActivity {

    private String fileName = "data.txt";
    private Data data;
    private TextView textLevel;
    private TextView textPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office);

        // This has to run before showOffice, which reads data to fill the two texts.
        loadJson();

        textLevel = findViewById(R.id.office_level);
        textPrice = findViewById(R.id.office_price);
        showOffice();

        Button buttonBuild = findViewById(R.id.btn_build);
        buttonBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is read before the purchase, so the level number is still the old one;
                // at level 3 this gives 10000 << 3 = 80000.
                long price = price();
                // The comparison includes equality, so having exactly the price buys the level and
                // leaves 0 coins.
                if (data.getCoinsValue() >= price) {
                    data.setCoinsValue(data.getCoinsValue() - price);
                    data.setBuildOffice(data.getBuildOffice() + 1);
                    // Both texts are redrawn, because raising the level also doubles the price
                    // shown for the next one.
                    showOffice();
                    Toast.makeText(getApplicationContext(), R.string.office_built, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.not_enough_money, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Level L+1 costs 10000 * 2^L coins
    private long price() {
        return 10000L << data.getBuildOffice();
    }

    private void showOffice() {
        textLevel.setText(getString(R.string.office_level, data.getBuildOffice()));
        textPrice.setText(getString(R.string.office_price, price()));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PlayActivity.class));
        // The save runs synchronously inside this handler, so the file is written before the
        // started activity is created on the main thread.
        saveJson();
        finish();
    }

    /**-----------------------*
     * Load and save data
     **-----------------------*/
    private File file() {
        // Load and save both build the same path, inside an app-private directory from getDir.
        return new File(getApplicationContext().getDir("", MODE_PRIVATE), fileName);
    }

    private Gson gson() {
        // A new configured Gson is built on each call, and it writes indented JSON.
        return new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
    }

    private void loadJson() {
        // If opening or reading the file throws an IOException, this fresh default Data is the one
        // kept.
        data = new Data();
        try (Reader reader = new InputStreamReader(new FileInputStream(file()), StandardCharsets.UTF_8)) {
            data = gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveJson() {
        // FileOutputStream truncates the file, so each save replaces the whole previous content.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file()), StandardCharsets.UTF_8)) {
            gson().toJson(data, Data.class, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

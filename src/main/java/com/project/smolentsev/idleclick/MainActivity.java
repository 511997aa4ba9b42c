/*
 * Start screen of the app: its two buttons open other screens through explicit Intents, one
 * leading to PlayActivity to play and the other to DeleteProgress for settings.
 */
package com.project.smolentsev.idleclick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.project.smolentsev.idleclick.play.PlayActivity;
import com.project.smolentsev.idleclick.settings.DeleteProgress;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, because the findViewById calls below look up the
        // two buttons inside it.
        setContentView(R.layout.activity_main);

        Button buttonPlay = findViewById(R.id.btn_play);
        Button buttonSettings = findViewById(R.id.btn_settings);

        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so Back from the started screen returns to
                // this menu.
                startActivity(new Intent(MainActivity.this, PlayActivity.class));
            }
        });

        buttonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DeleteProgress.class));
            }
        });
    }
}

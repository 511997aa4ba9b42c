/*
 * A settings screen with two buttons: one resets saved progress by writing a freshly constructed
 * Data as pretty-printed JSON over data.txt in an app-private directory, the other opens a web
 * page in whatever app handles ACTION_VIEW. A toast confirms the reset only when save returns
 * true. Selecting any options menu item starts MainActivity.
 */
package com.project.smolentsev.idleclick.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.smolentsev.idleclick.MainActivity;
import com.project.smolentsev.idleclick.R;
import com.project.smolentsev.idleclick.play.Data;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class DeleteProgress extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_progress);

        Button buttonDelete = findViewById(R.id.del_progress);
        Button buttonUrl = findViewById(R.id.url);


        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure save has already printed the stack trace, and no message is shown.
                if (save()) {
                    Toast.makeText(getApplicationContext(), R.string.successfully_deleted,Toast.LENGTH_SHORT).show();
                }
            }
        });


        buttonUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://appmaker.example/page/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Handles every menu item the same way and always reports it as consumed.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        return true;
    }



    /**-----------------------*
     * Save data
     **-----------------------*/
    boolean save() {
        // FileOutputStream truncates an existing file, so the previous progress is replaced, not
        // appended to.
        File file = new File(getApplicationContext().getDir("", Context.MODE_PRIVATE), "data.txt");

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setPrettyPrinting()
                .create();

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);

            BufferedWriter bw = null;
            // StandardCharsets exists from API 19; older devices fall back to the charset name,
            // whose possible UnsupportedEncodingException is an IOException caught below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                bw = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            }
            // A new Data holds its default field values, so this JSON is the reset state.
            gson.toJson(new Data(), Data.class, bw);


            // Closing the buffered writer flushes it, so the JSON is in the file before true is
            // returned.
            bw.close();
            return true;


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the raw stream on paths where the writer was never closed, such as a write
            // failure; any error here is only printed.
            if (outputStream != null) try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}

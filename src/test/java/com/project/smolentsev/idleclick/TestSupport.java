package com.project.smolentsev.idleclick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.project.smolentsev.idleclick.play.Data;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The game's data.txt, as the screens load and save it, and what the tests look at. */
public final class TestSupport {

    private static File file() {
        // Same directory and file name as the game's own data.txt; any other would be a file the
        // screens never read.
        return new File(RuntimeEnvironment.getApplication().getDir("", Context.MODE_PRIVATE), "data.txt");
    }

    public static void write(Data data) throws IOException {
        try (Writer writer = new FileWriter(file(), StandardCharsets.UTF_8)) {
            // Plain Gson, so the JSON keys are Data's field names.
            new Gson().toJson(data, writer);
        }
    }

    public static Data read() throws IOException {
        try (Reader reader = new FileReader(file(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Data.class);
        }
    }

    /** The class name of the activity that {@code activity} started last. */
    public static String started(Activity activity) {
        // Consumes the recorded intent; a second call gives the next one, or null, which throws
        // here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shop's row at {@code position}, with the list laid out tall enough to hold every row. */
    public static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Laid out by hand at 1080 by 20000 pixels so every row is bound; a row never laid out has
        // no view holder and the call below gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void idle(long millis) {
        // Runs main-looper tasks due within millis of simulated time without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

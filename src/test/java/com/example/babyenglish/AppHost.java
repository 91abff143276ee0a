/*
 * Base class for Robolectric tests. Before each test it makes sure the local content server is
 * running and points RequestManager at it through the content.server property. It also registers
 * every .wav file under stubs/content/files with ShadowMediaPlayer at its real length, so
 * MediaHelper can prepare those urls. The static helpers start activities, follow started intents,
 * click views and poll the main looper while worker threads answer.
 */
package com.example.babyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import contentserver.ContentServer;

/**
 * The host's part, for the tests and the start: the content stand-in on loopback, the setting
 * that points the app at it, and its audio registered with Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * Static, so the server started by the first test keeps serving every later test in the same
     * JVM.
     */
    private static HttpServer server;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back on the next line.
            server = ContentServer.start(0);
        }
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        // Set before each test starts its activities, since getServer reads it on every request.
        System.setProperty("content.server", base);
        for (File file : new File("stubs/content/files").listFiles((dir, name) -> name.endsWith(".wav"))) {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            // Frame count divided by frames per second gives seconds; e.g. 44100 frames at 22050
            // per second give 2000 ms.
            int millis = (int) (1000 * format.getFrameLength() / format.getFormat().getFrameRate());
            // The data source must equal the url the app will play, the base plus files/ plus the
            // file name; the second MediaInfo value 0 is the preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/" + file.getName()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
    }

    /** Runs the main looper until the condition holds, as the worker threads answer. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the assertion below fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs callbacks posted to the main looper, such as RequestManager's success handler.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that from asked for last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the last started activity is not of the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs anything the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickDialog(int id) {
        // Does not idle the looper; callers idle or call waitFor when the click posts work.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static int visibility(Activity activity) {
        // Usable only with layouts that contain tv_empty.
        return activity.findViewById(R.id.tv_empty).getVisibility();
    }
}

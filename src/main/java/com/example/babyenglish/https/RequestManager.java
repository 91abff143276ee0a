/*
 * Each request appends a path and query to the server base and fetches it with HttpURLConnection
 * on a new thread. The body is parsed with Gson into the given class, and the result goes back
 * through a main-looper Handler. The three request methods differ only in path, target class and
 * listener, while loadImage follows the same thread-and-post pattern for bitmaps.
 */
package com.example.babyenglish.https;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.example.babyenglish.entity.EnglishList;
import com.example.babyenglish.entity.ErgeEnglishList;
import com.example.babyenglish.entity.WordList;
import com.example.babyenglish.listener.OnEnglishListener;
import com.example.babyenglish.listener.OnErGeEnglishListener;
import com.example.babyenglish.listener.OnWordlishListener;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * GETs the content server's JSON on a worker thread and calls back on the main thread. The
 * setting "content.server" gives the server's address.
 */
public class RequestManager {

    public static String getServer() {
        // Read on every call, so setting the property, as AppHost does, affects the next request;
        // with no property set it falls back to localhost port 8090.
        return System.getProperty("content.server", "http://localhost:8090/");
    }

    /**
     * e.g. page 1, type 4 fetches the base plus english?page=1&type=4; the base must end with "/"
     * because paths are appended directly.
     */
    public void requestEnglishList(int page, int type, OnEnglishListener listener) {
        get("english?page=" + page + "&type=" + type, EnglishList.class,
                listener::onEnglishSuccess, listener::onEnglishFail);
    }

    public void requestErGeList(int page, int cid, int type, OnErGeEnglishListener listener) {
        get("erge?page=" + page + "&cid=" + cid + "&type=" + type, ErgeEnglishList.class,
                listener::onEnglishSuccess, listener::onEnglishFail);
    }

    public void requestVideoList(int rid, int type, OnWordlishListener listener) {
        get("video?rid=" + rid + "&type=" + type, WordList.class,
                listener::onEnglishSuccess, listener::onEnglishFail);
    }

    /**
     * Exactly one of success or fail is posted per call, and both run on the main looper.
     */
    private <T> void get(String path, Class<T> type, Consumer<T> success, BiConsumer<Integer, String> fail) {
        // Bound to the main looper rather than the caller's, so callbacks reach the UI thread
        // whichever thread calls get.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(getServer() + path).openConnection();
                int code = connection.getResponseCode();
                // Any status other than 200 fails with that code and its reason phrase, e.g. 404
                // with "Not Found", and the body is not read.
                if (code != HttpURLConnection.HTTP_OK) {
                    String msg = connection.getResponseMessage();
                    handler.post(() -> fail.accept(code, msg));
                    return;
                }
                // Gson maps JSON keys onto the class's field names; a body of JSON null yields a
                // null bean that is passed to success.
                T bean = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), type);
                handler.post(() -> success.accept(bean));
            } catch (Exception e) {
                // An exception from connecting, reading or parsing is reported as code -1 with its
                // message, which may be null.
                handler.post(() -> fail.accept(-1, e.getMessage()));
            }
        }).start();
    }

    /**
     * Shows the image at url in view once it is fetched.
     */
    public static void loadImage(ImageView view, String url) {
        // Bound to the main looper, because only that thread may touch the view.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it cannot decode, and the view then receives
                // a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                handler.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                // Failures are only logged, and the view keeps whatever it showed.
                e.printStackTrace();
            }
        }).start();
    }
}

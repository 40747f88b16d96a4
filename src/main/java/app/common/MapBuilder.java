/*
 * Stateless static helpers. enqueue is the send step of AdLogger's reports: it starts the Retrofit
 * call asynchronously and only logs the URL with the status code or the failure. Callers therefore
 * never learn the outcome.
 */
package app.common;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.data.Logger2;
import app.home.news.NewsFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Small helpers the pages share: request parameter maps, string builders, item inflation,
 * fire-and-forget report calls, file checks and error logging.
 */
public final class MapBuilder {

    /** A parameter map holding one pair. */
    public static <V> HashMap<String, V> mapOf(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A parameter map holding two pairs. */
    public static <V> HashMap<String, V> mapOf(String key1, V value1, String key2, V value2) {
        // Builds on the one-pair form, so the map stays mutable; if key2 equals key1, value2
        // replaces value1.
        HashMap<String, V> map = mapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Adds a news channel (its name and channel id) of the fragment to the list. */
    public static void addChannel(NewsFragment fragment, String name, int channelId, List<NewsFragment.Channel> channels) {
        // Channel is an inner class of NewsFragment, so it must be created through a fragment
        // instance.
        channels.add(fragment.new Channel(name, channelId));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Inflates an item layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The context comes from parent while root sets the layout params. With attachToRoot false
        // the view gets root's params but is not added to it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /** Sends a report call whose answer nobody waits for; a failure is only logged. */
    public static <T> void enqueue(Call<T> call) {
        // Returns at once. Error statuses such as 404 still reach onResponse and are logged with
        // their code, and only transport failures reach onFailure.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                Logger2.log(Log.VERBOSE, "MapBuilder", "report " + c.request().url() + " -> " + response.code());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                Logger2.log(Log.WARN, "MapBuilder", "report " + c.request().url() + " failed: " + t);
            }
        });
    }

    /** True when path names a file that exists. */
    public static boolean fileExists(String path) {
        // Null and empty paths give false without touching the file system.
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Logs the message started in prefix followed by the error's message. */
    public static void logError(Throwable e, StringBuilder prefix, int priority, String tag) {
        // The message is appended into prefix itself, so the caller's builder keeps the full text.
        // For example, newBuilder("load failed: ") with message timeout logs "load failed:
        // timeout".
        Logger2.log(priority, tag, prefix.append(e.getMessage()).toString());
    }
}

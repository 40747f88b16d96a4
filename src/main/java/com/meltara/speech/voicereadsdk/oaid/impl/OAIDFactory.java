package com.meltara.speech.voicereadsdk.oaid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltara.speech.voicereadsdk.oaid.IGetter;

/**
 * Looks up the device's OAID (the advertising id that Android makers in China publish) through
 * the makers' id providers; a device without one gets an error.
 */
public class OAIDFactory {
    /** Content providers that makers use to publish the OAID, tried in order. */
    private static final String[] PROVIDERS = {
            "content://com.vivo.vms.IdProvider/IdentifierId/OAID",
            "content://com.meizu.flyme.openidsdk/",
    };

    private final Context context;

    private OAIDFactory(Context context) {
        // Keeps the application context so the background lookup does not hold an activity; a
        // context without one is kept as given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static OAIDFactory create(Context context) {
        return new OAIDFactory(context);
    }

    /** Reads the id off the calling thread and reports it to the getter. */
    public void doGet(final IGetter getter) {
        // Provider queries can block, so they run on a new thread, and the getter is called on
        // that thread, never on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String provider : PROVIDERS) {
                    String oaid = query(provider);
                    // An empty answer counts as none, and the next provider is tried.
                    if (oaid != null && !oaid.isEmpty()) {
                        getter.onOAIDGetComplete(oaid);
                        return;
                    }
                }
                // Reached only when every provider was missing, failed or answered empty.
                getter.onOAIDGetError(new IllegalStateException("no OAID provider on this device"));
            }
        }, "oaid").start();
    }

    private String query(String uri) {
        // try-with-resources closes the cursor on every path, and a null cursor is skipped.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, new String[]{"oaid"}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("value");
                // Without a "value" column, the first column is read.
                return cursor.getString(column >= 0 ? column : 0);
            }
        } catch (Exception e) {
            // this maker's provider is missing or refused the query
        }
        return null;
    }
}

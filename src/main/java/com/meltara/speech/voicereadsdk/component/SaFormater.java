package com.meltara.speech.voicereadsdk.component;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The voice-ad API's request envelope: every request carries a "sign" over its sorted parameters,
 * and unless plain text is asked for ("ming" 1) the "data" field travels URL-safe Base64 encoded,
 * as does "data" in the answer.
 */
public class SaFormater {

    /** Encodes "data" when needPlaintext is 0, then adds the sign of all parameters. */
    public static void format(Map<String, Object> params, int needPlaintext) {
        // "data" is encoded before signing, so the sign covers the encoded text the server
        // receives.
        Object data = params.get("data");
        if (needPlaintext == 0 && data != null) {
            params.put("data", format2(String.valueOf(data)));
        }
        // An old sign is dropped so that it is not signed over itself.
        params.remove("sign");
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go in as text, so a null value signs as "null".
            sorted.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        params.put("sign", format1(sorted));
    }

    /** The sign of a parameter map: MD5 (hex) of "k1=v1&k2=v2..." in key order. */
    public static String format1(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // Sorted again here, so any map order gives the same sign: {b=2, a=1} signs "a=1&b=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff keeps negative bytes at two hex digits, so the 16-byte digest gives
                // 32 lowercase characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Encodes text as URL-safe Base64. */
    public static String format2(String text) {
        // NO_WRAP keeps the text on one line; URL_SAFE uses '-' and '_' where standard Base64 uses
        // '+' and '/'.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Decodes standard Base64 back to text; null when it is not Base64. */
    public static String format3(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which becomes null
            // below.
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

package c.c.a.n.m.o;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.audio.player.ExoAudioStrategy;
import app.data.Logger2;
import app.util.ImageLoaderImpl;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The voice-ad SDK's service locator and small view helpers: the audio strategy (j), the image
 * loader (k), the web landing url (o), and helpers for tips, download buttons and web pages.
 */
public class b_2 {
    /** Whether touching the voice introduce list stops its auto scroll. */
    public static boolean e = true;

    private static final IVoiceImageLoad imageLoader = new ImageLoaderImpl();

    /** A new audio strategy for one screen. */
    public static IAudioStrategy j() {
        return new ExoAudioStrategy();
    }

    /** The shared image loader. */
    public static IVoiceImageLoad k() {
        return imageLoader;
    }

    /** Url of the voice-ad web landing page (on the backend set by app.backend when given). */
    public static String o() {
        return System.getProperty("app.backend", "https://api.service.example") + "/h5/landing";
    }

    /** Dips to pixels. */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Logs an error code that is about to be reported to the app. */
    public static void N0(String code) {
        Logger2.log(Log.ERROR, "SpeechVoice", "ad error: " + code);
    }

    /** Shows the tip of a read-aloud state (tip_success, tip_failed ...) in the view. */
    public static void S(TextView view, SingleAdDetailResult adResult, String tipKey) {
        int text;
        switch (tipKey) {
            case "tip_success":
                text = R.string.xlx_voice_tip_success;
                break;
            case "tip_verify":
                text = R.string.xlx_voice_tip_verify;
                break;
            case "tip_no_net":
                text = R.string.xlx_voice_tip_no_net;
                break;
            case "tip_no_voice":
                text = R.string.xlx_voice_tip_no_voice;
                break;
            case "tip_no_short_voice":
                text = R.string.xlx_voice_tip_no_short_voice;
                break;
            case "tip_voice_repeat":
                text = R.string.xlx_voice_tip_voice_repeat;
                break;
            case "tip_reading":
                text = R.string.xlx_voice_tip_reading;
                break;
            case "tip_waiting":
                text = R.string.xlx_voice_tip_waiting;
                break;
            default:
                text = R.string.xlx_voice_tip_failed;
                break;
        }
        view.setText(text);
    }

    /** Shows download progress (0-100) as the fill level of the button's background. */
    public static void N(TextView button, int progress) {
        Drawable background = button.getBackground();
        if (background != null) {
            background.setLevel(Math.max(0, Math.min(100, progress)) * 100);
        }
    }

    /** Fills the download button's background again when the download is reset or done. */
    public static void M(TextView button) {
        Drawable background = button.getBackground();
        if (background != null) {
            background.setLevel(10000);
        }
    }

    /** Settings that the voice-ad web pages need. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void P(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /** Tells the page in the web view of an event, with its JSON data (or null). */
    public static void Q(WebView webView, String event, String data) {
        String script = "window.dispatchEvent(new CustomEvent('" + event + "', {detail: "
                + (data == null ? "null" : data) + "}))";
        webView.evaluateJavascript(script, null);
    }

    /** MD5 (hex) of a file, "" when it can't be read. */
    public static String w(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

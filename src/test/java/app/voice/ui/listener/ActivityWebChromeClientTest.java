/*
 * Checks who may use the microphone through the chrome client of the SDK's web page. micFor hands
 * the client a PermissionRequest that asks only for audio capture from a given origin and reports
 * how the client answered. The test opens the page on one URL, then asks as that URL's origin and
 * as another one.
 */
package app.voice.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's web page lets the site it was opened on record, and no site that page leads to. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWebChromeClientTest {

    /** What the chrome client answers a microphone request from the origin. */
    public static String micFor(WebChromeClient client, String origin) {
        // A one-element array lets the anonymous request record its answer; it stays "nothing" if
        // the client neither grants nor denies before onPermissionRequest returns.
        String[] answer = {"nothing"};
        client.onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                // Only audio capture is asked for, so a grant concerns the microphone alone.
                return new String[]{RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answer[0] = "granted";
            }

            @Override
            public void deny() {
                answer[0] = "denied";
            }
        });
        return answer[0];
    }

    @Test
    public void onlyTheOpenedPagesSiteMayRecord() {
        // setup() takes the activity through create, start and resume, so its WebView and chrome
        // client exist.
        SpeechWebViewActivity page = Robolectric.buildActivity(SpeechWebViewActivity.class, SpeechWebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "https://ad.example/voice/read.html", null)).setup().get();
        WebChromeClient client = shadowOf(page.webView).getWebChromeClient();
        // The origin of the opened URL, without its path, is granted; a different origin is
        // denied.
        assertEquals("granted", micFor(client, "https://ad.example"));
        assertEquals("denied", micFor(client, "https://elsewhere.example"));
    }
}

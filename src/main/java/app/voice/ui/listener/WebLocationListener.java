/*
 * Implements the JS bridge web callback for the web location activity, keeping that activity in a
 * final field.
 */
package app.voice.ui.listener;

import app.webbridge.SpeechJsBridge;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebLocationListener implements SpeechJsBridge.WebCallback {

    public final SpeechWebLocationActivity activity;

    public WebLocationListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

}

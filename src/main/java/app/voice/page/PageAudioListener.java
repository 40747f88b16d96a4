/*
 * Drives the subtitle and completion of the opening voice that plays after a successful open.
 */
package app.voice.page;

import app.step.Step;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class PageAudioListener implements IAudioListener {

    public final VoicePageController page;
    public final Step.StepListener next;

    public PageAudioListener(VoicePageController page, Step.StepListener next) {
        this.page = page;
        this.next = next;
    }

    @Override
    public void playReady() {
        try {
            // 计算每个文字的显示时长
            int time = (int) page.audioStrategy.getDuration();
            // Time per character is the audio duration divided by the character count plus 2, so
            // 6000 ms for 10 characters gives 500 ms each; any error is ignored and the subtitle
            // still starts.
            int count = page.adResult.adContent.length() + 2;
            int newTime = time / count;
            page.subtitleView.setEachTextTime(newTime);
        } catch (Throwable e) {

        }
        page.subtitleView.startPlay(SubtitleStyle.EMPTY);
    }

    @Override
    public void playEnd(int what) {
        // Any end code counts as success and moves the page on.
        page.finishSuccess(this.next);
    }
}

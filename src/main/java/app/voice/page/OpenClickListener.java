/*
 * Reacts to a tap on the open-package voice image. It reports the click, hides the gesture guide,
 * shows a verifying tip and sends the ad's logId to the click endpoint, with OpenCallback handling
 * the reply. OpenCallback reads the page and listener fields, and the record callbacks do nothing.
 */
package app.voice.page;

import android.view.View;

import app.common.MapBuilder;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.step.Step;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Collections;
import java.util.HashMap;

/**
 * 开红包点击监听器
 */

public class OpenClickListener implements XlxVoiceCustomVoiceImage.RecordListener {
    public final VoicePageController page;
    public final Step.StepListener listener;

    public OpenClickListener(VoicePageController page, Step.StepListener listener) {
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void onOpenClick() {
        // The click report is sent only while page.clickable is true.
        if (this.page.clickable) {
            // 上报开红包中
            ReportRepository.reportWithData("reading_voice_click", Collections.singletonMap("issuccess", 0));
        }

        this.page.clickable = true;

        // 隐藏手势引导
        this.page.gestureGuide.stopGuide();
        this.page.gestureGuide.setVisibility(View.INVISIBLE);

        AdLogger.showTip(this.page.tipText, this.page.adResult, "tip_verify");

        // 点击了打开红包，请求服务器，校验成功后开始播放语音
        String logId = this.page.adResult.logId;

        // 请求服务器
        OpenCallback callback = new OpenCallback(this);
        AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
        // The request carries only the ad's logId, wrapped by the repository's buildParams before
        // it is enqueued.
        HashMap map = MapBuilder.mapOf("logId", logId);
        adRepository.adService.clickUp(adRepository.buildParams(map)).enqueue(callback);
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordEnd() {

    }

    @Override
    public void stop() {

    }
}

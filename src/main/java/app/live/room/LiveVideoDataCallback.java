/*
 * Handles each message poll reply. Success stores the server's poll interval, binds the viewer
 * count and comments, and posts the next poll. Failure posts the next poll too, clearing
 * pollEnabled only when the cause is an IOException.
 */
package app.live.room;

import app.net.ApiCallback;
import app.net.ApiException;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;

import java.io.IOException;

public class LiveVideoDataCallback extends ApiCallback {
    public final LiveVideoView page;

    public LiveVideoDataCallback(LiveVideoView page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object data) {
        LiveVideoDataInfo dataInfo = (LiveVideoDataInfo) data;
        page.pollEnabled = true;
        // 读取消息刷新间隔
        page.pollIntervalMs = dataInfo.getImPollMilliseconds();
        page.bindLiveInfo(dataInfo);
        // The next task is kept in pollRunnable so release can remove it from mainHandler before
        // it runs.
        page.pollRunnable = new LoadAdRunnable(page);
        page.mainHandler.postDelayed(page.pollRunnable, page.pollIntervalMs);
    }

    @Override
    public void onError(ApiException e) {
        // 非IO异常时视为可继续轮询
        page.pollEnabled = !(e.getCause() instanceof IOException);
        // The poll is rescheduled with the current interval in both cases; only the flag differs.
        page.pollRunnable = new LoadAdRunnable(page);
        page.mainHandler.postDelayed(page.pollRunnable, page.pollIntervalMs);
    }
}

/*
 * Runs on the presenter's ticker to keep the ad voice page in step with the audio position. Each
 * run updates the countdown, reveals the skip button after closeShowTime seconds, and handles at
 * most one intro entry. Once the position reaches that entry's time line, it updates the intro
 * text, scrolls to or preloads the next poster image, may open a duplicate-exclusion question
 * dialog, and advances introIndex. It keeps no state of its own and works only through the
 * presenter's public fields.
 */
package app.voice.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils;
import app.voice.dialog.DarkExcludeQuestionDialog;
import app.voice.dialog.ExcludeQuestionDialog;
import app.voice.dialog.LightExcludeQuestionDialog;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.resp.AdAppIntroduceInfoList;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.math.BigDecimal;

public class ProgressUpdater implements Runnable {

    public final AdVoicePresenter presenter;

    public ProgressUpdater(AdVoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        long progress = presenter.audio.getCurrentPosition();
        int currentSec = (int) (progress / 1000);
        // Whole seconds left, truncated: durationMs 12500 at position 3400 gives 9, and the value
        // goes negative if the position passes durationMs.
        int remains = (int) ((presenter.durationMs - progress) / 1000);

        if(presenter.showCountdownSeconds) {
            // 显示秒数
            presenter.countdownView.setText(remains + "S");
        } else {
            // 显示提示文案
            AppUtils.setHighlightText(presenter.countdownView, remains + presenter.tips, presenter.tipsBold, "#FFE556");
        }

        // With closeShowTime 5, the button appears once 6 whole seconds have played, and only
        // while it is not already visible.
        if (presenter.skipView != null && presenter.skipView.getVisibility() != View.VISIBLE
                && currentSec > presenter.closeShowTime) {
            presenter.skipView.setVisibility(View.VISIBLE);
        }

        // Only the entry at introIndex is checked, so entries whose times have already passed are
        // handled one per run.
        if(presenter.introIndex < presenter.introInfos.size()) {
            AdAppIntroduceInfoList introduce = presenter.introInfos.get(presenter.introIndex);
            // 滚动时间线
            BigDecimal bigDecimal = new BigDecimal(introduce.timeLine).multiply(new BigDecimal(1000));
            // 当前语音播放时间
            BigDecimal currentTime = new BigDecimal(progress);
            if (currentTime.compareTo(bigDecimal) >= 0) {
                // 播放时间超过这一条的时间了
                // 滚动到下一个介绍
                if (presenter.introText != null) {
                    presenter.introText.setText(introduce.text);
                }

                // The first visible position is the base for choosing the next image.
                int lastVisible = ((LinearLayoutManager) presenter.introList.getLayoutManager()).findFirstVisibleItemPosition();

                // An entry flagged switchImg scrolls to the next item only when autoScroll is on,
                // and never for the first entry; other entries preload that next image instead,
                // from altImageData when it is present and from imageData otherwise, while the
                // index is in range.
                if(introduce.switchImg && presenter.introIndex > 0) {
                    // 切换图片
                    if (presenter.autoScroll) {
                        presenter.introList.smoothScrollToPosition(lastVisible + 1);
                    }
                } else {
                    // 预加载图片
                    if(presenter.altImageData != null) {
                        if(lastVisible + 1 < presenter.altImageData.items.size()){
                            AdLogger.getImageLoader().loadImage(presenter.introList.getContext(), (String) presenter.altImageData.items.get(lastVisible + 1));
                        }
                    } else {
                        if(lastVisible + 1 < presenter.imageData.items.size()) {
                            AdLogger.getImageLoader().loadImage(presenter.introList.getContext(), (String) presenter.imageData.items.get(lastVisible + 1));
                        }
                    }
                }

                // Questions need the activity, which only the first presenter constructor sets.
                if(presenter.activity != null) {
                    // 展示排重提问框
                    SingleAdDetailResult adResult = presenter.adResult;
                    if (adResult != null && introduce.showDuplicatesExcludeQuestion && !presenter.questionShown) {
                        // Any Throwable in this block is swallowed, so a bad question config does
                        // not stop progress updates.
                        try {
                            // 当前提问框的状态
                            if (adResult.duplicatesExcludeQuestion.isShow()) {
                                // Audio and the ticker stop before the dialog shows; with the
                                // ticker released, no further runs update the page until playAudio
                                // creates a new one.
                                presenter.questionShown = true;
                                presenter.pausedByQuestion = true;

                                // 暂停播放
                                presenter.audio.pause();

                                // 停止进度更新
                                presenter.releaseTicker();
                            }

                            // 两种弹窗类型
                            ExcludeQuestionDialog dialog;
                            // Question type 1 uses the light dialog and any other type the dark
                            // one; either is shown only when the question's isShow is true and the
                            // activity is not finishing.
                            if (presenter.adResult.duplicatesExcludeQuestion.getQuestionType() == 1) {
                                dialog = new LightExcludeQuestionDialog(presenter.activity, adResult.logId, adResult.tagId, adResult.duplicatesExcludeQuestion);
                                if (!presenter.activity.isFinishing() && adResult.duplicatesExcludeQuestion.isShow()) {
                                    dialog.show();
                                }
                            } else {
                                dialog = new DarkExcludeQuestionDialog(presenter.activity, adResult.logId, adResult.tagId, adResult.duplicatesExcludeQuestion);
                                if (!presenter.activity.isFinishing() && adResult.duplicatesExcludeQuestion.isShow()) {
                                    dialog.show();
                                }
                            }

                            dialog.setOnDismissListener(new DuplicateDismissListener(presenter));
                        } catch (Throwable e) {

                        }
                    }
                }
                // The index advances whether or not a question was shown, so each entry is acted
                // on once.
                presenter.introIndex++;
            }
        }
    }
}

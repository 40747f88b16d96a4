package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.request.AdLoader;
import app.base.BaseActivity;
import app.common.AdLogger;
import app.net.ApiCallback;
import app.net.ApiException;
import app.net.RequestParams;
import app.network2.AdRepository;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.dialog.ScreenshotFailDialog;
import app.voice.dialog.ScreenshotSubmitDialog;
import app.voice.ui.listener.PictureUploadCallback;
import app.voice.ui.listener.UploadPictureAudioListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screenshot task: the user picks a screenshot of the finished task and submits it; the server
 * checks it and the reward follows, or the failure dialog lets the user pick again. A hint audio
 * handed in EXTRA_TIPS_AUDIO plays before the upload.
 */
public class SpeechVoiceUploadPictureActivity extends BaseActivity {

    /**
     * Request code of the image picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICK = 1;

    public SingleAdDetailResult adDetail;
    /** The picked screenshot; null until one is picked. */
    public Uri selectedPicture;
    /** The server's answer to the last upload. */
    public ScreenshotVerify verifyResult;

    public ImageView pictureView;
    public TextView submitButton;
    public ScreenshotSubmitDialog submitDialog;
    public IAudioStrategy audioStrategy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_upload_picture);
        adDetail = getIntent().getParcelableExtra("data");
        audioStrategy = AdLogger.getAudioStrategy();
        // The audio strategy is set up before the submit button can play a hint. It is released in
        // onDestroy.
        audioStrategy.init(this);
        audioStrategy.setAudioListener(new UploadPictureAudioListener(this));

        pictureView = findViewById(R.id.xlx_voice_iv_picture);
        submitButton = findViewById(R.id.xlx_voice_tv_submit);
        pictureView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Any image type the system picker offers. The result arrives in onActivityResult.
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        submitButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                String tipsAudio = getIntent().getStringExtra("EXTRA_TIPS_AUDIO");
                if (TextUtils.isEmpty(tipsAudio)) {
                    startUpload();
                } else {
                    // With a hint set, this click only plays it and does not call startUpload
                    // itself.
                    audioStrategy.play(tipsAudio);
                }
            }
        });
        // Submit stays disabled until a picture is picked.
        refreshUploadState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps the earlier picture, if any.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedPicture = data.getData();
            refreshUploadState();
        }
    }

    /** Shows the picked screenshot; submitting needs one. */
    public void refreshUploadState() {
        if (selectedPicture != null) {
            pictureView.setImageURI(selectedPicture);
        } else {
            pictureView.setImageResource(R.drawable.xlx_voice_bg_black_a15_r8);
        }
        submitButton.setEnabled(selectedPicture != null);
    }

    /** Sends the screenshot to the server's check. */
    public void startUpload() {
        if (selectedPicture == null) {
            return;
        }
        byte[] picture;
        // The whole image is read into memory in 8 KiB chunks. openInputStream may return null,
        // and the NullPointerException that follows is caught with the read errors and shown as a
        // toast.
        try (InputStream in = getContentResolver().openInputStream(selectedPicture)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            picture = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            AppUtils.showToastMessage(getString(R.string.xlx_voice_picture_unreadable), false);
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The common request parameters go as text form fields, each value as its String.valueOf
        // text, so a null value goes as the text null.
        for (Map.Entry<String, Object> entry : RequestParams.buildCommonParams().params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The part name "file" and the fixed file name are sent whatever the picked image's real
        // format.
        builder.addFormDataPart("file", "screenshot.jpg", RequestBody.create(MediaType.parse("image/*"), picture));
        builder.addFormDataPart("logId", adDetail.logId);

        // The progress dialog is dismissed on both the success and the error path.
        submitDialog = new ScreenshotSubmitDialog(this);
        submitDialog.show();
        AdRepository.AdRepositoryHolder.instance.adService.checkTaskSuccessImage(builder.build())
                .enqueue(new ApiCallback<ScreenshotVerify>() {
                    @Override
                    public void onSuccess(ScreenshotVerify result) {
                        submitDialog.dismiss();
                        verifyResult = result;
                        // errorType 0 means the screenshot passed. A null result counts as a
                        // failure.
                        if (result != null && result.getErrorType() == 0) {
                            onVerifyFinished(true);
                            return;
                        }
                        // The guide is offered from the first failure of each ad shown (set when the ad shows).
                        boolean guideOpen = AppUtils.getPrefs().getBoolean("key_is_show_upload_picture_guide", false);
                        // Cleared right after being read, so later failures for the same ad open
                        // the dialog without the guide.
                        AppUtils.getPrefs().edit().putBoolean("key_is_show_upload_picture_guide", false).apply();
                        ScreenshotFailDialog dialog = new ScreenshotFailDialog(SpeechVoiceUploadPictureActivity.this, null, guideOpen);
                        dialog.verifyInfo = result;
                        dialog.uploadListener = new PictureUploadCallback(SpeechVoiceUploadPictureActivity.this);
                        dialog.show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        submitDialog.dismiss();
                        // On a request error the page stays open with the picture kept, so the
                        // user can submit again.
                        AppUtils.showToastMessage(e.message, false);
                    }
                });
    }

    /** The check is over: a passed screenshot earns the reward; either way the page closes. */
    public void onVerifyFinished(boolean passed) {
        if (passed) {
            LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
            // Without a registered ad listener, a pass only closes the page.
            if (listener != null) {
                listener.onRewardVerify(adDetail.openLogId, adDetail.icpmOne, 1, adDetail.isMultipleReward());
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The audio is released before the activity's own teardown.
        audioStrategy.release(this);
        super.onDestroy();
    }
}

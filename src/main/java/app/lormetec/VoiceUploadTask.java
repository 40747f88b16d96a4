/*
 * Uploads a finished recording as a multipart form, asking the server to return the recognised
 * text. It runs on the main thread, where MainThreadCallback posts it. UploadCallback then
 * forwards the returned text to matchVoice. Without ad details nothing is sent, and the failure is
 * reported at once with NO_AD_DETAIL.
 */
package app.lormetec;

import app.ad.request.AdLoader;
import app.net.RequestParams;
import app.network2.AdRepository;
import app.voice.model.VoiceVerifyCallback;

import com.meltara.speech.voicereadsdk.bean.req.FileInput;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * describe: 上传录音文件任务
 */
public final class VoiceUploadTask implements Runnable {

    public final MainThreadCallback owner;
    public final File file;

    public VoiceUploadTask(MainThreadCallback owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        MainThreadCallback ownerManager = this.owner;
        File perVersionFile = this.file;
        LormeTecController controller = ownerManager.controller;
        SingleAdDetailResult adDetail = controller.adDetail;
        // adDetail supplies the logId that the upload is tied to, so without it the flow ends in
        // the else branch.
        if (adDetail != null) {
            String logId = adDetail.logId;
            AdStateListener stateListener = controller.stateListener;
            if (stateListener != null) {
                // 开始校验语音内容正确性
                ((VoiceVerifyCallback) stateListener).onVerifyStart();
            }
            // 调用接口上传语音
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The part is always keyed file with the fixed filename fileName, whatever the
            // recording's own name is.
            FileInput input = new FileInput("file", "fileName", perVersionFile);
            String filename = input.filename;
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String contentType = null;
            try {
                // The filename is URL-encoded before the lookup. If the map has no match or
                // encoding fails, contentType stays null and the body falls back to
                // application/octet-stream.
                contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(filename, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse(contentType == null ? "application/octet-stream" : contentType),
                    input.file);
            // The common parameters go in first, followed by the file part and the three request
            // fields; every value is sent as a string through String.valueOf.
            for (Map.Entry<String, Object> entry : RequestParams.buildCommonParams().params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.addFormDataPart(input.key, input.filename, body);
            builder.addFormDataPart("logId", logId);
            builder.addFormDataPart("type", "1");
            builder.addFormDataPart("getContent", "1");
            // The call is enqueued, so run returns at once and the result arrives in
            // UploadCallback.
            repository.adService.uploadNew(builder.build()).enqueue(new UploadCallback(controller));
        } else {
            // This is the same failure sequence as in UploadCallback: the verify listener gets
            // NET_ERROR_CODE, while the ad listener and the report get NO_AD_DETAIL.
            AdStateListener stateListener = controller.stateListener;
            if (stateListener != null) {
                ((VoiceVerifyCallback) stateListener).onVerifyFailed(VoiceConstant.NET_ERROR_CODE);
            }
            LormeTecListener lormeTecListener = AdLoader.InstanceHolder.INSTANCE.adListener;
            if (lormeTecListener != null) {
                lormeTecListener.onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            LormeTecController.reportError(ownerManager.controller, VoiceConstant.NO_AD_DETAIL);
        }
    }
}

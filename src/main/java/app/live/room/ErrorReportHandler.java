/*
 * Installs as a chained uncaught-exception handler that builds a full stack-trace report for
 * crashes whose message mentions the voice-read package prefix, tags the report with ids from the
 * shared AdLoader singleton, and uploads it through AdLogger. Every exception, reported or not, is
 * then handed on to the handler that was the default when this object was built. The report
 * carries the exception's own frames, then each cause in turn with its frames.
 */
package app.live.room;

import androidx.annotation.NonNull;

import app.ad.request.AdLoader;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;

public class ErrorReportHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    public ErrorReportHandler(){
        // The previous default is captured at construction, so this object must be built before it
        // is installed as the default handler; built afterwards, it would capture itself and
        // delegate to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }


    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        String localizedMessage = e.getLocalizedMessage();  // 错误消息
        // A null message skips reporting entirely, even when the stack frames belong to that
        // package.
        if (localizedMessage != null && localizedMessage.contains("com.meltara.speech.voicereadsdk")) {
            String outStr = e.toString() + "\n";
            StringBuilder sb = new StringBuilder(outStr);
            StackTraceElement[] traceElements= e.getStackTrace();  //获取异常信息
            for(StackTraceElement te : traceElements) {
                sb.append("\tat " + te + "\n");
            }
            Throwable exception = e;
            // Walks the cause chain until getCause returns null; cause frames are written with a
            // tab only, without the "at " prefix used for the top-level frames.
            while ((exception = exception.getCause()) != null) {
                sb.append("Caused by: ").append(exception.toString()).append("\n");  //获取异常信息
                for(StackTraceElement te : exception.getStackTrace()) {
                    sb.append("\t").append(te).append("\n");
                }
            }

            String errorMessage = sb.toString();

            AdLoader inst = AdLoader.InstanceHolder.INSTANCE;

            // Every id falls back to an empty string when the config, the ad slot or the
            // individual getter yields null, so the upload never receives a null id.
            String appId = "";
            VoiceConfig voiceConfig = inst.voiceConfig;
            if (voiceConfig != null) {
                appId = voiceConfig.getAppId();
                appId = appId == null ? "" : appId;
            }
            String adId = "";
            String userId = "";
            String mediaUserId = "";
            if (inst.getAdSlot() != null) {
                adId = inst.getAdSlot().getResourceId();
                adId = adId == null ? "" : adId;

                userId = inst.getAdSlot().getUserId();
                userId = userId == null ? "" : userId;

                mediaUserId = inst.getAdSlot().getMediaUserId();
                mediaUserId = mediaUserId == null ? "" : mediaUserId;
            }

            AdLogger.uploadError(
                    new UploadErrorData(
                            "",
                            appId,
                            adId,
                            userId,
                            mediaUserId,
                            errorMessage,
                            2
                    )
            );
        }
        // Delegation happens after the optional upload, so the process still crashes or is handled
        // as it would be without this handler.
        defaultHandler.uncaughtException(t, e);
    }

}

package app.callback;

/**
 * 语音结果回调
 */
public interface VoiceListener {
}

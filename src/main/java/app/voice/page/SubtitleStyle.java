package app.voice.page;

import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;

/**
 * XfermodeTextView 回调的空实现
 */
public final class SubtitleStyle implements XfermodeTextView.Callback {
    
    /**
     * 共享的空实现实例
     */
    public static final SubtitleStyle EMPTY = new SubtitleStyle();
    
    /**
     * 空操作
     */
    @Override 
    public final void call() {
    }
}

/*
 * Flags shared by all nodes of one StepChain. stop sets hasLoaded, which makes next return at
 * once.
 */
package app.step;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

public class PageState {
    public boolean isPaused = false;
    public boolean hasLoaded = false;
    public PageConfig pageConfig;
    public boolean isFinished = false;
}

package com.meltara.speech.voicereadsdk.component.media.video;

/** Parts of the video component that screens hold on to. */
public interface IVideoPlayerComponent {
    /** A video being cached ahead of playing, as VideoPreloader.preload returns it. */
    interface PreloadTask {
    }
}

package com.meltara.speech.voicereadsdk.senduobus;

import app.cancel.Cancelable;

/** Where Senduobus runs a subscriber call: inline, on the main thread or on a pool. */
public interface Schedule {
    /** Runs or queues the task; the result cancels a queued task, or is null when it already ran. */
    Cancelable submit(Runnable runnable);
}

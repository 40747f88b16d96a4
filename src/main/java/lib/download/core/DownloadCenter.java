package lib.download.core;

import lib.download.core.model.DownloadRepository;

/**
 * Entry to the app's file downloads (the version update's APK).
 */
public final class DownloadCenter {

    /**
     * One repository for the whole process, so all downloads share its client and its running
     * list.
     */
    public static final DownloadRepository repository = new DownloadRepository();
}

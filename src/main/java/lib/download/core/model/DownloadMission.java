package lib.download.core.model;

/**
 * One file to download: its url and where it is saved (the folder and the file's name are set
 * when the download is created).
 */
public class DownloadMission {

    public final String url;
    /**
     * Both are filled by create: savePath every time, fileName only while it is still null.
     */
    public String savePath;
    public String fileName;
    /** Continue a partly downloaded file instead of starting over. */
    public boolean resume = true;

    public DownloadMission(String url) {
        this.url = url;
    }
}

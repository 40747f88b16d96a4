package lib.download.core.model;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import app.data.AppState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the downloads over OkHttp into the app's download folder and reports their progress as a
 * stream of {@link DownloadStatus}.
 */
public class DownloadRepository {

    public final OkHttpClient client = new OkHttpClient();
    public final Manager manager = new Manager();

    /** Keeps the running downloads. */
    public class Manager {

        /**
         * An entry is added on each subscribe. Entries are removed only by reset, not when a
         * download ends.
         */
        public final List<Disposable> running = new ArrayList<>();
        public File folder;

        /** Stops and forgets every running download. */
        public void reset() {
            for (Disposable d : running) {
                // Disposing cancels the subscription. The download loop then sees isCancelled and
                // stops.
                d.dispose();
            }
            running.clear();
        }

        /** Prepares the download folder; clean removes what earlier downloads left there. */
        public void initPage(boolean clean) {
            Context context = AppState.getInstance().getContext();
            // Null when external storage is unavailable; the internal download folder is used
            // instead.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            folder = dir != null ? dir : new File(context.getFilesDir(), "download");
            folder.mkdirs();
            File[] old = folder.listFiles();
            // Deletes only files directly in the folder. A non-empty subfolder stays, because
            // delete fails on it.
            if (clean && old != null) {
                for (File f : old) {
                    f.delete();
                }
            }
        }

        /**
         * The mission's download: starts at once when autoStart is set (else only its current
         * state is given); progress as it comes, then Succeed. A failure ends the stream with
         * the error.
         */
        public Flowable<DownloadStatus> create(DownloadMission mission, boolean autoStart) {
            // First use prepares the folder without deleting older files.
            if (folder == null) {
                initPage(false);
            }
            mission.savePath = folder.getAbsolutePath();
            if (mission.fileName == null) {
                // The last path segment names the file: /files/app.apk gives app.apk. A path
                // ending in / gives download.apk.
                String path = okhttp3.HttpUrl.get(mission.url).encodedPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                mission.fileName = name.isEmpty() ? "download.apk" : name;
            }
            File file = new File(mission.savePath, mission.fileName);
            if (!autoStart) {
                // Without autoStart, only the bytes already on disk are reported, with total 0. A
                // missing file reports 0.
                return Flowable.just(new DownloadStatus(file.length(), 0));
            }
            return Flowable.<DownloadStatus>create(emitter -> {
                // Resumes from the existing file's length. With resume false the download restarts
                // at 0 and the file is truncated.
                long start = mission.resume && file.exists() ? file.length() : 0;
                Request.Builder request = new Request.Builder().url(mission.url);
                if (start > 0) {
                    // Asks for the rest: with 1000 bytes on disk this sends bytes=1000-.
                    request.header("Range", "bytes=" + start + "-");
                }
                try (Response response = client.newCall(request.build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        // The exception leaves the emitter block and ends the stream with onError.
                        throw new IOException("HTTP " + response.code() + " " + mission.url);
                    }
                    // Only 206 means the range was honoured. A 200 sends the whole file, so
                    // writing restarts at 0.
                    if (response.code() != 206) {
                        start = 0;
                    }
                    // A partial reply's length covers only the rest: 1000 saved plus 4000 sent
                    // gives 5000. An unknown length gives 0.
                    long total = body.contentLength() < 0 ? 0 : start + body.contentLength();
                    long done = start;
                    try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                        // Truncates to start so no bytes from an older, longer file remain past
                        // it.
                        out.setLength(start);
                        out.seek(start);
                        byte[] buffer = new byte[16 * 1024];
                        int n;
                        // Stops on cancel or at the end of the stream. A cancelled download leaves
                        // its partial file for a later resume.
                        while (!emitter.isCancelled() && (n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            // At most one status per 16 KB read. LATEST drops statuses a slow
                            // consumer has not taken.
                            emitter.onNext(new DownloadStatus(done, total));
                        }
                    }
                    // No Succeed after a cancel, even if the whole file was written.
                    if (!emitter.isCancelled()) {
                        emitter.onNext(new DownloadStatus.Succeed(done));
                        emitter.onComplete();
                    }
                }
            }, BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(s -> running.add(new Disposable() {
                        boolean disposed;

                        @Override
                        public void dispose() {
                            disposed = true;
                            // Makes emitter.isCancelled true, which ends the read loop.
                            s.cancel();
                        }

                        @Override
                        public boolean isDisposed() {
                            return disposed;
                        }
                    }));
        }
    }
}

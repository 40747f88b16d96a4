package app.audio.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A player error ends playback with its error code: the screens skip their retry on a failed
 * (2001) or timed-out (2002) connection, so those must stay apart from other source errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerListenerTest {

    @Test
    public void playerErrorsEndPlaybackWithTheirErrorCode() {
        // Each playEnd reason is recorded in call order, and the assertion compares the whole
        // list, so the order of the three errors matters.
        List<Integer> ends = new ArrayList<>();
        AudioPlayerListener listener = new AudioPlayerListener(new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int reason) {
                ends.add(reason);
            }
        });
        // The URI is never opened; the spec only rides along inside the exceptions built below.
        DataSpec spec = new DataSpec(Uri.parse("http://127.0.0.1/a.mp3"));
        int open = HttpDataSource.HttpDataSourceException.TYPE_OPEN;

        // as the player reports a failed load: the data source's exception with its reason as code
        listener.onPlayerError(sourceError(
                HttpDataSource.HttpDataSourceException.createForIOException(new ConnectException("refused"), spec, open)));
        listener.onPlayerError(sourceError(
                HttpDataSource.HttpDataSourceException.createForIOException(new SocketTimeoutException(), spec, open)));
        // A 404 reply is not an IO failure, so it must come out as a code other than the connect
        // (2001) and timeout (2002) ones.
        listener.onPlayerError(sourceError(new HttpDataSource.InvalidResponseCodeException(
                404, "Not Found", null, Collections.emptyMap(), spec, new byte[0])));

        assertEquals(List.of(2001, 2002, 2004), ends);
    }

    private static ExoPlaybackException sourceError(DataSourceException cause) {
        // The data source's reason is passed on as the error code, so the listener receives that
        // same number.
        return ExoPlaybackException.createForSource(cause, cause.reason);
    }
}

/*
 * Plays one audio URL at a time through a single ExoPlayer, streaming it as progressive media, and
 * exposes pause, resume, stop and position queries on that player. init creates the player and
 * must run before any other method, since all of them dereference player; release tears it down
 * for the matching Context. Outcomes reach the caller through an AudioPlayerListener wrapper that
 * setAudioListener registers on the player. That wrapper also receives a synthetic error when play
 * has no Context to build a source from.
 */
package app.audio.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.Objects;

public class ExoAudioStrategy implements IAudioStrategy {

    public SimpleExoPlayer player;
    /**
     * Set only once a media source has been built, and cleared by stop. release leaves it
     * unchanged.
     */
    public String currentUrl;
    /**
     * Created for the first non-null listener and kept afterwards. It is detached before each
     * release, so a released player reports nothing.
     */
    public AudioPlayerListener playerListener;
    /**
     * Non-null from init until release. init uses it to decide whether an earlier player must be
     * torn down first.
     */
    public Context context;
    public AudioAttributes audioAttributes;

    @Override
    public void init(Context context) {
        // A second init releases the old player and drops its wrapper. The listener must therefore
        // be set again through setAudioListener after a re-init.
        if (this.context != null) {
            if (playerListener != null) {
                player.removeListener(playerListener);
                playerListener = null;
            }
            player.release();

            this.context = null;
        }

        this.context = context;
        // Media usage with music content, no flags, and capture by other apps allowed.
        audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setFlags(0).setUsage(C.USAGE_MEDIA).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).build();
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context), new DefaultExtractorsFactory());
        player = builder.build();
        // apply the audio attributes to the new player
        player.setAudioAttributes(audioAttributes, false);
        // The false passed above leaves audio focus unmanaged. Here, unplugging headphones also
        // does not pause playback.
        player.setHandleAudioBecomingNoisy(false);
        // Any later prepare starts playback as soon as the player reaches the ready state.
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        // Only playWhenReady is cleared, so the player stays prepared and replay can resume from
        // the same position.
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void play(String url) {
        // Stopping an active item sends the player to idle. AudioPlayerListener reports this as
        // playEnd(-1) for the old URL before the new one loads.
        if (player.isPlaying()) {
            player.stop();
        }

        Context context = this.context;
        ProgressiveMediaSource mediaSource = null;

        // A null Context, as after release, leaves mediaSource null and takes the error path
        // below.
        if (context != null) {
            // Every call builds a fresh bandwidth meter, HTTP factory and extractor chain; nothing
            // is cached between URLs.
            DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(context);
            DefaultBandwidthMeter bandwidthMeter = bandwidthMeterBuilder.build();

            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            httpDataSourceFactory.setUserAgent("exoplayer-codelab");
            // Connect and read timeouts are 15000 ms each, which is 15 seconds. Redirects between
            // http and https are followed.
            httpDataSourceFactory.setConnectTimeoutMs(15000);
            httpDataSourceFactory.setReadTimeoutMs(15000);
            httpDataSourceFactory.setAllowCrossProtocolRedirects(true);

            // DefaultDataSourceFactory serves file, asset and content URIs itself and hands
            // network URIs to the HTTP factory.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);

            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.setUri(url);
            MediaItem mediaItem = mediaItemBuilder.build();
            mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
        }

        if (mediaSource == null) {
            // The error goes through the wrapper, so the IAudioListener receives playEnd(1003) and
            // failed is set. With no wrapper the failure is silent.
            if (playerListener != null) {
                //上报一下播放错误
                playerListener.onPlayerError(ExoPlaybackException.createForUnexpected(new RuntimeException(), 1003));
            }
        } else {
            // setMediaSource must come before prepare. playWhenReady is set again in case pause
            // cleared it, so the new item starts on its own.
            currentUrl = url;
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
            player.prepare();
        }
    }

    @Override
    public void replay() {
        int state = player.getPlaybackState();
        // Resumes only a prepared, paused player. For example, pause on a ready item leaves the
        // state READY with playWhenReady false, and this flips it back. After stop or an error the
        // state is idle and nothing happens; that case needs play again.
        if (!player.isPlaying() && state != Player.STATE_IDLE) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void stop() {
        currentUrl = null;
        // Only a player that is not idle is stopped. The move to idle makes AudioPlayerListener
        // report playEnd(-1) unless an error came first.
        if (player.getPlaybackState() != Player.STATE_IDLE) {
            player.stop();
        }
    }

    @Override
    public String getCurrentPlayUrl() {
        return currentUrl;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer returns C.TIME_UNSET while the duration is still unknown, for example before
        // the item is ready.
        return player.getDuration();
    }

    @Override
    public void release(Context context) {
        // This is a reference comparison: only the Context passed to init can release the player,
        // and calls from any other Context are ignored.
        if (this.context == context) {
            //移除监听
            if (playerListener != null) {
                // The wrapper is detached before release so no state change during teardown
                // reaches the listener.
                player.removeListener(playerListener);
                playerListener = null;
            }
            player.release();
            if (this.context != null) {
                this.context = null;
            }
        }
    }

    @Override
    public void setAudioListener(final IAudioListener listener) {
        // The first non-null listener creates and registers the wrapper. Later calls, null
        // included, only swap the target inside it, so the player never holds two wrappers.
        if (playerListener == null) {
            if (listener != null) {
                playerListener = new AudioPlayerListener(listener);
                player.addListener(playerListener);
            }
        } else {
            playerListener.listener = listener;
        }
    }
}

package app.audio.player;

import android.content.Context;
import android.net.Uri;

import c.c.a.n.m.o.b_2;
import c.e.a.a.c1;
import c.e.a.a.f2.o;
import c.e.a.a.f2.q;
import c.e.a.a.j2.y;
import c.e.a.a.k2.f_2;
import c.e.a.a.p0;
import c.e.a.a.p2.f0;
import c.e.a.a.p2.j;
import c.e.a.a.q0;
import c.e.a.a.s2.s;
import c.e.a.a.s2.t;
import c.e.a.a.s2.u;
import c.e.a.a.t2.k0;
import c.e.a.a.z1;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.Objects;

public class ExoAudioStrategy implements IAudioStrategy {

    public z1 player;
    public String currentUrl;
    public AudioPlayerListener playerListener;
    public Context context;
    public o audioAttributes;

    @Override
    public void init(Context context) {
        if (this.context != null) {
            if (playerListener != null) {
                player.A(playerListener);
                playerListener = null;
            }

            this.context = null;
        }

        this.context = context;
        audioAttributes = new o(2, 0, 1, 1, null);
        z1.b_2 builder = new z1.b_2(context, new p0(context), new f_2());
        b_2.e1(!builder.s);
        builder.s = true;
        z1 exoPlayer = new z1(builder);
        player = exoPlayer;
        o attributes = audioAttributes;
        // apply the audio attributes to the new player
        exoPlayer.L();
        if (!exoPlayer.K) {
            if (!k0.a(exoPlayer.E, attributes)) {
                exoPlayer.E = attributes;
                exoPlayer.E(1, 3, attributes);
                exoPlayer.p.c(k0.w(attributes.d));
                exoPlayer.m.onAudioAttributesChanged(attributes);
                for (q audioListener : exoPlayer.i) {
                    audioListener.onAudioAttributesChanged(attributes);
                }
            }
            exoPlayer.o_2.c(null);
            boolean playWhenReady = exoPlayer.c();
            int playerCommand = exoPlayer.o_2.e(playWhenReady, exoPlayer.g());
            exoPlayer.K(playWhenReady, playerCommand, z1.w(playWhenReady, playerCommand));
        }
        z1 createdPlayer = player;
        createdPlayer.L();
        if (!createdPlayer.K) {
            createdPlayer.n.a(false);
        }
        player.G(true);
    }

    @Override
    public void pause() {
        if (player.q()) {
            player.G(false);
        }
    }

    @Override
    public void play(String url) {
        if (player.q()) {
            player.J(false);
        }

        Context context = this.context;
        f0 mediaSource = null;

        if (context != null) {
            c.e.a.a.s2.q.b_2 bandwidthMeterBuilder = new c.e.a.a.s2.q.b_2(context);
            c.e.a.a.s2.q bandwidthMeter = new c.e.a.a.s2.q(bandwidthMeterBuilder.a, bandwidthMeterBuilder.b, bandwidthMeterBuilder.c_4, bandwidthMeterBuilder.d, bandwidthMeterBuilder.e, null);

            t.b_2 httpDataSourceFactory = new t.b_2();
            httpDataSourceFactory.b = "exoplayer-codelab";
            httpDataSourceFactory.c = 15000;
            httpDataSourceFactory.d = 15000;
            httpDataSourceFactory.e = true;

            s dataSourceFactory = new s(context, bandwidthMeter, httpDataSourceFactory);
            f_2 extractorsFactory = new f_2();
            j extractorAdapter = new j(extractorsFactory);
            c.e.a.a.j2.t drmProvider = new c.e.a.a.j2.t();
            u loadErrorPolicy = new u();

            c1.c_2 mediaItemBuilder = new c1.c_2();
            mediaItemBuilder.b = url == null ? null : Uri.parse(url);
            c1 mediaItem = mediaItemBuilder.a();
            Objects.requireNonNull(mediaItem.c_4);
            c1.g_2 playbackProperties = mediaItem.c_4;
            Object tag = playbackProperties.h;
            Objects.requireNonNull(playbackProperties);
            c1.e_2 drmConfiguration = mediaItem.c_4.c_4;
            y drmSessionManager;
            if (drmConfiguration != null && k0.a_4 >= 18) {
                synchronized (drmProvider.a) {
                    if (!k0.a(drmConfiguration, drmProvider.b)) {
                        drmProvider.b = drmConfiguration;
                        drmProvider.c_4 = drmProvider.a(drmConfiguration);
                    }
                    drmSessionManager = drmProvider.c_4;
                    Objects.requireNonNull(drmSessionManager);
                }
            } else {
                drmSessionManager = y.a;
            }
            mediaSource = new f0(mediaItem, dataSourceFactory, extractorAdapter, drmSessionManager, loadErrorPolicy, 1048576, null);
        }

        if (mediaSource == null) {
            if (playerListener != null) {
                //上报一下播放错误
                playerListener.onPlayerError(q0.b(new RuntimeException(), 1003));
            }
        } else {
            currentUrl = url;
            player.F(mediaSource);
            player.y();
        }
    }

    @Override
    public void replay() {
        z1 currentPlayer = player;
        currentPlayer.L();
        int state = currentPlayer.e.A.n;
        if (!player.q() && state != 1) {
            player.G(true);
        }
    }

    @Override
    public void stop() {
        currentUrl = null;
        if (player.q()) {
            player.J(false);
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
        return player.v();
    }

    @Override
    public void release(Context context) {
        if (this.context == context) {
            //移除监听
            if (playerListener != null) {
                player.A(playerListener);
                playerListener = null;
            }
            player.z();
            if (this.context != null) {
                this.context = null;
            }
        }
    }

    @Override
    public void setAudioListener(final IAudioListener listener) {
        if (playerListener == null) {
            if (listener != null) {
                playerListener = new AudioPlayerListener(listener);
                player.s(playerListener);
            }
        } else {
            playerListener.listener = listener;
        }
    }
}

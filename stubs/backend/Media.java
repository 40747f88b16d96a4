// Part of the stand-in for the app's servers (see BackendServer): the voice ads' media, made in code
// at the length the catalogue gives the ad (seconds()). A video is an MP4 with one
// H.263 video track (video/3gpp) at a few frames a second, each frame a few plain bytes; an audio is
// a PCM WAV of silence. Nothing is fetched and no picture is drawn: the player's decoder (the host's)
// only has to pass the frames on.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Generated media files: an MP4 video and a WAV audio of a given length. */
final class Media {

    static final int WIDTH = 720;
    static final int HEIGHT = 1280;
    static final int FPS = 5;
    static final int FRAME_BYTES = 16;
    static final int SAMPLE_RATE = 8000;

    private Media() {
    }

    /** /media/A<n>.mp4 or .wav: the video (as long as seconds() gives) or the voice introduction of catalogue entry n - 1. */
    static void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        Object[] ad = VoiceAds.CATALOGUE[Integer.parseInt(name.substring(1, name.indexOf('.'))) - 1];
        boolean video = name.endsWith(".mp4");
        byte[] out = video ? mp4(seconds(ad)) : wav(VoiceAds.VOICE_SECONDS);
        ex.getResponseHeaders().set("Content-Type", video ? "video/mp4" : "audio/wav");
        ex.sendResponseHeaders(200, "HEAD".equals(ex.getRequestMethod()) ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!"HEAD".equals(ex.getRequestMethod())) {
                os.write(out);
            }
        }
    }

    /** A video's length: a live room's stream runs on past its watching time, other videos last their success time. */
    static int seconds(Object[] ad) {
        return "7".equals(ad[0]) || "9".equals(ad[0]) ? 2 * VoiceAds.LIVE_SECONDS : VoiceAds.VIDEO_SECONDS;
    }

    /** A PCM WAV (mono, 16 bit) of silence lasting seconds. */
    static byte[] wav(int seconds) throws IOException {
        int data = seconds * SAMPLE_RATE * 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + data));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(data));
        out.write(new byte[data]);
        return bytes.toByteArray();
    }

    /** An MP4 (moov before mdat) with one video track of seconds * FPS frames, frame i's bytes all i. */
    static byte[] mp4(int seconds) throws IOException {
        int frames = seconds * FPS;
        int durationMs = seconds * 1000;
        byte[] ftyp = box("ftyp", concat("isom".getBytes(), ints(512), "isommp41".getBytes()));
        byte[] stsd = box("stsd", concat(ints(0, 1), box("H263", concat(new byte[6], shorts(1, 0, 0), new byte[12],
                shorts(WIDTH, HEIGHT), ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(0x18, -1)))));
        byte[] stts = box("stts", ints(0, 1, frames, 1000 / FPS));
        byte[] stsc = box("stsc", ints(0, 1, 1, frames, 1));
        byte[] stsz = box("stsz", ints(0, FRAME_BYTES, frames));
        byte[] hdlr = box("hdlr", concat(ints(0, 0), "vide".getBytes(), ints(0, 0, 0), "video\0".getBytes()));
        byte[] vmhd = box("vmhd", concat(ints(1), shorts(0, 0, 0, 0)));
        byte[] dinf = box("dinf", box("dref", concat(ints(0, 1), box("url ", ints(1)))));
        byte[] mdhd = box("mdhd", concat(ints(0, 0, 0, 1000, durationMs), shorts(0x55c4, 0)));
        byte[] tkhd = box("tkhd", concat(ints(3, 0, 0, 1, 0, durationMs, 0, 0), shorts(0, 0, 0, 0), matrix(), ints(WIDTH << 16, HEIGHT << 16)));
        byte[] mvhd = box("mvhd", concat(ints(0, 0, 0, 1000, durationMs, 0x10000), shorts(0x100, 0), ints(0, 0), matrix(), new byte[24], ints(2)));
        // the chunk offset is known once the boxes before the frames are: moov's size does not depend on it
        int stco = 16;
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, box("stco", ints(0, 1, stco))));
            byte[] mdia = box("mdia", concat(mdhd, hdlr, box("minf", concat(vmhd, dinf, stbl))));
            moov = box("moov", concat(mvhd, box("trak", concat(tkhd, mdia))));
            stco = ftyp.length + moov.length + 8;
        }
        byte[] mdat = new byte[frames * FRAME_BYTES];
        for (int i = 0; i < mdat.length; i++) {
            mdat[i] = (byte) (i / FRAME_BYTES);
        }
        return concat(ftyp, moov, box("mdat", mdat));
    }

    static byte[] box(String type, byte[] body) {
        return concat(ints(8 + body.length), type.getBytes(), body);
    }

    static byte[] matrix() {
        return ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
    }

    static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) {
                b[i * 4 + k] = (byte) (values[i] >> (24 - 8 * k));
            }
        }
        return b;
    }

    static byte[] shorts(int... values) {
        byte[] b = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            b[i * 2] = (byte) (values[i] >> 8);
            b[i * 2 + 1] = (byte) values[i];
        }
        return b;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}

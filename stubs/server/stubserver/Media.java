/*
 * Part of the stand-in for the app's backend (not the real service): makes the plain placeholder
 * files the stand-in hands out - PNG images, short WAV tones, zip archives and a stub video file.
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Media() {
    }

    /** A solid background with one filled rectangle in the middle (book thumbs, ad images). */
    static byte[] picture(int w, int h, int bg, int fg) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(bg));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(fg));
        g.fillRect(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        return png(img);
    }

    /** A point-read page: light paper with each sentence's tap area {left, top, right, bottom} outlined. */
    static byte[] page(int w, int h, List<int[]> boxes) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFFBF2));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(3));
        for (int[] b : boxes) {
            g.setColor(new Color(0xE3EEFA));
            g.fillRect(b[0], b[1], b[2] - b[0], b[3] - b[1]);
            g.setColor(new Color(0x3F7FD0));
            g.drawRect(b[0], b[1], b[2] - b[0], b[3] - b[1]);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** 8 kHz 16-bit mono PCM WAV holding a sine tone that fades out. */
    static byte[] wav(int hz, int ms) {
        int rate = 8000, n = rate * ms / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            double fade = 1.0 - (double) i / n;
            b.putShort((short) (8000 * fade * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return b.array();
    }

    /** A zip of the given entries (name -> bytes), in map order; dirs are written as entries first. */
    static byte[] zip(List<String> dirs, Map<String, byte[]> files) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String d : dirs) {
                zip.putNextEntry(new ZipEntry(d));
                zip.closeEntry();
            }
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Placeholder video: only an MP4 "ftyp" header, enough to be fetched, not to be played. */
    static byte[] video() {
        ByteBuffer b = ByteBuffer.allocate(24);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200);
        b.put("isommp41".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }
}

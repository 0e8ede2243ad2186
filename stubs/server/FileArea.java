package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in server's files (part of the stand-in for the app's server; the real one keeps images on Qiniu):
 * images under img/NAME (uploaded ones, upload/image, and seed ones drawn from their size and colour;
 * "?imageInfo" answers their info and "?imageView2/2/w/W" a thumbnail W pixels wide at most, as Qiniu does) and
 * uploaded logs (log/upload: an empty one is refused with code 1; each taken one is kept in Store.logs and told on
 * stdout).
 */
class FileArea {
    /** 3x5 pixel digits 0-9, a bit a pixel, top row first. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    FileArea(StandInServer server) {
        Map<String, JSONObject> images = server.store.images;
        server.on("img/", r -> {
            String name = r.exchange.getRequestURI().getPath().substring(5);
            JSONObject meta = images.get(name);
            if (meta == null) {
                throw new Req.Fail(404, "图片不存在");
            }
            String format = name.substring(name.lastIndexOf('.') + 1);
            byte[] bytes = meta.containsKey("bytes") ? meta.getBytes("bytes")
                    : image(meta.getIntValue("width"), meta.getIntValue("height"), meta.getIntValue("color"), "", format);
            String thumb = r.params.keySet().stream().filter(k -> k.startsWith("imageView2/2/w/")).findFirst().orElse(null);
            if (thumb != null) {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
                int w = Math.min(Integer.parseInt(thumb.substring(15)), img.getWidth()), h = Math.max(1, img.getHeight() * w / img.getWidth());
                BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                small.getGraphics().drawImage(img.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(small, format, out);
                bytes = out.toByteArray();
            }
            if (r.params.containsKey("imageInfo")) {
                JSONObject info = J.of("format", format, "width", meta.get("width"), "height", meta.get("height"),
                        "colorModel", "rgb", "orientation", "", "size", bytes.length);
                return StandInServer.Raw.json(info);
            }
            return new StandInServer.Raw(bytes, "image/" + format);
        });
        server.on("upload/image", r -> {
            r.user();
            String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] bytes = filePart(r.body, type.substring(type.indexOf("boundary=") + 9));
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) {
                throw new Req.Fail(1, "不是图片");
            }
            String name = "u" + r.store.nextId() + (bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
            images.put(name, J.of("width", img.getWidth(), "height", img.getHeight(), "bytes", bytes));
            return r.base() + "img/" + name;
        });
        server.on("log/upload", r -> {
            if (r.params.isEmpty()) {
                return StandInServer.Raw.json(J.of("code", 1, "text", "日志为空"));
            }
            List<JSONObject> logs = server.store.logs;
            logs.add(r.params);
            JSONObject u = r.userOrNull();
            System.out.println("[server] log received from user " + (u == null ? "-" : u.get("user_id")) + ": " + r.params.keySet());
            return StandInServer.Raw.json(J.of("code", 0, "text", "已收到" + r.params.size() + "项，共" + logs.size() + "条日志"));
        });
    }

    /** The bytes of the first file part of a multipart body, or null. */
    private static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int file = text.indexOf("filename=");
        int start = file < 0 ? -1 : text.indexOf("\r\n\r\n", file);
        int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary, start);
        return end < 0 ? null : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A w x h image of colour rgb with the digits of text drawn on it, in format (png, jpg). */
    static byte[] image(int w, int h, int rgb, String text, String format) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        int s = h / 8;
        for (int i = 0; i < text.length(); i++) {
            int bits = DIGITS[text.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if ((bits >> (14 - p) & 1) == 1) {
                    int x0 = s + i * 4 * s + p % 3 * s, y0 = (h - 5 * s) / 2 + p / 3 * s;
                    for (int y = y0; y < y0 + s; y++) {
                        for (int x = x0; x < x0 + s && x < w; x++) {
                            img.setRGB(x, y, 0x334466);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

// Part of the backend replacement (stubs/backend): reads the first file part of a multipart form.
package backend;

import java.nio.charset.StandardCharsets;

final class Multipart {
    private Multipart() {
    }

    /** The bytes of the first part of a multipart body, or the whole body if it isn't multipart. */
    static byte[] firstPart(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return body;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        if (start < 0) {
            return body;
        }
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, ("\r\n").concat(new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
        if (headersEnd < 0 || end < 0) {
            return body;
        }
        byte[] part = new byte[end - headersEnd - 4];
        System.arraycopy(body, headersEnd + 4, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

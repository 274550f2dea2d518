/*
 * Fetches a URL's body for tests. It opens an HttpURLConnection and asserts the status is 200,
 * using the URL as the failure message. It then copies the response stream into memory in 8 KB
 * chunks and returns the bytes.
 */
package cn.caltelio.mas;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;

/** Reads what the stand-in server serves, as a browser would. */
final class Http {
    private Http() {
    }

    /** The body served at url, which must answer 200. */
    static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}

/*
 * Holds cached response bytes with their ETag, headers and timing values.
 */
package cn.caltelio.chartanim;

import java.util.Collections;
import java.util.Map;

public class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverTime;
    public long ttl;
    public long softTtl;
    public long lastModifiedTime;
    public Map<String, String> responseHeaders = Collections.emptyMap();

    /**
     * ttl and softTtl are compared with the current epoch milliseconds, so they hold absolute
     * deadlines, not durations.
     */
    public boolean isExpired() {
        return this.ttl < System.currentTimeMillis();
    }

    public boolean isSoftExpired() {
        return this.softTtl < System.currentTimeMillis();
    }
}

/*
 * Holds the process-wide Volley queue, built over an OkHttpStack, and the header map shared by the
 * request classes. init must run before addRequest or cancelAll, because the queue field stays
 * null until then.
 */
package cn.caltelio.chartanim;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    private static RequestQueue sRequestQueue;
    private static Map<String, String> sHeaders = new HashMap<String, String>();
    public static Context sContext;

    public static Map<String, String> getHeaders() {
        // Returns the live shared map, which the request classes copy before use.
        return sHeaders;
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request untagged.
        if (tag != null) {
            request.setTag(tag);
        }
        sRequestQueue.add(request);
    }

    public static void addHeader(String key, String value) {
        // A null value is stored as an empty string.
        if(value==null)value="";
        sHeaders.put(key, value);
    }

    public static void cancelAll(Object tag) {
        sRequestQueue.cancelAll(tag);
    }

    public static void init(Context context) {
        sRequestQueue = Volley.newRequestQueue(context, new OkHttpStack());
        sContext = context;
    }

    public static void removeHeader(String key) {
        if (key != null) {
            sHeaders.remove(key);
        }
    }
}

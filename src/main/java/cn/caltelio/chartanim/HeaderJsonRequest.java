/*
 * A JSON-object request that sends an optional JSONObject as the body, decodes the reply into a
 * JSONObject and sends the shared headers kept by RequestManager. Decoding uses the charset named
 * in the response headers, falling back to UTF-8. Any encoding or JSON failure becomes a
 * ParseError instead of an exception.
 */
package cn.caltelio.chartanim;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderJsonRequest extends JsonRequest<JSONObject> {
    public HeaderJsonRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, ErrorListener errorListener) {
        // A null JSONObject sends no body, which is how the GET path in HttpRequest calls it.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers,
                            "utf-8"));
            // Cache headers are parsed so the queue can cache the reply.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The headers are copied into a new map on each call, so the shared map itself is never
        // returned.
        headers.putAll(RequestManager.getHeaders());
        return headers;
    }
}

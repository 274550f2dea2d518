package cn.caltelio.chartanim;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Volley's HTTP stack over OkHttp. A BaseRequest reads its own response through downloadFile, so
 * a file download is streamed to disk on the network thread; any other request's body is read
 * whole. Volley's BasicNetwork still judges the status code, retries and timeouts.
 */
public class OkHttpStack extends BaseHttpStack {
    private final OkHttpClient mClient = new OkHttpClient();

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The timeout comes from the request's retry policy.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient client = mClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.POST:
                byte[] body = request.getBody();
                builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()),
                        body == null ? new byte[0] : body));
                break;
            default:
                throw new IllegalStateException("Unsupported request method: " + request.getMethod());
        }

        Response response = client.newCall(builder.build()).execute();
        try {
            List<Header> responseHeaders = new ArrayList<Header>();
            Headers okHeaders = response.headers();
            for (int i = 0; i < okHeaders.size(); i++) {
                responseHeaders.add(new Header(okHeaders.name(i), okHeaders.value(i)));
            }
            byte[] data = request instanceof BaseRequest
                    ? ((BaseRequest<?>) request).downloadFile(response)
                    : response.body().bytes();
            return new HttpResponse(response.code(), responseHeaders, data);
        } finally {
            response.close();
        }
    }
}

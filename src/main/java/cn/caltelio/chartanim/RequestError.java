package cn.caltelio.chartanim;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * The error a request hands to its listeners: a VolleyError, or one wrapping Volley's own.
 */
public class RequestError extends VolleyError {
    public RequestError() {
        super();
    }

    public RequestError(String message) {
        super(message);
    }

    public RequestError(NetworkResponse response) {
        super(response);
    }

    /**
     * Wraps an error from Volley, keeping its network response (if any) and the error as cause.
     */
    public RequestError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }
}

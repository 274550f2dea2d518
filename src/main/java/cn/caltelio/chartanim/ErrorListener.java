/*
 * Lets implementers handle a single error type by turning every Volley error into a RequestError.
 */
package cn.caltelio.chartanim;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley's error listener, taking the error as a RequestError.
 */
public interface ErrorListener extends Response.ErrorListener {

    public void onErrorResponse(RequestError error);

    /**
     * Volley's errors arrive here and are passed on as RequestError.
     */
    @Override
    public default void onErrorResponse(VolleyError error) {
        // An error that already is a RequestError is passed through unchanged rather than wrapped
        // again.
        onErrorResponse(error instanceof RequestError ? (RequestError) error : new RequestError(error));
    }
}

package cn.caltelio.chartanim;

import com.android.volley.Response;

/**
 * Volley's response listener under the name the requests use.
 *
 * @param <T> result type
 */
public interface ResponseListener<T> extends Response.Listener<T> {
}

/*
 * Passes a string reply to the owning HttpRequest's callback. A JSONException thrown by the
 * callback is reported as an error with a null RequestError, and onRequestFinish follows in both
 * cases.
 */
package cn.caltelio.chartanim;

import com.android.volley.Response;

import org.json.JSONException;

class StringResponseListener implements Response.Listener<String> {
    final HttpRequest mRequest;

    StringResponseListener(HttpRequest request) {
        mRequest = request;
    }

    @Override
    public void onResponse(String result) {
        if (mRequest.mRequestListener != null) {
            try {
                mRequest.mRequestListener.OnResponse(result);
            } catch (JSONException e) {
                mRequest.mRequestListener.OnErrorResponse(null);
            }
            mRequest.mRequestListener.onRequestFinish();
        }
    }
}

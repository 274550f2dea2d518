/*
 * Passes a parsed JSONObject to the owning HttpRequest's callback. A JSONException thrown by the
 * callback is reported as an error with a null RequestError, and onRequestFinish follows in both
 * cases.
 */
package cn.caltelio.chartanim;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {
    final HttpRequest mRequest;

    JsonResponseListener(HttpRequest request) {
        mRequest = request;
    }

    @Override
    public void onResponse(JSONObject result) {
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

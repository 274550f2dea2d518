/*
 * Passes a downloaded File to the owning HttpRequest's callback. A JSONException thrown by the
 * callback is reported as an error with a null RequestError, and onRequestFinish follows in both
 * cases.
 */
package cn.caltelio.chartanim;

import java.io.File;

import com.android.volley.Response;

import org.json.JSONException;

class FileResponseListener implements Response.Listener<File> {
    final HttpRequest mRequest;

    FileResponseListener(HttpRequest request) {
        mRequest = request;
    }

    @Override
    public void onResponse(File result) {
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

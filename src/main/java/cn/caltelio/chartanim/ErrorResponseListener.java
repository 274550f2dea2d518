/*
 * Relays a request error to the owning HttpRequest's callback and then signals the end of that
 * request, doing nothing when no callback is set.
 */
package cn.caltelio.chartanim;

class ErrorResponseListener implements ErrorListener {
    final HttpRequest mRequest;

    ErrorResponseListener(HttpRequest request) {
        mRequest = request;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        if (mRequest.mRequestListener != null) {
            mRequest.mRequestListener.OnErrorResponse(error);
            mRequest.mRequestListener.onRequestFinish();
        }
    }
}

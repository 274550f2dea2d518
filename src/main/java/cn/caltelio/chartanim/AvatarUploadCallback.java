/*
 * Handles the avatar upload reply, with onRequestStart and onRequestFinish showing and hiding the
 * picker activity's loading view around the request. On code 0 the returned avatarUrl goes into
 * the session merchant bean, is saved locally, is passed to the optional listener, and a success
 * toast shows. Other codes show a mapped tip when one exists, and code 10013 also clears stored
 * merchants and the session and returns to main. Network errors only show a toast.
 */
package cn.caltelio.chartanim;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements ResponseCallback<String> {

    final AvatarPicker picker;
    final UploadCompletedListener callback;
    AvatarUploadCallback(AvatarPicker picker,UploadCompletedListener callback) {
        super();
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        UiHelper.makeToast(R.string.network_err).show();
    }

    @Override
    public void OnResponse(String response) throws JSONException {
        // A malformed body throws JSONException out of OnResponse before anything is logged.
        JSONObject body = new JSONObject(response);
        MimeLogger.logDebug(response);
        // optInt yields 0 when "code" is absent, so such a body takes the success path.
        int errCode = body.optInt("code");
        if (errCode == 0) {
            // optString gives "" when avatarUrl is absent, and that empty value is stored.
            String url = body.optString("avatarUrl");
            SessionManager.getInstance().getMerchantBean().setAvatarUrl(url);
            LocalDbManager.getInstance().saveAvatarUrl(SessionManager.getInstance().getMerchantBean());
            if (callback != null) {
                callback.onUploadCompleted(url);
            }
            UiHelper.makeToast(R.string.upload_head_success).show();
        } else {
            String content = ErrorTipResolver.getErrorTip(picker.activity.getContext(), errCode);
            if (content != null) {
                picker.activity.showToast(content);
            } else {
                MimeLogger.logDebug("the code:" + errCode + " can not find the description");
            }
            if (errCode == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                picker.activity.backToMain();
            }
        }
    }

    @Override
    public void onRequestStart() {
        picker.activity.showLoadView(R.string.upload_pic);
    }

    @Override
    public void onRequestFinish() {
        picker.activity.dismissLoadView();
    }
}

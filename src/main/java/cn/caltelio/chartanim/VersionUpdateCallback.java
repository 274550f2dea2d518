/*
 * Handles the version-info reply for MainPresenter. When the server's version is higher than the
 * installed version code, it stores the download URL and force flag on the presenter, shows the
 * update dialog with a description, and records the force flag in SessionManager. A non-zero code
 * is only logged, and network errors are ignored.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class VersionUpdateCallback implements ResponseCallback<JSONObject> {

    final MainPresenter presenter;

    VersionUpdateCallback(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void OnResponse(JSONObject response) {
        int code = response.optInt("code");
        if (code == 0) {
            JSONObject detailInfo = response.optJSONObject("detailInfo");
            // The comparison is strictly greater-than, so an equal version shows nothing; for
            // example, server 12 against installed 12 gives no dialog.
            if (detailInfo.optInt("version") > DeviceInfoUtil.getVersionCode(presenter.mMainView.getContext())) {
                presenter.mUrl = detailInfo.optString("downloadUrl");
                // A "forceUpdate" of 1 means forced. Any other value, or a missing one (optInt
                // gives 0), means optional.
                presenter.isForce = detailInfo.optInt("forceUpdate") == presenter.FLAG_FORCE_UPDATE;
                String desc = detailInfo.optString("updateDesc");
                // optString gives "" when the key is missing, and the literal text "null" also
                // falls back to the default description.
                if (desc == null || "null".equalsIgnoreCase(desc) || "".equals(desc)) {
                    desc = presenter.mMainView.getContext().getString(R.string.medm_update_info);
                }
                presenter.mMainView.showUpdateDialog(desc);

                SessionManager.getInstance().setIsForceUpdating(presenter.isForce);
            }
        } else {
            // fail to get version info;
            MimeLogger.logDebug("the code: " + code + " the description: " + response.optString("desc"));
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }
}

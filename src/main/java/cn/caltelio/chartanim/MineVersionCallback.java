/*
 * Handles the version-check reply for MinePresenter. On code 0 with a newer version, it stores the
 * download URL and force flag in the presenter and shows the update dialog; otherwise it says the
 * app is current. Other codes show an error tip, and code 10013 logs out. A progress dialog covers
 * the request from start to finish.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class MineVersionCallback implements ResponseCallback<JSONObject> {
    final MinePresenter mPresenter;

    MineVersionCallback(MinePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        mPresenter.mMineView.showToast(R.string.connect_fail);
    }

    @Override
    public void OnResponse(JSONObject obj) {
        int errorCode = obj.optInt("code");
        if (errorCode == 0) {
            JSONObject detailInfo = obj.optJSONObject("detailInfo");
            int version = detailInfo.optInt("version");
            // The comparison is strict, so a server version equal to the installed code counts as
            // already up to date.
            if (version > DeviceInfoUtil.getVersionCode(mPresenter.mMineView.getContext())) {
                String url = detailInfo.optString("downloadUrl");
                // Only a value of 1 forces the update; a missing field reads as 0 and gives an
                // optional update.
                boolean isForce = detailInfo.optInt("forceUpdate") == mPresenter.FLAG_FORCE_UPDATE;
                mPresenter.mUrl = url;
                mPresenter.isForce = isForce;
                mPresenter.mMineView.showUpdateDialog(detailInfo.optString("updateDesc"));
            } else {
                mPresenter.mMineView.showToast(R.string.is_lastest);
            }
        } else {
            String errorDes;
            // The localized tip for the code is tried first, then the server's "desc"; if neither
            // exists, no toast is shown.
            errorDes = ErrorTipResolver.getErrorTip(mPresenter.mMineView.getContext(), errorCode);
            if (errorDes == null) {
                errorDes = obj.optString("desc", null);
            }
            if (errorDes != null) {
                mPresenter.mMineView.showToast(errorDes);
            }
            // 10013: the session token is no longer valid
            if (errorCode == 10013) {
                mPresenter.logout();
            }
        }
    }

    @Override
    public void onRequestStart() {
        mPresenter.mMineView.showProgressDialog();
    }

    @Override
    public void onRequestFinish() {
        mPresenter.mMineView.dismissProgressDialog();
    }
}

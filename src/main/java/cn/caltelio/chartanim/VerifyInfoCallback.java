/*
 * Handles the reply to a code-status update sent by VerifyInfoPresenter, keeping the submitted
 * value to show alongside the outcome. Code 0 shows message kind 1, and 7002 or 7003 show kind 2.
 * Other codes show a mapped tip or the server's desc, and 10013 first clears stored merchants and
 * the session and goes back to main. The loading view spans the request.
 */
package cn.caltelio.chartanim;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyInfoCallback implements ResponseCallback<JSONObject> {
    final VerifyInfoPresenter presenter;
    final String inputValue;
    VerifyInfoCallback(VerifyInfoPresenter presenter,String inputValue) {
        super();
        this.presenter = presenter;
        this.inputValue = inputValue;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mVerifyInfoView.showToast(R.string.network_err);
    }

    @Override
    public void OnResponse(JSONObject response) throws JSONException {
        // Unlike optInt, getInt throws JSONException when "code" is missing or not numeric.
        int errCode = response.getInt("code");
        if (errCode == 0) {
            presenter.mVerifyInfoView.showErrorMessage(1, inputValue);
        } else if (errCode == 7003 || errCode == 7002) {
            presenter.mVerifyInfoView.showErrorMessage(2, inputValue);
        } else {
            if (errCode == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mVerifyInfoView.backToMain();
            }
            String content = ErrorTipResolver.getErrorTip(presenter.mVerifyInfoView.getContext(), errCode);
            if (content == null) {
                content = response.optString("desc", null);
            }
            if (content != null) {
                presenter.mVerifyInfoView.showToast(content);
            }
        }
    }

    @Override
    public void onRequestStart() {
        presenter.mVerifyInfoView.showLoadView(R.string.load_tip);
    }

    @Override
    public void onRequestFinish() {
        presenter.mVerifyInfoView.dismissLoadView();
    }
}

/*
 * Handles the reply to a status request. A code of 0 shows the reply's patchText in the view's
 * status dialog, other codes follow the same tip path as the detail listener, and a transport
 * failure shows the network error message.
 */
package cn.caltelio.chartanim;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyStatusListener implements ResponseCallback<JSONObject> {
    final ApplyDetailsPresenter presenter;

    ApplyStatusListener(ApplyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mApplyDetailsView.showLoadView(R.string.load_loan_application_detail);
    }

    @Override
    public void onRequestFinish() {
        // Unlike the detail listener, this dismisses the load view whatever isMoreInfo holds.
        presenter.mApplyDetailsView.dismissLoadView();
    }

    @Override
    public void OnResponse(JSONObject response) throws JSONException {
        int code = response.optInt("code");
        if(code == 0) {
            // getString throws JSONException when patchText is absent, and OnResponse passes the
            // exception on to its caller.
            String patchText = response.getString("patchText");
            presenter.mApplyDetailsView.showStatusDialog(patchText);

        }
        else {
            // Code 10013 clears merchants and the session and goes back to the main screen, then
            // still shows a tip.
            if(code == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mApplyDetailsView.backToMain();
            }

            String msg = ErrorTipResolver.getErrorTip(presenter.mApplyDetailsView.getContext(), code);

            if (msg == null) {
                msg = response.optString("desc", null);
            }

            if (msg != null) {
                presenter.mApplyDetailsView.showToast(msg);
            }
        }
    }


    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mApplyDetailsView.showToast(R.string.network_error_message);
    }
}

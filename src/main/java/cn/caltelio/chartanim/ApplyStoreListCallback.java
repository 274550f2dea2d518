/*
 * Handles the store-list reply by caching the "value" strings of storeList on the presenter and
 * opening the store popup. Errors show a tip, and code 10013 logs out.
 */
package cn.caltelio.chartanim;

import org.json.JSONArray;
import org.json.JSONObject;

class ApplyStoreListCallback implements ResponseCallback<JSONObject> {

    final ApplyPiecePresenter presenter;

    ApplyStoreListCallback(ApplyPiecePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mApplyPieceView.showLoadView(R.string.loading_tip);
    }

    @Override
    public void onRequestFinish() {
        presenter.mApplyPieceView.dismissLoadView();
    }

    @Override
    public void OnResponse(JSONObject response) {
        int code = response.optInt("code");
        if (code == 0) {
            JSONArray storeArr = response.optJSONArray("storeList");
            // A missing storeList still sets isGetStore, and the popup opens with an empty list.
            presenter.isGetStore = true;
            presenter.mStoreList = presenter.toArrayList(storeArr);
            presenter.mApplyPieceView.showStorePopWindow(presenter.mStoreList);
        } else {
            // The resolver tip comes before desc. On a network error isGetStore stays false, so
            // the next call to handleGetApplyPiece's store counterpart asks again.
            String remark = ErrorTipResolver.getErrorTip(presenter.mApplyPieceView.getContext(), code);
            if (remark == null) {
                remark = response.optString("desc", null);
            }
            if (remark != null) {
                presenter.mApplyPieceView.showToast(remark);
            }

            if (code == 10013) {
                presenter.logout();
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mApplyPieceView.showToast(R.string.error_tip_no_network);
    }
}

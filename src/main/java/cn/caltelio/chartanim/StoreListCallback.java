/*
 * Handles the reply to the store list request from
 * LendingPiecePresenter.handleGetLendingStoreList. On code 0, the storeList array is turned into
 * names, cached in the presenter with isGetStore set so later calls skip the request, and shown in
 * the pop-up. Other codes show a tip and, on 10013, log out. A transport error shows only the
 * generic toast and leaves the cache unfilled.
 */
package cn.caltelio.chartanim;

import org.json.JSONArray;
import org.json.JSONObject;

class StoreListCallback implements ResponseCallback<JSONObject> {

    final LendingPiecePresenter presenter;

    StoreListCallback(LendingPiecePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mLendingPieceView.showLoadView(R.string.loading_will);
    }

    @Override
    public void onRequestFinish() {
        presenter.mLendingPieceView.dismissLoadView();
    }

    @Override
    public void OnResponse(JSONObject response) {

        int statusCode = response.optInt("code");
        if (statusCode == 0) {
            JSONArray responseBean = response.optJSONArray("storeList");
            // Marks the cache as filled before converting, so handleGetLendingStoreList serves
            // mStoreList from now on.
            presenter.isGetStore = true;
            presenter.mStoreList = presenter.toArrayList(responseBean);
            presenter.mLendingPieceView.showStorePopWindow(presenter.mStoreList);
        } else {
            String tip = ErrorTipResolver.getErrorTip(presenter.mLendingPieceView.getContext(), statusCode);
            if (tip == null) {
                tip = response.optString("desc", null);
            }
            if (tip != null) {
                presenter.mLendingPieceView.showToast(tip);
            }

            // Logout comes after the toast here, the reverse order of the detail callbacks.
            if (statusCode == 10013) {
                presenter.logout();
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mLendingPieceView.showToast(R.string.request_error);
    }
}

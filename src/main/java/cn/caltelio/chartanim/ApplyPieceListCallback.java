/*
 * Handles the reply to one page request for the application list and writes the result and paging
 * state back into ApplyPiecePresenter's package-private fields. The presenter advances mPage
 * before it sends the request. So an error, a network failure or an empty page each step mPage
 * back, and the next load asks for the same page again. A loading view spans the request, and each
 * reply path ends with stopRefreshing.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.ApplyPieceResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class ApplyPieceListCallback implements ResponseCallback<JSONObject> {

    final ApplyPiecePresenter presenter;

    ApplyPieceListCallback(ApplyPiecePresenter presenter) {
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
            ApplyPieceResponseBean applyPieceResponseBean = JSON.parseObject(response.toString(), ApplyPieceResponseBean.class);
            presenter.mApplyPieceList = applyPieceResponseBean.getRows();

            // An empty page sets isCompleted, which stops later loads in handleGetApplyPiece. Once
            // mPage is rolled back, a value of 1 means the first page itself was empty. Example:
            // page 1 was sent, so mPage was 2, and it drops back to 1, which gives no_search_msg.
            if (presenter.mApplyPieceList == null || presenter.mApplyPieceList.size() == 0) {
                presenter.isCompleted = true;
                --presenter.mPage;
                if (presenter.mPage == 1) {
                    presenter.mApplyPieceView.showToast(R.string.no_search_msg);
                } else {
                    presenter.mApplyPieceView.showToast(R.string.no_list_msg);
                }
            }

            // Replace or append is chosen by the page number echoed in the reply, not by mPage. A
            // null or empty list is still passed on.
            if (applyPieceResponseBean.getPage() == 1) {
                presenter.mApplyPieceView.refreshListContent(presenter.mApplyPieceList);
            } else {
                presenter.mApplyPieceView.addListContent(presenter.mApplyPieceList);
            }
        } else {
            --presenter.mPage;

            // The resolver tip comes before desc. If there is neither, no toast is shown.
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
        presenter.mApplyPieceView.stopRefreshing();
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        --presenter.mPage;
        presenter.mApplyPieceView.stopRefreshing();
        presenter.mApplyPieceView.showToast(R.string.error_tip_no_network);
    }
}

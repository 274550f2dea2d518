/*
 * Handles one page of the loan list requested by LendingPiecePresenter.handleGetLendingPiece,
 * which has already advanced mPage before sending. On success, the rows replace the presenter's
 * list and are shown as a fresh list when the response page is 1, or appended otherwise. An empty
 * or missing page marks the list completed. Every failure path steps mPage back by one so the same
 * page is asked for again.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.LendingPieceResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class LendingPieceListCallback implements ResponseCallback<JSONObject> {

    final LendingPiecePresenter presenter;

    LendingPieceListCallback(LendingPiecePresenter presenter) {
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
            LendingPieceResponseBean responseBean = JSON.parseObject(response.toString(), LendingPieceResponseBean.class);
            presenter.mLendingPieceList = responseBean.getRows();
            // A null or empty page means no more rows; isCompleted then stops further requests
            // until the conditions are reset.
            if (presenter.mLendingPieceList == null
                || presenter.mLendingPieceList.size() == 0) {
                presenter.isCompleted = true;
                // mPage already points one past the page that came back, so the decrement restores
                // it. For example, on an empty first page mPage goes from 2 to 1, giving the
                // no-data toast; on an empty second page it goes from 3 to 2, giving the
                // all-loaded toast.
                if (--presenter.mPage == 1) {
                    presenter.mLendingPieceView.showToast(R.string.back_no_data);
                } else {
                    presenter.mLendingPieceView.showToast(R.string.is_completed);
                }
            }
            // The page echoed by the server, not mPage, decides between replacing and appending; a
            // null row list is passed on as is.
            if (responseBean.getPage() == 1) {
                presenter.mLendingPieceView.refreshListContent(presenter.mLendingPieceList);
            } else {
                presenter.mLendingPieceView.addListContent(presenter.mLendingPieceList);
            }
        } else {
            // Rolls back the page advance made when the request was sent.
            --presenter.mPage;
            String tip = ErrorTipResolver.getErrorTip(presenter.mLendingPieceView.getContext(), statusCode);
            if (tip == null) {
                tip = response.optString("desc", null);
            }
            if (tip != null) {
                presenter.mLendingPieceView.showToast(tip);
            }

            // Status 10013 also logs out, after the tip has been shown.
            if (statusCode == 10013) {
                presenter.logout();
            }
        }
        // Ends the refresh indicator, on success and on error alike.
        presenter.mLendingPieceView.stopRefreshing();
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        // A transport failure rolls the page back too, so a retry asks for the same page.
        --presenter.mPage;
        presenter.mLendingPieceView.stopRefreshing();
        presenter.mLendingPieceView.showToast(R.string.request_error);
    }
}

package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.ResultView;
import cn.caltelio.mas.model.bean.VerifyResponseBean;

public class VerifyInfoPresenter implements BasePresenter {

    ResultView mVerifyInfoView;
    /**
     * Null until the first submit, hence the null check in clear.
     */
    private CodeStatusRequest mUpdateCodeModel;

    public VerifyInfoPresenter(ResultView verifyInfoView) {
        mVerifyInfoView = verifyInfoView;

    }

    //---BasePresenter---------------------------------------------------------------------------------
    @Override
    public void clear() {
        if (mUpdateCodeModel != null) {
            mUpdateCodeModel.cancelRequests();
        }
    }

    public void initView(VerifyResponseBean responseBean) {
        mVerifyInfoView.initView(responseBean);
    }

    public void submit(String content) {
        // Each submit replaces the request object, so clear cancels only the latest one.
        mUpdateCodeModel = new CodeStatusRequest();
        mUpdateCodeModel.updateCodeStatus(content, new VerifyInfoCallback(this, content));
    }

}

/*
 * Shows the result of a successful code check and lets the user submit or cancel it. onCreate
 * reads the response bean and code that MainActivity.showVerifyResult put into the intent, keeps
 * the code in verifyCode, and asks the presenter to initialize. initView then fills the text
 * views, and submit sends the same code back through the presenter. Cancel simply closes the
 * screen.
 */
package cn.caltelio.mas.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.chartanim.VerifyInfoPresenter;
import cn.caltelio.mas.component.view.ResultView;
import cn.caltelio.mas.model.bean.VerifyContentBean;
import cn.caltelio.mas.model.bean.VerifyResponseBean;

import java.text.SimpleDateFormat;

public class VerifyInfoActivity extends BaseActivity<VerifyInfoPresenter, ResultView> implements ResultView {

    @Bind(R.id.tv_code)
    TextView codeText;

    @Bind(R.id.tv_apply_name)
    TextView applyNameText;

    @Bind(R.id.tv_apply_time)
    TextView applyTimeText;

    @Bind(R.id.tv_goods_name)
    TextView goodsNameText;

    @Bind(R.id.tv_term)
    TextView termText;

    @Bind(R.id.tv_apply_amt)
    TextView applyAmtText;

    @Bind(R.id.tv_repay_method)
    TextView repayMethodText;

    /**
     * Filled in onCreate before the presenter is started; both the code header in initView and
     * submit read it.
     */
    private String verifyCode;

    @Override
    protected Class<VerifyInfoPresenter> getPresenterClass() {
        return VerifyInfoPresenter.class;
    }

    @Override
    protected Class<ResultView> getViewClass() {
        return ResultView.class;
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }

    @Override
    public void showErrorMessage(int errorCode, String msg) {
        UiHelper.createErrorDialog(this, errorCode, msg).show();
    }

    @Override
    public void initView(VerifyResponseBean response) {
        // The localized label and the raw code are joined with no separator.
        codeText.setText(getResources().getString(R.string.verification_code) + verifyCode);

        VerifyContentBean content = response.getContent();
        // Without a content bean, only the code line is filled and the other fields keep their
        // layout defaults.
        if (content != null) {
            applyNameText.setText(content.getName());
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            // The application time is turned into a Long and formatted as milliseconds since the
            // epoch, in the device's default time zone, as year.month.day.
            applyTimeText.setText(format.format(Long.valueOf(content.getApplTime())));
            goodsNameText.setText(content.getAlliesName());
            termText.setText(content.getTerm());
            applyAmtText.setText(String.valueOf(content.getApplAmt()));
            repayMethodText.setText(content.getRepayMethod());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_info);

        ButterKnife.bind(this);

        String title = getResources().getString(R.string.verify_success);
        showTitle(title);

        setBackButtonVisibility(View.VISIBLE);

        VerifyResponseBean response = (VerifyResponseBean) getIntent().getSerializableExtra("verify_response");
        verifyCode = getIntent().getExtras().getString("verify_code");
        // Both extras must be present for the presenter to initialize; otherwise the screen opens
        // with empty views.
        if (response != null && verifyCode != null) {
            presenter.initView(response);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        presenter.submit(verifyCode);
    }
}

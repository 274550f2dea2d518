/*
 * Shows the details of one application, chosen by the "lendingNo" intent extra. onCreate binds the
 * views and asks the presenter for the data. The presenter answers through initInfo, addMoreInfo
 * and showStatusDialog, which fill the fields, append extra rows and show a dialog. The status
 * image is made clickable only when the status text matches the "approved" string; a tap then asks
 * the presenter for the status. Views are bound in onCreate and unbound in onDestroy.
 */
package cn.caltelio.mas.component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.ApplyDetailsPresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.view.ApplyDetailsView;
import cn.caltelio.mas.model.bean.ApplyDetailsResponseBean;

import java.util.List;

public class ApplyDetailsActivity extends BaseActivity<ApplyDetailsPresenter, ApplyDetailsView> implements ApplyDetailsView {
    @Bind({R.id.apply_details_auditing_time_value})
    TextView applyAuditingTimeText;
    @Bind({R.id.apply_details_cause_value})
    TextView applyCauseText;
    @Bind({R.id.apply_details_goods_name_value})
    TextView applyGoodsNameText;
    @Bind({R.id.apply_details_money_value})
    TextView applyMoneyText;
    @Bind({R.id.apply_details_name_value})
    TextView applyNameText;
    @Bind({R.id.apply_details_title_value})
    TextView applyNoText;
    @Bind({R.id.apply_details_periods_value})
    TextView applyPeriodsText;
    @Bind({R.id.apply_details_phone_value})
    TextView applyPhoneText;
    @Bind({R.id.apply_details_poundage_money_value})
    TextView applyPoundageMoneyText;
    @Bind({R.id.apply_details_sell_name_value})
    TextView applySellNameText;
    @Bind({R.id.apply_details_sex_value})
    TextView applySexText;
    @Bind({R.id.apply_details_status_img})
    ImageView applyStatusImage;
    @Bind({R.id.apply_details_store_value})
    TextView applyStoreText;
    @Bind({R.id.apply_details_time_value})
    TextView applyTimeText;
    /**
     * Read once from the intent in onCreate and reused by both presenter requests. It stays null
     * when the extra is absent.
     */
    private String lendingNo;
    @Bind({R.id.apply_info_layout})
    LinearLayout mLinearLayout;

    @Override
    protected Class<ApplyDetailsPresenter> getPresenterClass() {
        return ApplyDetailsPresenter.class;
    }

    @Override
    protected Class<ApplyDetailsView> getViewClass() {
        return ApplyDetailsView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks views up in
        // the content view.
        setContentView(R.layout.activity_apply_details);
        ButterKnife.bind(this);
        // Setting a click listener on a view makes it clickable, and binding sets one on this
        // image. This resets it so the image stays inert until initInfo sees an approved status.
        this.applyStatusImage.setClickable(false);
        setBackButtonVisibility(View.VISIBLE);
        showTitle(getResources().getString(R.string.details));
        this.lendingNo = getIntent().getStringExtra("lendingNo");
        // With no extra or an empty one, no request is sent and the fields keep their layout
        // contents.
        if (this.lendingNo != null && !this.lendingNo.equals("")) {
            presenter.requestApplyInfo(this.lendingNo);
        }
    }

    @Override
    public void initInfo(ApplyDetailsResponseBean beans) {
        this.applyNoText.setText(beans.getData().getLendingNo());
        this.applyNameText.setText(beans.getData().getApplyName());
        this.applySexText.setText(beans.getData().getSex());
        this.applyGoodsNameText.setText(beans.getData().getProductName());
        this.applyTimeText.setText(beans.getData().getApplyDate());
        this.applyPhoneText.setText(beans.getData().getPhoneNumber());
        this.applyStoreText.setText(beans.getData().getStore());
        this.applyMoneyText.setText(String.valueOf(beans.getData().getApplyAmt()));
        this.applyPoundageMoneyText.setText(String.valueOf(beans.getData().getMerchantFee()));
        this.applyPeriodsText.setText(String.valueOf(beans.getData().getPeriods()));
        this.applySellNameText.setText(beans.getData().getSalesName());
        String applyStatus = beans.getData().getApplyStatus();
        // The status is matched against localized string resources, so the server text must equal
        // the current locale's string. A status matching none of the three leaves the image and
        // its clickability unchanged. A null status throws here.
        if (applyStatus.equals(getResources().getString(R.string.approved))) {
            this.applyStatusImage.setImageResource(R.mipmap.iv_approved);
            this.applyStatusImage.setClickable(true);
        } else if (applyStatus.equals(getString(R.string.unapproved))) {
            this.applyStatusImage.setImageResource(R.mipmap.iv_unapproved);
            this.applyStatusImage.setClickable(false);
        } else if (applyStatus.equals(getResources().getString(R.string.in_auditing))) {
            this.applyStatusImage.setImageResource(R.mipmap.iv_in_auditing);
            this.applyStatusImage.setClickable(false);
        }
        this.applyCauseText.setText(beans.getData().getReason());
        this.applyAuditingTimeText.setText(beans.getData().getAuditDate());
    }

    /**
     * Only reachable once initInfo has enabled clicks, which happens for the approved status.
     */
    @OnClick({R.id.apply_details_status_img})
    public void onClickStatusImg() {
        presenter.requestApplyStatus(this.lendingNo);
    }

    @Override
    public void addMoreInfo(List<String[]> list) {
        for (String[] data : list) {
            if (data[2].equals(getResources().getString(R.string.photograph))) {
                View layout = LayoutInflater.from(this).inflate(R.layout.listitem_apply_details2, null);
                ImageView contentImg = (ImageView) layout.findViewById(R.id.apply_status_content_img);
                ((TextView) layout.findViewById(R.id.apply_status_name_text)).setText(data[0]);
                presenter.loadImage(data[1], contentImg);
                this.mLinearLayout.addView(layout);
            } else {
                View layout = LayoutInflater.from(this).inflate(R.layout.listitem_apply_details, null);
                ((TextView) layout.findViewById(R.id.apply_name_text)).setText(data[0]);
                ((TextView) layout.findViewById(R.id.apply_name_content_text)).setText(data[1]);
                this.mLinearLayout.addView(layout);
            }
        }
    }

    @Override
    public void showStatusDialog(String msg) {
        // The title comes from the give_sure string and the body is the message passed in.
        UiHelper.createMaterialDialog(this).content(msg).title(getResources().getString(R.string.give_sure)).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base teardown.
        ButterKnife.unbind(this);
    }
}

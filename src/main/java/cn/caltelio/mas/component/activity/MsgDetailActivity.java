/*
 * Shows one message in detail. onCreate reads the message id from the intent and asks the
 * presenter to load it; initView fills the views from a detail bean, or finishes the activity when
 * the bean is null. Tapping the jump link hands the stored bean to the presenter, and the view
 * offers startLoanDetail and startToInfo as the two places to go. Without an id, the screen closes
 * straight away.
 */
package cn.caltelio.mas.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.caltelio.chartanim.MsgDetailPresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.fragment.MsgSubFragment;
import cn.caltelio.mas.component.view.MsgDetailView;
import cn.caltelio.mas.model.bean.MsgSubDetailBean;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

public class MsgDetailActivity extends BaseActivity<MsgDetailPresenter, MsgDetailView> implements View.OnClickListener, MsgDetailView {

    @Bind(R.id.tv_msg_title)
    TextView mMsgTitleView;

    @Bind(R.id.tv_msg_datetime)
    TextView mMsgDatetimeTextView;

    @Bind(R.id.tv_msg_content)
    TextView mMsgContentTextView;

    @Bind(R.id.iv_msg_picture)
    ImageView mMsgImageView;

    @Bind(R.id.tv_msg_goto)
    TextView mMsgJumpTextView;

    private Intent mIntent = null;

    /**
     * Set by initView and later read by onClick and startToInfo, so both rely on initView having
     * run with a non-null bean.
     */
    private MsgSubDetailBean msgDetail;

    @Override
    protected Class<MsgDetailPresenter> getPresenterClass() {
        return MsgDetailPresenter.class;
    }

    @Override
    protected Class<MsgDetailView> getViewClass() {
        return MsgDetailView.class;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initView(MsgSubDetailBean msgDetail) {
        this.msgDetail = msgDetail;

        if (this.msgDetail != null) {
            mMsgTitleView.setText(this.msgDetail.getMsgTitle());
            mMsgDatetimeTextView.setText(presenter.formatTime(this.msgDetail.getCreateTime()));
            mMsgContentTextView.setText(this.msgDetail.getMsgContent());
            String imgUrl = this.msgDetail.getImgUrl();
            // A null or empty image URL hides the picture with GONE, so it takes no space in the
            // layout.
            if (TextUtils.isEmpty(imgUrl)) {
                mMsgImageView.setVisibility(View.GONE);
            } else {
                mMsgImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imgUrl, mMsgImageView);
            }
            String pageUrl = this.msgDetail.getPageUrl();
            String lendingNo = this.msgDetail.getLoanId();
            String msgType = this.msgDetail.getMsgType();
            // Info-type messages link to a web page and need a page URL, while every other type
            // needs a loan id. INVISIBLE keeps the link's space in the layout. For example, an
            // info message whose pageUrl is "" hides the link even if it carries a loan id.
            if (MsgSubItemBean.MSG_TYPE_INFO.equals(msgType)) {
                if (TextUtils.isEmpty(pageUrl)) {
                    mMsgJumpTextView.setVisibility(View.INVISIBLE);
                } else {
                    mMsgJumpTextView.setVisibility(View.VISIBLE);
                }
            }else{
                if(TextUtils.isEmpty(lendingNo)){
                    mMsgJumpTextView.setVisibility(View.INVISIBLE);
                }else{
                    mMsgJumpTextView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the jump link is registered with this listener, which onCreate sets up.
        switch (view.getId()) {
            case R.id.tv_msg_goto:
                presenter.transferToDetail(msgDetail);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SessionManager.getInstance().isForceUpdating()) {
            finish();
        }

        setContentView(R.layout.activity_msg_detail);

        ButterKnife.bind(this);

        mIntent = getIntent();
        if (mIntent != null) {
            // When the id is present, the method returns after starting the request; every other
            // path reaches finish().
            String id = mIntent.getStringExtra(MsgSubFragment.ID_KEY);
            if (id != null) {
                setBackButtonVisibility(View.VISIBLE);
                showTitleRes(R.string.msg_detail_title);
                mMsgJumpTextView.setOnClickListener(this);

                presenter.requestInfo(id);
                return;
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // presenter.clear runs before the views are unbound and before super.onDestroy.
        if (presenter != null)
            presenter.clear();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void showLoadFailToast(int errorCode) {
        UiHelper.showLoadFailToast(errorCode);
    }

    @Override
    public void startLoanDetail(String loanNo) {
        Intent intent = new Intent(this, LoanDetailActivity.class);
        intent.putExtra("lendingNo", loanNo);
        startActivity(intent);
    }

    @Override
    public void startToInfo(String text) {
        Intent i = new Intent();
        i.setClass(this, WebActivity.class);
        // The text argument is not used; the URL comes from the page URL of the bean that initView
        // stored.
        i.putExtra("URL", msgDetail.getPageUrl());
        i.putExtra("title", getString(R.string.msg_detail_title));
        startActivity(i);
    }
}

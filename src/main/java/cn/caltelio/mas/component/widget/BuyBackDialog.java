/*
 * Shows the fields of a BuyBackResponseBean's detail info in a dialog with no title, a transparent
 * background and a dimmed backdrop. The constructor sets up the window first. populateViews then
 * inflates the layout, fills eight text views and sets the content, appending the currency string
 * to the six amounts. When the dialog is attached to its window, onAttachedToWindow sizes it to
 * 89% of the screen's width and height.
 */
package cn.caltelio.mas.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.mas.model.bean.BuyBackResponseBean;

/**
 * 回购详情页
 */
public class BuyBackDialog extends Dialog {
    /**
     * Used after construction for inflation, string resources and display metrics.
     */
    private Context mContext;
    private BuyBackResponseBean buyBackResponse;

    private TextView applySnView;
    private TextView sumAmtView;
    private TextView unduePrincipalView;
    private TextView principalSumView;
    private TextView interestsView;
    private TextView returnAmtView;
    private TextView settleFeeView;
    private TextView reasonView;


    public BuyBackDialog(Context context, BuyBackResponseBean bean) {
        super(context);
        this.mContext = context;
        this.buyBackResponse = bean;
        // setupWindow must come first because requestWindowFeature has to be called before
        // setContentView, which populateViews performs.
        setupWindow(this.mContext);
        populateViews();
    }


    private void setupWindow(Context context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * It is public, so a second call inflates a fresh layout and replaces the content view. The
     * views are looked up before any null check, so a null bean leaves them showing their layout
     * defaults.
     */
    public void populateViews() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dailog_buyback_layout, null);
        applySnView = (TextView) contentView.findViewById(R.id.applySn);
        sumAmtView = (TextView) contentView.findViewById(R.id.sumAmt);
        unduePrincipalView = (TextView) contentView.findViewById(R.id.unduePrincipal);//主动归还金额
        principalSumView = (TextView) contentView.findViewById(R.id.principalSum);//应还总金额
        interestsView = (TextView) contentView.findViewById(R.id.interests);//罚息
        returnAmtView = (TextView) contentView.findViewById(R.id.returnAmt);//账户可用余额
        settleFeeView = (TextView) contentView.findViewById(R.id.settleFee);//应付
        reasonView = (TextView) contentView.findViewById(R.id.reason);

        if (buyBackResponse != null) {
            applySnView.setText(buyBackResponse.getDetailInfo().getApplySn());
            // Each amount has the font_money_cn string appended, so the number and its unit share
            // one TextView.
            sumAmtView.setText(buyBackResponse.getDetailInfo().getSumAmt()+mContext.getResources().getString(R.string.font_money_cn));
            unduePrincipalView.setText(buyBackResponse.getDetailInfo().getUnduePrincipal()+mContext.getResources().getString(R.string.font_money_cn));
            principalSumView.setText(buyBackResponse.getDetailInfo().getPrincipalSum()+mContext.getResources().getString(R.string.font_money_cn));
            interestsView.setText(buyBackResponse.getDetailInfo().getInterests()+mContext.getResources().getString(R.string.font_money_cn));
            returnAmtView.setText(buyBackResponse.getDetailInfo().getReturnAmt()+mContext.getResources().getString(R.string.font_money_cn));
            settleFeeView.setText(buyBackResponse.getDetailInfo().getSettleFee()+mContext.getResources().getString(R.string.font_money_cn));
            reasonView.setText(buyBackResponse.getDetailInfo().getReason());
        }

        setContentView(contentView);
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.animation_window_fade);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics size = mContext.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The size is set after attach, from the screen's display metrics. A 1080×1920 screen
        // gives 961×1708 px, because the int casts truncate 961.2 and 1708.8.
        p.width = (int) (size.widthPixels*0.89f);
        p.height = (int) (size.heightPixels*0.89f);
        window.setAttributes(p);
    }
}

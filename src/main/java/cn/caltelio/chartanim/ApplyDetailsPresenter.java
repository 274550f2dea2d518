/*
 * Links an ApplyDetailsView to one ApplyDetailRequest. requestApplyInfo fetches details through an
 * ApplyDetailsInfoListener, which parses the reply into mBean, passes it through formateBean and
 * hands it to the view's initInfo. requestApplyStatus fetches status text through an
 * ApplyStatusListener, which shows it in a dialog. Both listeners use this presenter's
 * package-private mApplyDetailsView, mBean and isMoreInfo fields directly. loadImage displays an
 * image with a placeholder, and clear cancels requests on the shared request object.
 */
package cn.caltelio.chartanim;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.caltelio.mas.component.view.ApplyDetailsView;
import cn.caltelio.mas.model.bean.ApplyDetailsResponseBean;

/**
 * 贷款申请详情Presenter
 */
public class ApplyDetailsPresenter implements BasePresenter{
    public static final String LENDING_NO = "lendingNo";
    /**
     * Shared with both listeners, which use it for load views, toasts, dialogs and the Context
     * that resource strings come from.
     */
    ApplyDetailsView mApplyDetailsView;
    private ApplyDetailRequest applyDetailsModel;
    /**
     * Null until a code-0 detail reply arrives; the detail listener then assigns it.
     */
    ApplyDetailsResponseBean mBean;
    public ApplyDetailsPresenter(ApplyDetailsView applyDetailsView) {
        mApplyDetailsView = applyDetailsView;
        // The one request object serves both request methods, and clear cancels requests on it.
        applyDetailsModel = new ApplyDetailRequest();
    }


    /**
     * 请求贷款申请详情
     */
    public void requestApplyInfo(String refNo){
        // A new listener is made for each call, each holding this presenter.
        applyDetailsModel.getApplyDetail(refNo, (new ApplyDetailsInfoListener(this)));
    }

    /**
     * Replaces each of ten text fields in the bean's data that is null or "" with the
     * service_exception_message string, editing the bean in place and returning the same object.
     * For example, sex "" and store null both become that string, while a lendingNo of "A01" is
     * kept. getData() must be non-null, or the first check throws NullPointerException.
     */
    final ApplyDetailsResponseBean formateBean(ApplyDetailsResponseBean applyDetailsResponseBean) {
        if(applyDetailsResponseBean.getData().getLendingNo() == null || applyDetailsResponseBean.getData().getLendingNo().equals("")) {
            applyDetailsResponseBean.getData().setLendingNo(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getApplyName() == null || applyDetailsResponseBean.getData().getApplyName().equals("")) {
            applyDetailsResponseBean.getData().setApplyName(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getSex() == null || applyDetailsResponseBean.getData().getSex().equals("")) {
            applyDetailsResponseBean.getData().setSex(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getProductName() == null || applyDetailsResponseBean.getData().getProductName().equals("")) {
            applyDetailsResponseBean.getData().setProductName(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getApplyDate() == null || applyDetailsResponseBean.getData().getApplyDate().equals("")) {
            applyDetailsResponseBean.getData().setApplyDate(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getPhoneNumber() == null || applyDetailsResponseBean.getData().getPhoneNumber().equals("")) {
            applyDetailsResponseBean.getData().setPhoneNumber(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getStore() == null || applyDetailsResponseBean.getData().getStore().equals("")) {
            applyDetailsResponseBean.getData().setStore(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getSalesName() == null || applyDetailsResponseBean.getData().getSalesName().equals("")) {
            applyDetailsResponseBean.getData().setSalesName(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getReason() == null || applyDetailsResponseBean.getData().getReason().equals("")) {
            applyDetailsResponseBean.getData().setReason(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }

        if(applyDetailsResponseBean.getData().getAuditDate() == null || applyDetailsResponseBean.getData().getAuditDate().equals("")) {
            applyDetailsResponseBean.getData().setAuditDate(mApplyDetailsView.getContext().getResources().getString(R.string.service_exception_message));
        }
        return applyDetailsResponseBean;
    }

    /**
     * Read by ApplyDetailsInfoListener to decide whether to dismiss the load view, and set to
     * false there after a successful detail reply.
     */
    boolean isMoreInfo = false;
    public void requestApplyStatus(String loadingNo){
        // Recreates the request object if it is null, so a status request still has one to use.
        if(applyDetailsModel == null) applyDetailsModel = new ApplyDetailRequest();
        applyDetailsModel.getPatchCode(loadingNo, new ApplyStatusListener(this));
    }

    /**
     * 图片加载方法
     * @param imagePath
     * @param imageView
     */
    public void loadImage(String imagePath,ImageView imageView) {
        /**
         * 显示图片的配置
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_header)
                .showImageForEmptyUri(R.drawable.icon_default_header)
                .showImageOnFail(R.drawable.icon_default_header)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The options show the default header drawable while loading, for an empty URI and on
        // failure; they cache in memory and on disk, and decode as RGB_565, which uses 2 bytes per
        // pixel and keeps no alpha.
        ImageLoader.getInstance().displayImage(imagePath, imageView, options);
    }


    @Override
    public void clear() {
        // Cancels through the same request object that both request methods use.
        applyDetailsModel.cancelRequests();
    }
}

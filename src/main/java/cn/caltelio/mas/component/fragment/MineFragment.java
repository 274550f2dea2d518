/*
 * Backs the personal page: it shows the merchant's avatar, name and service number, and turns taps
 * into avatar picking, dialing, the help center and settings screens, and update checks handled by
 * MinePresenter. While ImageLoader fetches the session's avatar URL, a locally saved avatar file,
 * or a default image, is shown as the placeholder. AvatarPicker is created for each view and
 * receives activity results through onActivityResult together with pickerCallback. The update and
 * progress dialogs are built lazily and reused.
 */
package cn.caltelio.mas.component.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.AutoScrollPopup;
import cn.caltelio.chartanim.AvatarPicker;
import cn.caltelio.chartanim.BitmapDecoder;
import cn.caltelio.chartanim.FileUtils;
import cn.caltelio.chartanim.MinePresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.StringHolder;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.chartanim.UploadCompletedListener;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.SettingActivity;
import cn.caltelio.mas.component.activity.WebActivity;
import cn.caltelio.mas.component.view.AppMainView;
import cn.caltelio.mas.component.widget.MarqueeTextView;
import cn.caltelio.mas.component.widget.RoundRectImageView;
import cn.caltelio.lib.material.dialog.ButtonDialog;

import java.io.File;

/**
 * 类描述：我的界面
 */
public class MineFragment extends BaseFragment<MinePresenter, AppMainView> implements AppMainView {

    @Bind(R.id.image_header)
    RoundRectImageView mHeaderImg;
    @Bind(R.id.merchant_name_txt)
    MarqueeTextView mMerchantNameTxt;
    @Bind(R.id.text_tel_num)
    TextView mMerchantTelText;
    private AutoScrollPopup progressDialog;
    private ButtonDialog updateDialog;
    private DisplayImageOptions displayOptions;
    AvatarPicker photoHelper;
    /**
     * Created with the fragment and handed to the picker on every activity result.
     */
    UploadCompletedListener pickerCallback = new HeaderUploadCompletedListener(this);
    /**
     * Starts as FileUtils.getAvatarPath() and is replaced by the picker's file path after a
     * successful result for request 1002.
     */
    String headerPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        presenter.init();
        photoHelper = new AvatarPicker((MainActivity) getActivity());
        headerPath = FileUtils.getAvatarPath();
        File file = new File(headerPath);
        Drawable drawable;
        // The saved file, when present, stands in for the loading, empty-URL and failed states, so
        // a missing network image still shows the locally stored avatar.
        if (file.exists()) {
            drawable = new BitmapDrawable(BitmapDecoder.decodeFile(headerPath, null));
        } else {
            drawable = getResources().getDrawable(R.drawable.mine_image_default);
        }
        // RGB_565 takes 2 bytes a pixel instead of 4 and drops alpha, so a 200 by 200 avatar needs
        // 80,000 bytes instead of 160,000; EXIF orientation is applied when decoding.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(SessionManager.getInstance().getMerchantBean().getAvatarUrl(), mHeaderImg, displayOptions);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The photo popup is dismissed so it does not stay attached to a window whose views are
        // being unbound.
        if(photoHelper !=null && photoHelper.isPopupShowing()){
            photoHelper.dismiss();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<MinePresenter> getPresenterClass() {
        return MinePresenter.class;
    }

    @Override
    protected Class<AppMainView> getViewClass() {
        return AppMainView.class;
    }

    @OnClick(R.id.button_check_update)
    public void checkVersionUpdate() {
        presenter.handleVersionUpdate();
    }

    @OnClick(R.id.text_dial_service)
    public void dailServiceTel() {
        // filtTelPhoneNumber works on the text shown on screen; a null result means no dial intent
        // is sent.
        String number = presenter.filtTelPhoneNumber(mMerchantTelText.getText().toString());
        if(number != null) {
            Intent intent2Call = new Intent();
            intent2Call.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; a number such
            // as 12345 becomes the URI tel:12345.
            intent2Call.setData(Uri.parse("tel:" + number));
            startActivity(intent2Call);
        }
    }
    @Override
    public void showUpdateDialog(String updateContent) {
        // Built on the first call only, so the updateContent of later calls does not change the
        // text shown.
        if(updateDialog ==null){
            updateDialog = UiHelper.createMaterialDialog(getActivity())
            .content(updateContent)
            .title(getString(R.string.update_title))
            .positiveText(getString(android.R.string.yes))
            .dialogType(ButtonDialog.TYPE_TWO_BUTTONS)
            .negativeText(getString(android.R.string.cancel))
            .callback(new UpdateDialogListener(this))
            .build();
        }
        updateDialog.show();
    }

    @Override
    public void showProgressDialog() {
        // The progress dialog is reused across checks; dismissProgressDialog() only dismisses it.
        if (progressDialog == null) {
            progressDialog = UiHelper.createProgressDialog(getActivity(), getString(R.string.getting_verification_code_hint), false);
        }
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Dismiss is skipped when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @OnClick(R.id.text_help_center)
    public void transferToHelpCenter() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        intent.putExtra("title",getString(R.string.help_center));
        intent.putExtra("URL", StringHolder.helpCenterUrl);
        startActivity(intent);
    }
    @OnClick(R.id.text_settings)
    public void transferToSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_header)
    public void updateHeader() {
        // The guard keeps a second tap from dimming the window again and opening another picker;
        // alpha 0.7 dims the page behind the popup, and the listener is given this fragment.
        if(!photoHelper.isPopupShowing()){
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
            photoHelper.startChooseOrTakePic(new WindowAlphaResetListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the picker first, with resultCode before requestCode as its
        // signature takes them, and pickerCallback is passed along.
        photoHelper.onActivityResult(resultCode, requestCode, data, true, getActivity(), pickerCallback);
        if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            headerPath = photoHelper.getFilePath();
        }
    }

    @Override
    public void updateMerchantName(String merchantName) {
        mMerchantNameTxt.setText(merchantName);
    }
}

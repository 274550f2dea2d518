/*
 * Lets the user pick an avatar from existing images or take a new photo, sends it through a clip
 * page, and can upload the clipped file. startChooseOrTakePic shows a bottom popup whose two
 * buttons share one PhotoPickerClickListener, which starts request 1000 (gallery) or 1001
 * (camera). The host activity must forward its results to onActivityResult. There, 1000 and 1001
 * open ClipPhotoActivity as request 1002, and 1002 reads the clipped path back and, when
 * uploadOnline is set, posts it with AvatarUploadCallback handling the reply. filePath is shared
 * state written by the listener, by the camera branch and by the 1002 result.
 */
package cn.caltelio.chartanim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.caltelio.mas.component.activity.ClipPhotoActivity;
import cn.caltelio.mas.component.activity.MainActivity;

public class AvatarPicker {
    MainActivity activity;
    private PopupWindow popupWindow;

    /**
     * Latest photo path: set before a camera launch, again when a camera result has no Uri, and
     * finally to the clipped file's path.
     */
    String filePath;
    /**
     * Tag passed with the upload request.
     */
    private final String uploadTag = "flag_upload_head_tag";
    /**
     * Holds a back-reference to this picker, so one listener instance serves both popup buttons.
     */
    private View.OnClickListener clickListener = new PhotoPickerClickListener(this);

    public AvatarPicker(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Does nothing unless resultCode is RESULT_OK, so a cancelled pick or clip leaves filePath
     * unchanged; callers must pass resultCode before requestCode.
     */
    public void onActivityResult(int resultCode, int requestCode, Intent data, boolean uploadOnline, Context context, UploadCompletedListener uploadCompleteHandler) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                case 1001: {
                    Uri picUri = null;
                    if (data != null)
                        picUri = data.getData();

                    //这个意图有两个作用：① 开启裁剪 ② 利用这个意图来从剓裁页面返回将图片路径返回来
                    Intent intent = new Intent();
                    intent.setClass(activity, ClipPhotoActivity.class);
                    //判断是用户选择了一个图片还是用户手动拍摄了一张照片，分别就行处理
                    if (picUri != null) {
                        intent.putExtra("uri", picUri);
                    } else {
                        // Without a Uri, the camera wrote to the one temp photo file, whose path
                        // is handed to the clip page.
                        filePath = FileUtils.createPhotoFilePath();
                        intent.putExtra("filepath", filePath);
                    }

                    // Request 1002 brings the clip result back into this method's 1002 case.
                    activity.startActivityForResult(intent, 1002);
                    break;
                }
                case 1002: {
                    // The clip page returns the final file path under "filepath", replacing the
                    // camera path stored earlier.
                    filePath = data.getStringExtra("filepath");
                    if (uploadOnline) {
                        //--------上传头像--------------------------------------------------------------------
                        HttpRequest request = new AuthHeaderRequest(
                                StringHolder.serviceUrl + "/api/setting/app/upload/avatar",
                                "uploadFile",
                                filePath,
                                uploadTag);
                        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 0, 1f);
                        request.setRetryPolicy(policy);
                        request.setRequestListener(new AvatarUploadCallback(this, uploadCompleteHandler));
                        request.sendMultipartPost();
                    }
                    break;
                }
            }
        }
    }

    public boolean isPopupShowing() {
        // False before the first popup has been built.
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    /**
     * Does nothing when no popup exists or it is already hidden.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    //选择已经存在的图片或者启动拍照界面
    public void startChooseOrTakePic(PopupWindow.OnDismissListener onDismissHandler) {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
            View view = mLayoutInflater.inflate(R.layout.dialog_take_photo, null);
            //将布局设置给PopupWindow
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //实例化布局中的控件
            TextView choosePicBtn = (TextView) view.findViewById(R.id.choosePicBtn);
            TextView takePhotoBtn = (TextView) view.findViewById(R.id.takePhotoBtn);
            choosePicBtn.setOnClickListener(clickListener);
            takePhotoBtn.setOnClickListener(clickListener);
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            //设置动画
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            if (onDismissHandler != null) {
                popupWindow.setOnDismissListener(onDismissHandler);
            }

            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //将PopupWindow显示在指定的位置
            popupWindow.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
            popupWindow.update();
        }
    }
}

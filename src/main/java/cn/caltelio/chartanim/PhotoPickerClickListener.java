/*
 * Click handler shared by the picker popup's two buttons. The gallery button starts an image
 * GET_CONTENT pick as request 1000. The camera button creates a photo path, stores it on the
 * picker and starts image capture writing there as request 1001. Both close the popup afterwards,
 * and AvatarPicker.onActivityResult takes over. When the needed permission is missing, a confirm
 * dialog with that permission's text is shown instead.
 */
package cn.caltelio.chartanim;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class PhotoPickerClickListener implements View.OnClickListener {
    final AvatarPicker picker;
    PhotoPickerClickListener(AvatarPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择已有图片
            case R.id.choosePicBtn:
                if (PermissionManager.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent choosePicIntent = new Intent();
                    choosePicIntent.setType("image/*");
                    choosePicIntent.setAction(Intent.ACTION_GET_CONTENT);
                    picker.activity.startActivityForResult(choosePicIntent, 1000);
                    // Zero resource ids turn off the activity transition animation.
                    picker.activity.overridePendingTransition(0, 0);
                    picker.dismiss();
                } else {
                    AppSettingsHelper.showConfirmDialog(picker.activity, picker.activity.getResources().getString(R.string.permission_storage));
                }
                break;
            //拍照
            case R.id.takePhotoBtn:
                if (PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
                    // Stored on the picker before launch so the result handling can find the file.
                    picker.filePath = FileUtils.createPhotoFilePath();
                    Uri imageUri = Uri.fromFile(new File(picker.filePath));
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to this file Uri.
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//指定图片输出地址
                    picker.activity.startActivityForResult(takePhotoIntent, 1001);
                    picker.activity.overridePendingTransition(0, 0);
                    picker.dismiss();
                } else {
                    AppSettingsHelper.showConfirmDialog(picker.activity, picker.activity.getResources().getString(R.string.permission_camera));
                }
                break;
        }
    }
}

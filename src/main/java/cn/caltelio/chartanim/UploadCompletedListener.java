/*
 * Receives the new avatar URL after AvatarUploadCallback gets code 0.
 */
package cn.caltelio.chartanim;

public interface UploadCompletedListener {
    void onUploadCompleted(String url);
}

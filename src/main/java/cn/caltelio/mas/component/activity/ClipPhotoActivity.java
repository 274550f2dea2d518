/*
 * Lets the user pan and pinch-zoom a picture under a fixed crop frame, then saves the framed area.
 * onCreate loads the picture from a "uri" extra or a "filepath" extra, and onTouch turns gestures
 * into the shared matrix that positions the ImageView. setupImage lays a ClipView over the image.
 * On confirm, a background task is queued, and getBitmap copies the pixels inside the frame from
 * the window's drawing cache, shrinking them through the presenter when it judges them too large.
 * onDestroy recycles the picture and deletes the temporary file.
 */
package cn.caltelio.mas.component.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.caltelio.chartanim.BitmapDecoder;
import cn.caltelio.chartanim.ClipPhotoPresenter;
import cn.caltelio.chartanim.Dispatcher;
import cn.caltelio.chartanim.FileUtils;
import cn.caltelio.chartanim.LocalDbManager;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.ThreadPoolManager;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.view.ClipView;
import cn.caltelio.mas.component.view.MarkerView;

public class ClipPhotoActivity extends BaseActivity<ClipPhotoPresenter, MarkerView> implements View.OnClickListener, View.OnTouchListener, MarkerView {

    /**
     * Mode values used by onTouch: 0 means no gesture, 1 a one-finger drag, 2 a two-finger zoom.
     */
    private final int defaultMode = 0;
    ImageView imageView;
    String savedPath;
    Bitmap bitmap;
    ClipView clipView;
    /**
     * Bounds on the matrix's total x-scale, checked in scaleImage; 8.0 allows up to eight times
     * and 0.5 down to half size.
     */
    float maxScale = 8.0F;
    float minScale = 0.5F;
    TextView cancelText;
    TextView confirmText;
    /**
     * Current image transform, shared by onTouch and scaleImage and applied to the ImageView after
     * every touch event.
     */
    Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken when a gesture starts, so each move is applied to the starting
     * state rather than added to the last move.
     */
    private Matrix savedMatrix = new Matrix();
    private int mode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger went down; the zoom factor is the current spacing
     * divided by this value.
     */
    private float oldDist = 1.0F;
    Dispatcher dispatcher = new Dispatcher(new ClipPhotoHandlerCallback(this));

    public ClipPhotoActivity() {
    }

    // Limits the scale step so the resulting total scale stays between minScale and maxScale.
    private float scaleImage(float newSpace, float[] values) {
        // values[0] is the current x-scale. For example, with values[0] = 4 and a step of 3, 12 is
        // over 8, so the step becomes 2; with values[0] = 1 and a step of 0.25, 0.25 is under 0.5,
        // so the step becomes 0.5.
        float scale = newSpace;
        if (values[0] * scale > this.maxScale) {
            scale = this.maxScale / values[0];
        }
        if (values[0] * scale < this.minScale) {
            scale = this.minScale / values[0];
        }
        // Scaling is centred on the middle of the ImageView, not on the point between the fingers.
        this.matrix.postScale(scale, scale, this.imageView.getWidth() / 2, this.imageView.getHeight() / 2);
        return scale;
    }

    final void setupImage() {
        this.clipView = new ClipView(this);
        this.clipView.setOnDrawCompleteListener(new ClipImageLayoutCallback(this));
        ((FrameLayout) this.findViewById(R.id.parent)).addView(this.clipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.cancelText = (TextView) this.findViewById(R.id.cancel_text);
        this.cancelText.setOnClickListener(this);
        this.confirmText = (TextView) this.findViewById(R.id.confirm_text);
        this.confirmText.setOnClickListener(this);
    }

    final Bitmap getBitmap() {
        // Renders the whole window, not just the ImageView, so the copied pixels are what the user
        // sees inside the frame.
        View decorView = this.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        // The border is cut from each side. For example, with a left margin of 40, a border of 2
        // and a clip width of 300, the crop starts at x = 42 and is 296 wide.
        Bitmap clipped = Bitmap.createBitmap(decorView.getDrawingCache(), this.clipView.getClipLeftMargin() + this.clipView.getClipBorderWidth(), this.clipView.getClipTopMargin() + this.clipView.getClipBorderWidth(), this.clipView.getClipWidth() - this.clipView.getClipBorderWidth() * 2, this.clipView.getClipHeight() - this.clipView.getClipBorderWidth() * 2);
        // The drawing cache is released once the crop has been taken from it.
        decorView.destroyDrawingCache();
        // Returns null when no presenter is attached; otherwise a picture that is too large is
        // passed to compressBitmap with 300 by 300 as its limits.
        return this.presenter != null ? (this.presenter.isPicSizeTooBig(clipped) ? this.presenter.compressBitmap(clipped, 300.0F, 300.0F) : clipped) : null;
    }

    @Override
    protected Class<ClipPhotoPresenter> getPresenterClass() {
        return ClipPhotoPresenter.class;
    }

    @Override
    protected Class<MarkerView> getViewClass() {
        return MarkerView.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_text:
                this.finish();
                break;
            case R.id.confirm_text:
                // Turns the clip view off before the save task is queued; the crop and save then
                // run on the thread pool instead of the UI thread.
                this.clipView.setClipViewEnabled(false);
                SaveCroppedRunnable cropped = new SaveCroppedRunnable(this);
                ThreadPoolManager.getInstance().addTask(cropped);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_clip_image);
        // A "uri" extra takes priority; "filepath" is read only when there is no uri.
        Uri uri = (Uri) this.getIntent().getParcelableExtra("uri");
        if (uri == null) {
            String path = this.getIntent().getStringExtra("filepath");
            if (path != null) {
                // The file is decoded with the screen's width and height as the size limits. If
                // neither extra is present, bitmap stays null and no message is shown.
                this.bitmap = BitmapDecoder.decodeFile(path, this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels);
            }
        } else {
            this.bitmap = LocalDbManager.getInstance().loadBitmapFromUri(uri);
            if (this.bitmap == null) {
                UiHelper.makeToast(R.string.load_image_error).show();
                // finish() does not return, so the setup below still runs for this activity.
                this.finish();
            }
        }

        this.imageView = (ImageView) this.findViewById(R.id.src_pic);
        this.imageView.setOnTouchListener(this);
        // The layout listener is called once the ImageView has been measured, when its size is
        // known.
        this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ClipPhotoLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        // The isRecycled check stops a second recycle when the picture has already been freed.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        // The temporary file path is deleted whether or not a save took place.
        FileUtils.deleteFile(FileUtils.getTempFilePath());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // mode 1 drags the image with one finger, mode 2 zooms it with two fingers.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView touchedView = (ImageView) view;
        // When no presenter is attached, gestures are ignored, but the current matrix is still
        // applied and the event is consumed.
        if (this.presenter != null) {
            // Masking with ACTION_MASK drops the pointer-index bits.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.savedMatrix.set(this.matrix);
                    this.startPoint.set(event.getX(), event.getY());
                    this.mode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger ends the gesture, so a drag does not resume when one
                    // finger of a pinch stays down.
                    this.mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == 1) {
                        this.matrix.set(this.savedMatrix);
                        // Moves by the total offset from the touch-down point, measured against
                        // the saved matrix.
                        this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    } else if (this.mode == 2) {
                        float newDist = this.presenter.spacing(event);
                        // Spacings of 10 pixels or less are skipped, because dividing by a tiny
                        // spacing would make the zoom jump.
                        if (newDist > 10.0F) {
                            this.matrix.set(this.savedMatrix);
                            float tScale = newDist / this.oldDist;
                            float[] values = new float[9];
                            this.matrix.getValues(values);
                            this.scaleImage(tScale, values);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.oldDist = this.presenter.spacing(event);
                    // Zoom starts only when the two fingers are more than 10 pixels apart;
                    // otherwise the mode stays as it was.
                    if (this.oldDist > 10.0F) {
                        this.savedMatrix.set(this.matrix);
                        this.presenter.midPoint(this.midPoint, event);
                        this.mode = 2;
                    }
            }
        }

        touchedView.setImageMatrix(this.matrix);
        // Returning true consumes the whole event stream, so this listener keeps receiving the
        // later move and up events.
        return true;
    }
}

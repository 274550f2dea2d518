/*
 * Scans a QR code from the camera or from an album image and returns its text to the caller as the
 * "capture_data" extra with RESULT_OK. Camera setup waits for the preview surface: onResume starts
 * it directly if the surface exists, otherwise surfaceCreated does. initCamera opens the camera,
 * maps the on-screen crop frame into camera coordinates and starts a CaptureHandler. onPause stops
 * decoding, drops the handler and closes the camera, so every resume builds a fresh pipeline.
 * Album images are decoded on a worker thread with ZXing's QRCodeReader, and failures reach the UI
 * through a main-thread Handler.
 */
package cn.caltelio.lib.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.caltelio.lib.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    private CaptureHandler captureHandler;
    private CameraManager cameraManager;

    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Crop rectangle in camera-preview pixels. initCamera writes it and the getters read it.
     */
    private int x = 0;
    private int y = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private RelativeLayout captureContainer = null;
    private RelativeLayout cropLayout = null;

    /**
     * initCamera resets this to false on each camera init.
     */
    private boolean needCapture = false;

    private MediaPlayer beepPlayer;

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

    /**
     * Main-thread Handler created in onCreate; worker threads post UI work through it.
     */
    private Handler handler;

    /**
     * Tracks the torch state for toggleLight and starts as off.
     */
    boolean flashOff = true;

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.openDriver(surfaceHolder);
            Point point = cameraManager.getCameraResolution();
            // The resolution's axes are swapped: width comes from y and height from x.
            int width = point.y;
            int height = point.x;

            // Map the crop frame from view coordinates to camera preview coordinates
            int x = cropLayout.getLeft() * width / captureContainer.getWidth();
            int y = cropLayout.getTop() * height / captureContainer.getHeight();

            // Multiplying before dividing keeps integer precision. Take a 1920x1080 resolution
            // (width 1080), a 720-wide container and a crop frame at left 120 that is 480 wide: x
            // = 120*1080/720 = 180 and cropWidth = 480*1080/720 = 720. Dividing first, 120/720
            // would already be 0.
            int cropWidth = cropLayout.getWidth() * width / captureContainer.getWidth();
            int cropHeight = cropLayout.getHeight() * height / captureContainer.getHeight();

            // These locals shadow the fields; the setters store them for the getters.
            setX(x);
            setY(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);

            setNeedCapture(false);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler lives only until onPause nulls it, so each resume creates and starts a new one
        // here.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(CaptureActivity.this);
            captureHandler.startPreviewAndDecode();
        }
    }

    private void initBeepSound() {
        // Runs only when a beep is wanted and no player exists yet, so repeated resumes reuse one
        // prepared player.
        if (playBeep && beepPlayer == null) {
            // Lets the hardware volume keys adjust the music stream the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.5F, 0.5F);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On IOException the player is dropped, so playBeepAndVibrate skips the sound but
                // still vibrates when vibrate is set.
                beepPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // onActivityResult matches request code 1 to route the picked image to decodeAlbumResult.
        startActivityForResult(Intent.createChooser(intent, null), 1);
    }

    private void decodeAlbumResult(Intent intent) {
        // A null intent, a missing Uri or an unresolved path ends the pick silently, with no
        // toast.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String path = FileUtils.getFilePath(this, uri);
                if (path != null) {
                    // Decoding runs on its own thread. Its outcome comes back through
                    // handleAlbumDecode or showAlbumFailure.
                    Thread decode = new Thread(new AlbumDecodeTask(this, path));
                    decode.start();
                }
            }
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    protected void toggleLight() {
        // The flag flips even when no camera is open, because the torch calls then do nothing.
        if (flashOff) {
            flashOff = false;
            cameraManager.turnOnTorch();
        } else {
            flashOff = true;
            cameraManager.turnOffTorch();
        }
    }

    public void showAlbumFailure() {
        // Posting through the main-thread handler lets decodeImageFile call this from its worker
        // thread.
        handler.post(new AlbumFailToastTask(this));
    }

    /**
     * Returns the CaptureHandler, which is null before initCamera creates it and after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void handleAlbumDecode(String data) {
        inactivityTimer.resetTimer();
        playBeepAndVibrate();
        // Empty text counts as a failure, and the activity stays open for another pick.
        if (data.equals("")) {
            showAlbumFailure();
        } else {
            Intent intent = new Intent();
            intent.putExtra("capture_data", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void handleDecode(String data) {
        inactivityTimer.resetTimer();
        playBeepAndVibrate();
        // CaptureHandler passes camera results here. Empty text shows the scan-fail toast instead
        // of finishing.
        if (data.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
            // 2: restart the preview and decoding loop
            captureHandler.sendEmptyMessage(2);
        } else {
            Intent intent = new Intent();
            intent.putExtra("capture_data", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Runs on the worker thread started by decodeAlbumResult. An empty or null path does nothing.
     */
    protected void decodeImageFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            // Tells the reader to interpret the code's bytes as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only reads the image size into options; no pixels are decoded, and
            // the returned bitmap is null.
            options.inJustDecodeBounds = true;

            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;

            // Sample size is the height divided by 200, truncated. A 1000-pixel-tall image gives
            // 5; an image under 200 pixels gives 0, which is raised to 1. The decoder may round
            // the value down to a power of two.
            int sampleSize = (int) (options.outHeight / (float) 200);
            if (sampleSize <= 0) sampleSize = 1;
            options.inSampleSize = sampleSize;

            bitmap = BitmapFactory.decodeFile(filePath, options);
            QRCodeReader reader = new QRCodeReader();

            // Any exception, including the reader finding no QR code, is reported as an album
            // failure.
            try {
                BitmapLuminanceSource luminanceSource = new BitmapLuminanceSource(bitmap);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
                Result result = reader.decode(binaryBitmap, hints);
                if (result != null) {
                    handleAlbumDecode(result.getText());
                } else {
                    showAlbumFailure();
                }
            } catch (Exception e) {
                showAlbumFailure();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                decodeAlbumResult(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out transition after the default back handling finishes the activity.
        overridePendingTransition(R.anim.side_left_in, R.anim.side_right_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_light_imgbtn) {
            toggleLight();
        } else if (id == R.id.toolbar_back_imgbtn) {
            onBackPressed();
        } else if (id == R.id.sacn_button) {
            openAlbum();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_qr_scan);

        cameraManager = CameraManager.create(getApplication());

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        captureContainer = (RelativeLayout) findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

        // The crop frame is a square two thirds of the screen width, truncated: a 1080-pixel
        // screen gives 1080*0.6667 = 720.036, so 720.
        float scale = 0.6667F;
        int screenWidth = getScreenWidth();
        int cropWidth = (int) (screenWidth * scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cropWidth, cropWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.capture);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        cropLayout.addView(imageView, layoutParams);

        handler = new Handler();
        ImageView scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // The scan line slides from the top of its parent to 85% of the parent's height in 1.5 s
        // at constant speed, then jumps back and repeats forever.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.85f);
        animation.setDuration(1500);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLineView.setAnimation(animation);

        ImageButton back = (ImageButton) findViewById(R.id.toolbar_back_imgbtn);
        ImageButton toggleLightBtn = (ImageButton) findViewById(R.id.toolbar_light_imgbtn);
        TextView scanButton = (TextView) findViewById(R.id.sacn_button);
        back.setOnClickListener(this);
        toggleLightBtn.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        // The album button is wired up but starts hidden.
        scanButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer and releases the beep player; the camera was already closed
        // in onPause.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stopping decoding first stops the preview and clears the previewing flag before
        // closeDriver releases the camera. It also has to come before the handler's onDestroy.
        if (captureHandler != null) {
            captureHandler.stopDecoding();
            captureHandler.onDestroy();
            captureHandler = null;
        }
        cameraManager.closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        // hasSurface is true only between surfaceCreated and surfaceDestroyed, so the camera can
        // start right away. Otherwise surfaceCreated starts it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // PUSH_BUFFERS is needed for camera preview on older platforms; newer ones ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        playBeep = true;
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off, while vibration stays on in every
        // mode.
        if (manager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setNeedCapture(boolean needCapture) {
        this.needCapture = needCapture;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second camera init if this fires while a surface is already recorded.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of starting the camera.
        hasSurface = false;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public boolean isNeedCapture() {
        return needCapture;
    }
}

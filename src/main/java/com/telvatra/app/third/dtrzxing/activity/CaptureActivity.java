/*
 * Scans a barcode or QR code from the camera preview and returns its text to the caller. onResume
 * opens the camera and starts a background decode thread, and the preview starts once both the
 * camera and the surface exist, whichever of onResume or surfaceCreated comes second. A preview
 * frame is passed to the decode thread only when no earlier frame is still being decoded. The
 * first successful decode sets done, and then the UI thread puts the text in extra "result", sets
 * RESULT_OK and finishes. onPause releases the camera and stops the decode thread.
 */
package com.telvatra.app.third.dtrzxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telvatra.app.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览帧在子线程里用 zxing 解码（条码或二维码），
 * 解出后以 extra "result" 返回 RESULT_OK 并关闭。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, View.OnClickListener {

    private ImageView mimg_left;
    private TextView mtxt_title;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview needs both this surface and
     * an open camera.
     */
    private boolean hasSurface;

    private Camera camera;
    private int previewWidth, previewHeight;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set on the thread that receives preview frames and cleared on the decode thread after a
     * failed attempt, hence volatile.
     */
    private volatile boolean decoding;
    /**
     * Once set it is never cleared, so frames arriving while finish is pending are ignored.
     */
    private volatile boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        String title = getIntent().getStringExtra("title");
        mtxt_title.setText(TextUtils.isEmpty(title) ? "扫一扫" : title);
        mimg_left.setOnClickListener(this);
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        // TRY_HARDER spends more time per frame for better accuracy; CHARACTER_SET tells zxing how
        // to read byte-mode content.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset because a pause during a decode can leave the flag true, which would block every
        // frame after resuming.
        decoding = false;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        try {
            // Camera.open() with no argument opens the first back-facing camera; it returns null
            // when there is none and throws when the camera cannot be opened, and both cases end
            // the screen.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The preview size is read once, and every frame buffer is assumed to be this size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Only the on-screen preview is rotated for portrait use; the frame bytes stay in sensor
        // orientation, which is why decode also tries a rotated copy.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // quit drops decode tasks that are still queued; a task already running finishes.
        decodeThread.quit();
        super.onPause();
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            // Throws IOException when the surface cannot be used; that is only logged and the
            // preview stays blank.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** 每一帧（NV21，前 width*height 字节为亮度）交给解码线程，上一帧没解完就丢掉这一帧 */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames are dropped while a decode is running, after a result, or when the buffer is
        // null.
        if (decoding || done || data == null) {
            return;
        }
        decoding = true;
        // The size is copied into locals so the task uses the dimensions current when the frame
        // was posted.
        final int width = previewWidth;
        final int height = previewHeight;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                if (result == null) {
                    decoding = false;
                    return;
                }
                done = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("result", result.getText());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        // The first attempt reads the frame as the sensor produced it.
        Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result == null) {
            // 竖屏拿手机时条码在传感器画面里是竖的，转 90 度再试一次
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) moves to row x, column height-1-y of a height-wide image, a
                    // clockwise quarter turn; with width 4 and height 2, pixel (3, 1) goes to
                    // index 3*2+2-1-1 = 6, row 3 column 0.
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            // Width and height are swapped to match the rotated buffer.
            result = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            // decodeWithState reuses the hints set in onCreate instead of passing them on every
            // call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // ReaderException covers not found, checksum and format failures; all of them count as
            // no result for this frame.
            return null;
        } finally {
            // Reset in finally so no state from one attempt carries into the next, whether it
            // succeeded or not.
            reader.reset();
        }
    }

    @Override
    public void onClick(View v) {
        // The back image finishes without setting a result, so the caller gets RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.mimg_left:
                finish();
                break;
            default:
                break;
        }
    }
}

package androidx.camera.core;

import android.graphics.Bitmap;
import android.view.Surface;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for androidx.camera:camera-core's ImageAnalysis (not usable under Robolectric): while its camera runs and
 * the lens sees a picture, it hands the analyzer one frame (on the analyzer's executor), and the next one 100 ms
 * after that frame is closed. Frames stop when unbound or when the lifecycle stops.
 */
public final class ImageAnalysis extends UseCase {
    /**
     * CameraX paces frames by the camera's frame rate and, by default, keeps only the latest one,
     * with no fixed gap after close.
     */
    private static final long FRAME_GAP_MS = 100;
    private static final ScheduledExecutorService PACER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-frames");
        thread.setDaemon(true);
        return thread;
    });

    private final int targetRotation;
    private Executor executor;
    private Analyzer analyzer;
    /** A frame was handed out and is not closed yet. */
    private boolean frameOpen;

    private ImageAnalysis(MutableConfig config) {
        targetRotation = config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Surface.ROTATION_0);
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        if (camera != null && camera.isActive()) {
            onActive();
        }
    }

    @Override
    synchronized void onActive() {
        if (frameOpen || analyzer == null || camera == null || !camera.isActive()) {
            return;
        }
        Bitmap picture = Camera.lensPicture();
        if (picture == null) {
            return;
        }
        frameOpen = true;
        // The lens is upright in the device's natural orientation; the frame must turn back the display's turn.
        ImageProxy frame = new ImageProxy(picture, (360 - 90 * targetRotation) % 360, this::frameClosed);
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(frame));
    }

    private synchronized void frameClosed() {
        frameOpen = false;
        PACER.schedule(this::onActive, FRAME_GAP_MS, TimeUnit.MILLISECONDS);
    }

    public interface Analyzer {
        /** The analyzer must close the frame; no further frame comes before that. */
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private final MutableConfig config = new MutableConfig();

        public MutableConfig getMutableConfig() {
            return config;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(config);
        }
    }
}

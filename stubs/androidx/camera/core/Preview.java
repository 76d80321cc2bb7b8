package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * Stand-in for androidx.camera:camera-core's Preview (not usable under Robolectric): while its camera runs, it
 * hands what the lens sees to its SurfaceProvider (a PreviewView shows it).
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (camera != null && camera.isActive()) {
            onActive();
        }
    }

    @Override
    void onActive() {
        Bitmap picture = Camera.lensPicture();
        if (surfaceProvider != null && picture != null) {
            surfaceProvider.show(picture);
        }
    }

    /** Where the preview goes. */
    public interface SurfaceProvider {
        /**
         * CameraX's SurfaceProvider instead receives onSurfaceRequested(SurfaceRequest) and frames
         * are drawn to a Surface.
         */
        void show(Bitmap picture);
    }

    public static final class Builder {
        /** The preview shows the picture upright whatever the display rotation, so the rotation is not kept. */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}

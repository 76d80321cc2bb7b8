/*
 * In CameraX, Camera is an interface returned by bindToLifecycle, offering getCameraInfo as well
 * as getCameraControl. This stub has no getCameraInfo and adds bind, unbindAll and start.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.camera:camera-core's Camera (no camera delivers frames under Robolectric): the back camera
 * as bound to one lifecycle. It runs while that lifecycle is started. What its lens sees is the picture file named
 * by the system property "camera.picture" (PNG or JPEG), read anew for each frame; without the property it sees
 * nothing and delivers no frames.
 */
public final class Camera {
    private final CameraControl cameraControl = new CameraControl();
    private final Lifecycle lifecycle;
    private final List<UseCase> useCases = new ArrayList<>();

    /** Made by ProcessCameraProvider, one per lifecycle. */
    public Camera(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** Called by ProcessCameraProvider.bindToLifecycle. */
    public void bind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase != null && !this.useCases.contains(useCase)) {
                this.useCases.add(useCase);
                useCase.bindTo(this);
            }
        }
    }

    /** Called by ProcessCameraProvider on unbindAll and when the lifecycle is destroyed. */
    public void unbindAll() {
        for (UseCase useCase : useCases) {
            useCase.bindTo(null);
        }
        useCases.clear();
    }

    /** Called by ProcessCameraProvider when the lifecycle starts. */
    public void start() {
        for (UseCase useCase : useCases) {
            useCase.onActive();
        }
    }

    boolean isActive() {
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** What the lens sees now, or null. */
    static Bitmap lensPicture() {
        String path = System.getProperty("camera.picture");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}

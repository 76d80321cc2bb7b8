package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.camera:camera-lifecycle's ProcessCameraProvider (no camera under Robolectric): the one
 * provider of the process. It binds use cases to one Camera per lifecycle (the same Camera for every bind to that
 * lifecycle), which runs while the lifecycle is started and is unbound when it is destroyed.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Map<LifecycleOwner, Camera> cameras = new HashMap<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The context is ignored and the future is already done, whereas the library's getInstance
        // first initializes CameraX.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(INSTANCE));
    }

    /** Main thread only, like the lifecycle it observes. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        // cameraSelector is ignored here; the library picks a camera by it and throws
        // IllegalArgumentException when none matches.
        Camera camera = cameras.get(lifecycleOwner);
        if (camera == null) {
            Camera newCamera = new Camera(lifecycleOwner.getLifecycle());
            cameras.put(lifecycleOwner, newCamera);
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    newCamera.start();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    newCamera.unbindAll();
                    cameras.remove(owner);
                }
            });
            camera = newCamera;
        }
        camera.bind(useCases);
        return camera;
    }

    public void unbindAll() {
        for (Camera camera : cameras.values()) {
            camera.unbindAll();
        }
    }
}

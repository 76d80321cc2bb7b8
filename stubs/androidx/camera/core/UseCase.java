package androidx.camera.core;

/**
 * Stand-in for androidx.camera:camera-core's UseCase (not usable under Robolectric): something bound to a Camera,
 * told when that camera runs.
 */
public abstract class UseCase {
    volatile Camera camera;

    /** Null unbinds. */
    void bindTo(Camera camera) {
        this.camera = camera;
        if (camera != null && camera.isActive()) {
            onActive();
        }
    }

    /** The camera this use case is bound to runs (bound while its lifecycle is started, or just started). */
    abstract void onActive();
}

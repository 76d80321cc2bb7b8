package androidx.camera.core;

/**
 * Stand-in for androidx.camera:camera-core's CameraControl (not usable under Robolectric): keeps the torch state
 * and the linear zoom the app sets, readable through isTorchEnabled() and getLinearZoom().
 */
public final class CameraControl {
    private volatile boolean torchEnabled;
    private volatile float linearZoom;

    public void enableTorch(boolean torch) {
        torchEnabled = torch;
    }

    /** From 0 (widest) to 1 (closest). */
    public void setLinearZoom(float linearZoom) {
        // Keeps any value, whereas CameraX fails the returned future for values outside 0 to 1.
        this.linearZoom = linearZoom;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public float getLinearZoom() {
        return linearZoom;
    }
}

package androidx.camera.core;

/**
 * Stand-in for androidx.camera:camera-core's ImageInfo (not usable under Robolectric): how far a frame must be
 * turned clockwise to stand upright for the target rotation.
 */
public final class ImageInfo {
    /**
     * Unlike CameraX's ImageInfo, this one has no getTimestamp.
     */
    private final int rotationDegrees;

    ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}

package androidx.camera.core.impl;

/**
 * Stand-in for androidx.camera:camera-core's ImageOutputConfig (not usable under Robolectric): the option keys of
 * use cases that put out images.
 */
public interface ImageOutputConfig {
    /** The display rotation (Surface.ROTATION_*) the output is meant for. */
    MutableConfig.Option<Integer> OPTION_TARGET_ROTATION = new MutableConfig.Option<>();
}

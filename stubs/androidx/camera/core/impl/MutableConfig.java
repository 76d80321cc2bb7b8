package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.camera:camera-core's MutableConfig (not usable under Robolectric): the options a use case
 * builder collects before build().
 */
public final class MutableConfig {
    /**
     * Keys match by identity here, whereas CameraX options carry an id and a value class.
     */
    private final Map<Option<?>, Object> options = new HashMap<>();

    public <T> void insertOption(Option<T> option, T value) {
        options.put(option, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Option<T> option, T valueIfMissing) {
        return options.containsKey(option) ? (T) options.get(option) : valueIfMissing;
    }

    /** The key of one option. */
    public static final class Option<T> {
    }
}

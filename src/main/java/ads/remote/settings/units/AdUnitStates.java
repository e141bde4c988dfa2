package ads.remote.settings.units;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of each ad unit as the remote settings give it; a unit the settings don't name is enabled.
 */
public final class AdUnitStates {
    /**
     * A concurrent map, so states can be set and read from different threads without a lock.
     */
    private static final Map<String, State> states = new ConcurrentHashMap<>();

    private AdUnitStates() {
    }

    public enum State {
        ENABLED,
        DISABLED
    }

    @NonNull
    public static State stateOf(@Nullable String adUnitId) {
        // A null id counts as enabled, as does an id the settings never set.
        if (adUnitId == null) {
            return State.ENABLED;
        }
        State state = states.get(adUnitId);
        return state == null ? State.ENABLED : state;
    }

    public static void setState(@NonNull String adUnitId, @NonNull State state) {
        // A later state for the same unit replaces the earlier one.
        states.put(adUnitId, state);
    }
}

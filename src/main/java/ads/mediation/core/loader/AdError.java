package ads.mediation.core.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A failed ad load: why (the cause) and the network's message, if any.
 */
public final class AdError {
    @NonNull
    private final AppHolder cause;
    @Nullable
    private final String message;

    public AdError(@NonNull AppHolder cause, @Nullable String message) {
        this.cause = cause;
        this.message = message;
    }

    // Bit 2 of mask leaves the message out.
    public AdError(@NonNull AppHolder cause, @Nullable String message, int mask, @Nullable DefaultConstructorMarker marker) {
        // Other bits of mask are ignored. marker only tells this constructor apart.
        this(cause, (mask & 2) != 0 ? null : message);
    }

    @NonNull
    public AppHolder getCause() {
        return cause;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        // The message may print as null.
        return "AdError(cause=" + cause + ", message=" + message + ")";
    }
}

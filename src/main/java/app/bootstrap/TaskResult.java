package app.bootstrap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.io.Serializable;

public final class TaskResult<T> implements Serializable {

    // Holds either the success value or a Failure wrapping the error.
    @Nullable
    public final Object value;

    public TaskResult(@Nullable Object value) {
        this.value = value;
    }

    @NonNull
    public static Object toFailure(Throwable throwable) {
        return new Failure(throwable);
    }

    public static <T> TaskResult<T> failure(@NonNull Throwable throwable) {
        return new TaskResult<>(toFailure(throwable));
    }

    public static <T> TaskResult<T> success(@NonNull T value) {
        return new TaskResult<>(value);
    }

    public Optional<Throwable> getError() {
        return (value instanceof Failure)
                ? Optional.of(((Failure) value).getCause())
                : Optional.absent();
    }

    public boolean isSuccess() {
        return (!(value instanceof Failure));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskResult<T> onSuccess(@NonNull BadgeModel<T> consumer) {
        if (isSuccess()) {
            consumer.accept((T) value);
        }

        return this;
    }

    @NonNull
    public TaskResult<T> onFailure(@NonNull BadgeModel<Throwable> consumer) {
        Optional<Throwable> existing = getError();

        if (existing.isPresent()) {
            consumer.accept(existing.get());
        }

        return this;
    }

    public static class Failure implements Serializable {

        @NonNull
        public final Throwable cause;

        public Failure(@NonNull Throwable cause) {
            this.cause = cause;
        }

        @NonNull
        public Throwable getCause() {
            return cause;
        }
    }
}

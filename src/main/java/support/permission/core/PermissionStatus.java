package support.permission.core;

/**
 * Status of a runtime permission, or of a set of them (GRANTED only when every one is held).
 */
public enum PermissionStatus {
    /**
     * Anything not held, including a check without context or with a null permission, is DENIED.
     */
    GRANTED,
    DENIED
}

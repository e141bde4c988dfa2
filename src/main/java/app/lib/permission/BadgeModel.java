package app.lib.permission;

import java.util.List;

/**
 * Result of a permission request made through {@link HttpClient}.
 */
public interface BadgeModel {

    /**
     * @param permissions the permissions held after the request
     * @param all         whether every requested permission is held
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions refused
     * @param never       whether the user also asked not to be asked again for all of them
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

/*
 * Plain mutable record of a permission group; PermissionRequester reads permissions and granted,
 * and PermissionDialog reads flagsRes.
 */
package app.download.internal.core.manager;

public class PermissionGroup {
    public String[] permissions;
    public boolean granted;

    public int orderIndex;
    public int titleRes;
    public int summaryRes;
    public int iconRes;
    public int rationaleRes;
    public int messageRes;
    public int positiveRes;
    public int negativeRes;
    public int flagsRes;
    public int cancelRes;
}

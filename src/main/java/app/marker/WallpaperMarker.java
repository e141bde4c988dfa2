package app.marker;

/**
 * 标记接口（无成员）
 */
public interface WallpaperMarker {
}

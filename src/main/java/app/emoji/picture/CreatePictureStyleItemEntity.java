/*
 * Holds one selectable style option for picture creation: an id, a display name, an image url, a
 * mutable selected flag and the WallpaperItem it came from. Every field except selected is fixed
 * at construction. equals, hashCode and toString cover all five fields.
 */
package app.emoji.picture;

import app.ai.model.WallpaperItem;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePictureStyleItemEntity {

    public final String id;

    public final String name;

    public final String url;

    /**
     * This is the only mutable field, and it takes part in equals and hashCode. Flipping it
     * through setSelected changes both, so an instance should not be toggled while it is held in a
     * hash-based set or used as a map key.
     */
    public boolean selected;
    
    public final WallpaperItem info;

    public CreatePictureStyleItemEntity(String str, String str2, String str3, boolean z, WallpaperItem wallpaperItem) {
        this.id = str;
        this.name = str2;
        this.url = str3;
        this.selected = z;
        this.info = wallpaperItem;
    }

    public final WallpaperItem getInfo() {
        return info;
    }

    public final String getId() {
        return id;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final String getUrl() {
        return url;
    }

    public final void setSelected(boolean z) {
        selected = z;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatePictureStyleItemEntity)) {
            return false;
        }
        CreatePictureStyleItemEntity createPictureStyleItemEntity = (CreatePictureStyleItemEntity) obj;
        return Intrinsics.areEqual(id, createPictureStyleItemEntity.id) && Intrinsics.areEqual(name, createPictureStyleItemEntity.name) && Intrinsics.areEqual(url, createPictureStyleItemEntity.url) && selected == createPictureStyleItemEntity.selected && Intrinsics.areEqual(info, createPictureStyleItemEntity.info);
    }

    @Override
    public int hashCode() {
        // id, name, url and info are hashed directly, so all four must be non-null here even
        // though equals compares them null-tolerantly. selected adds 1 or 0 before the last
        // multiply by 31.
        int hashCode = ((((id.hashCode() * 31) + name.hashCode()) * 31) + url.hashCode()) * 31;
        return ((hashCode + (selected ? 1 : 0)) * 31) + info.hashCode();
    }

    @Override
    public String toString() {
        return "CreatePictureStyleItemEntity(id=" + id + ", name=" + name + ", url=" + url + ", selected=" + selected + ", info=" + info + ')';
    }
}

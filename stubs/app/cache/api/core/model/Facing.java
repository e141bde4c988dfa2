// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: a picked photo (LocalMedia): the path of its cropped copy and its content uri.
package app.cache.api.core.model;

public final class Facing {
    /** Path of the cropped copy of the photo, "" when it was not cropped. */
    public final String title;
    /** The uri the photo was picked under. */
    public final String url;

    public Facing(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

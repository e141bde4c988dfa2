// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.video;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Carries the collection uri and the row values, which are empty unless set.
 */
public final class MediaStoreOutputOptions extends OutputOptions {
    private final Uri collectionUri;
    private final ContentValues contentValues;

    MediaStoreOutputOptions(Uri collectionUri, ContentValues contentValues) {
        this.collectionUri = collectionUri;
        this.contentValues = contentValues;
    }

    public Uri getCollectionUri() {
        return collectionUri;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    public static final class Builder {
        private final Uri collectionUri;
        private ContentValues contentValues = new ContentValues();

        /**
         * The resolver is dropped here, which CameraX keeps and returns.
         */
        public Builder(ContentResolver resolver, Uri collectionUri) {
            this.collectionUri = collectionUri;
        }

        public Builder setContentValues(ContentValues contentValues) {
            this.contentValues = contentValues;
            return this;
        }

        public MediaStoreOutputOptions build() {
            return new MediaStoreOutputOptions(collectionUri, contentValues);
        }
    }
}

/*
 * Effect that chains child photos: each draw passes the incoming texture through every photo in
 * insertion order, feeding each one's returned texture to the next, and hands the last result to
 * the base effect. Photos added later wait in a pending list until the next draw or prepare
 * creates them.
 */
package app.overlay.engine.effect.core;

import android.content.res.Resources;

import java.util.Vector;

public class BadgeModel extends BaseEffect {
    public Vector<Photo> pendingPhotos;
    public Vector<Photo> photos;

    public BadgeModel(Resources resources) {
        super(resources);
    }

    @Override
    public void onInit() {
        super.onInit();
        photos = new Vector<>();
        pendingPhotos = new Vector<>();
    }

    /**
     * Call only after onInit, which creates both vectors; the photo stays pending until it is
     * created.
     */
    public synchronized void addPhoto(Photo content) {
        photos.add(content);
        pendingPhotos.add(content);
    }

    @Override
    public void draw(int paramInt) {
        if (pendingPhotos.size() > 0) {
            flushPending(width, height);
        }

        for (int i = 0; i < photos.size(); i++) {
            // For example, if photo A returns texture 7 for input 3, photo B receives 7.
            paramInt = photos.get(i).drawToTexture(paramInt);
        }
        super.draw(paramInt);
    }

    @Override
    public int drawToTexture(final int texture) {
        if (pendingPhotos.size() > 0) {
            flushPending(width, height);
        }

        int result = texture;
        for (int i = 0; i < photos.size(); i++) {
            result = photos.get(i).drawToTexture(result);
        }
        return super.drawToTexture(result);
    }

    @Override
    public synchronized void prepare() {
        super.prepare();

        // Create every photo here; none is left pending afterwards
        for (Photo c : photos) {
            c.create();
        }
        // Clearing here stops the next draw from creating the same photos a second time.
        pendingPhotos.clear();
    }

    @Override
    public synchronized void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);

        for (Photo c : photos) {
            c.setSize(width, height);
        }
    }

    public final void flushPending(final int width, final int height) {
        for (Photo p : pendingPhotos) {
            p.create();
            p.setSize(width, height);
        }
        pendingPhotos.removeAllElements();
    }
}

/*
 * Single shared Photo instance. The private constructor keeps INSTANCE the only one.
 */
package app.di;

import app.share.core.api.Photo;

public final class PictureModule implements Photo {
   public static final PictureModule INSTANCE = new PictureModule();

   private PictureModule() {
   }
}

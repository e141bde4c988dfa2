/*
 * Parcelable value object for one wallpaper picture, carrying only its url string. The url is the
 * whole state: parceling, equality and hashing all use it alone.
 */
package app.data.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PictureWallpaper implements Parcelable {
   /**
    * Rebuilds an instance by reading one string, matching the single writeString in writeToParcel.
    * Adding a field means changing both in the same order.
    */
   public static final Parcelable.Creator<PictureWallpaper> CREATOR = new Parcelable.Creator<PictureWallpaper>() {
      @Override
      public PictureWallpaper createFromParcel(Parcel parcel) {
         return new PictureWallpaper(parcel.readString());
      }

      @Override
      public PictureWallpaper[] newArray(int size) {
         return new PictureWallpaper[size];
      }
   };
   public final String url;

   public PictureWallpaper(String url) {
      super();
      this.url = url;
   }

   public final String getUrl() {
      return this.url;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.url);
   }

   @Override
   public String toString() {
      String text = "PictureWallpaper(url=" + this.url + ')';
      return text;
   }

   /**
    * Equal urls give equal hashes, which keeps this consistent with equals.
    */
   @Override
   public int hashCode() {
      return this.url.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof PictureWallpaper)) {
            return false;
         }

         PictureWallpaper wallpaper = (PictureWallpaper)other;
         // Intrinsics.areEqual treats two null urls as equal instead of throwing.
         if (!Intrinsics.areEqual(this.url, wallpaper.url)) {
            return false;
         }
      }

      return true;
   }
}

package app.cache;

import java.util.Map;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AdResult {
   
   public final Map<String, String> headers;
   
   public final String url;

   public final Map<String, String> getHeaders() {
      return this.headers;
   }

   public final String getUrl() {
      return this.url;
   }

   public AdResult(Map<String, String> headers, String url) {
      super();

      Intrinsics.checkNotNull(headers, LookupHelper.lookup(""));
      Intrinsics.checkNotNull(url, LookupHelper.lookup(""));

      this.headers = headers;
      this.url = url;
   }

   @Override
   public String toString() {
      return LookupHelper.lookup("") + this.headers + LookupHelper.lookup("") + this.url + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
          if (!(other instanceof AdResult)) {
              return false;
          } else {
              AdResult otherAdResult = (AdResult) other;
              if (!Intrinsics.areEqual(this.headers, otherAdResult.headers)) {
                  return false;
              } else {
                  return Intrinsics.areEqual(this.url, otherAdResult.url);
              }
          }
      }
   }

   @Override
   public int hashCode() {
      int result = this.headers.hashCode();
      return result * 31 + this.url.hashCode();
   }
}

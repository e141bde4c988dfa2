package app.cache;

import java.util.Map;

import app.camera.wallpaper.LookupHelper;

import tracking.support.base.Preconditions2;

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

      Preconditions2.checkNotNull(headers, LookupHelper.lookup(""));
      Preconditions2.checkNotNull(url, LookupHelper.lookup(""));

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
              if (!Preconditions2.equal(this.headers, otherAdResult.headers)) {
                  return false;
              } else {
                  return Preconditions2.equal(this.url, otherAdResult.url);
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

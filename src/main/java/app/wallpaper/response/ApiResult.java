/*
 * Generic response wrapper whose data field Gson fills from the "data" key. Of the five
 * constructor arguments only data is stored. The mask constructor swaps in defaults bit by bit
 * before delegating.
 */
package app.wallpaper.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiResult<T> {

  @SerializedName("data")
  public T data;


  public ApiResult(Integer result, Integer count, String message, T data, String detail) {
    this.data = data;
  }

  public final T getData() {
    return (T) this.data;
  }


  public final void setResult(Integer result) {
  }

  // Applies defaults for every argument whose bit is set in the mask.
  public ApiResult(Integer result, Integer count, String message, Object data, String detail, int mask, DefaultConstructorMarker constructorMarker) {
    // Bits 1, 2, 4, 8 and 16 select result, count, message, data and detail. For example, mask 5
    // defaults result to 0 and message to null and keeps the rest.
    this((mask & 1) != 0 ? Integer.valueOf(0) : result, (mask & 2) != 0 ? Integer.valueOf(0) : count, (mask & 4) != 0 ? null : message, (T)((mask & 8) != 0 ? null : data), (mask & 16) != 0 ? null : detail);
  }

  public ApiResult() {
    // Mask 31 sets all five bits, so the call gets 0, 0, null, null, null and data stays null.
    this((Integer)null, (Integer)null, (String)null, (T) null, (String)null, 31, (DefaultConstructorMarker)null);
  }
}

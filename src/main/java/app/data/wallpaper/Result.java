/*
 * Outcome wrapper for repository calls: Success carries the loaded data, and Error carries a
 * message. Callers tell them apart with instanceof and read the public field.
 */
package app.data.wallpaper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
   public Result() {
   }

   /**
    * Overload that only forwards to the no-arg constructor. Both subclasses call it, passing a
    * null marker that is never read.
    */
   public Result(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Extends the raw Result type, so one Error can be returned where any Result<T> is expected,
    * whatever T is.
    */
   public static final class Error extends Result {
      public final String errorMessage;

      public Error(String errorMessage) {
         super((DefaultConstructorMarker)null);
         this.errorMessage = errorMessage;
      }

      @Override
      public String toString() {
         String text = "Error(errorMessage=" + this.errorMessage + ')';
         return text;
      }

      @Override
      public int hashCode() {
         return this.errorMessage.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         // Two Errors are equal when their messages match, including both being null.
         if (this != other) {
            if (!(other instanceof Result.Error)) {
               return false;
            }

            Result.Error error = (Result.Error)other;
            if (!Intrinsics.areEqual(this.errorMessage, error.errorMessage)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * The data may be null. hashCode maps that to 0, and equals counts two null payloads as equal,
    * so the two stay consistent.
    */
   public static final class Success<T> extends Result<T> {
      public final T data;

      public Success(T data) {
         super((DefaultConstructorMarker)null);
         this.data = data;
      }

      public final T getData() {
         return this.data;
      }

      @Override
      public String toString() {
         String text = "Success(data=" + this.data + ')';
         return text;
      }

      @Override
      public int hashCode() {
         return this.data == null ? 0 : this.data.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof Result.Success)) {
               return false;
            }

            Result.Success success = (Result.Success)other;
            if (!Intrinsics.areEqual(this.data, success.data)) {
               return false;
            }
         }

         return true;
      }
   }
}

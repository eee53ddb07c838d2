/*
 * Immutable title-and-message error value that Gson fills from the "title" and "message" JSON keys
 * and that can be passed between Android components as a Parcelable. writeToParcel and
 * ApiErrorCreator must agree on field order: title is written and read before message.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ApiError implements Parcelable {
  @SerializedName("title")
  private final String title;

  @SerializedName("message")
  private final String message;

  public ApiError(final String title, final String message) {
    this.title = title;
    this.message = message;
  }

  public final String getMessage() {
    return message;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof ApiError)) return false;
    final ApiError obj = (ApiError) other;
    // Objects.equals accepts null on either side, so two errors with equal titles and null
    // messages compare equal.
    if (!Objects.equals(this.title, obj.title)) return false;
    if (!Objects.equals(this.message, obj.message)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    result = Objects.hashCode(title);
    // Standard 31-multiplier combination; Objects.hashCode maps null to 0, which matches the
    // null-tolerant equals.
    result = (31 * result) + Objects.hashCode(message);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Error(title=").append(title).append(", message=").append(message).append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    out.writeString(title);
    out.writeString(message);
  }

  public static final Creator<ApiError> CREATOR = new ApiErrorCreator();

  public static final class ApiErrorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      // Java evaluates arguments left to right, so the first readString yields title and the
      // second yields message, mirroring writeToParcel.
      return new ApiError(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(final int i) {
      return new ApiError[i];
    }
  }
}

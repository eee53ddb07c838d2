/*
 * Generic envelope for API replies, holding a status flag, an ApiError under "error" and a payload
 * of type T under "data". When parcelled, the flag goes first as an int, then the error's two
 * strings written inline through ApiError.writeToParcel, then the payload via writeValue.
 * YouCanResponseCreator reads them back in that order and rebuilds the error with
 * ApiError.CREATOR.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class YouCanResponse<T> implements Parcelable {
  @SerializedName("status")
  private final boolean status;

  @SerializedName("error")
  private final ApiError error;

  @SerializedName("data")
  private final T data;

  public YouCanResponse(final boolean status, final ApiError error, final T data) {
    this.status = status;
    this.error = error;
    this.data = data;
  }

  public final boolean isStatus() {
    return this.status;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final T getData() {
    return data;
  }

  public final ApiError getError() {
    return error;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof YouCanResponse)) return false;
    final YouCanResponse obj = (YouCanResponse) other;
    if (!(this.status == obj.status)) return false;
    if (!Objects.equals(this.error, obj.error)) return false;
    if (!Objects.equals(this.data, obj.data)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    result = status ? 1 : 0;
    result = (31 * result) + (error != null ? error.hashCode() : 0);
    result = (31 * result) + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("YouCanResponse(status=").append(status).append(", error=").append(error);
    builder.append(", data=").append(data).append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    out.writeInt(status ? 1 : 0);
    // The error is written inline with no null marker, so it must be non-null when parcelling, and
    // the reader always expects its two strings next.
    error.writeToParcel(out, flags);
    // writeValue tags the payload with its type, so data must be a type Parcel can write, such as
    // a String or a Parcelable like CountriesResponse.
    out.writeValue(data);
  }

  public static final Creator<YouCanResponse<?>> CREATOR = new YouCanResponseCreator();

  public static final class YouCanResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      boolean status = true;
      // Nonzero reads as true, mirroring the 1/0 encoding in writeToParcel.
      if (parcel.readInt() == 0) status = false;
      return new YouCanResponse(
          status, ApiError.CREATOR.createFromParcel(parcel),
          parcel.readValue(YouCanResponse.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(final int i) {
      return new YouCanResponse[i];
    }
  }
}

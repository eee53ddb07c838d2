/*
 * Carries a numeric duration with its unit and a timeLeft string, mapped by Gson from "duration",
 * "unit" and "timeLeft". The constructor takes unit and timeLeft before duration, but the parcel
 * holds duration first. DurationResponseCreator therefore reads the long into a local and passes
 * it last.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class DurationResponse implements Parcelable {
  @SerializedName("duration")
  private final long duration;

  @SerializedName("unit")
  private final String unit;

  @SerializedName("timeLeft")
  private final String timeLeft;

  /**
   * Parameter order differs from field order: new DurationResponse("min", "5", 300L) sets unit to
   * "min", timeLeft to "5" and duration to 300.
   */
  public DurationResponse(final String unit, final String timeLeft, final long duration) {
    this.duration = duration;
    this.unit = unit;
    this.timeLeft = timeLeft;
  }

  public final long getDuration() {
    return duration;
  }

  public final String getTimeLeft() {
    return timeLeft;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof DurationResponse)) return false;
    final DurationResponse obj = (DurationResponse) other;
    if (!(this.duration == obj.duration)) return false;
    if (!Objects.equals(this.unit, obj.unit)) return false;
    if (!Objects.equals(this.timeLeft, obj.timeLeft)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    // unit is dereferenced without a null check, so it must be non-null for hashing; timeLeft may
    // be null and then contributes 0.
    result = Long.hashCode(duration);
    result = (31 * result) + unit.hashCode();
    result = (31 * result) + (timeLeft != null ? timeLeft.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DurationRespObj(duration=");
    builder.append(duration).append(", unit=").append(unit).append(", timeLeft=").append(timeLeft);
    builder.append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    out.writeLong(duration);
    out.writeString(unit);
    out.writeString(timeLeft);
  }

  public static final Creator<DurationResponse> CREATOR = new DurationResponseCreator();

  public static final class DurationResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      // The duration is written first, so it has to be read before the strings.
      final long duration = parcel.readLong();
      // The first readString becomes unit and the second becomes timeLeft, matching the write
      // order in writeToParcel.
      return new DurationResponse(parcel.readString(), parcel.readString(), duration);
    }

    @Override
    public final Object[] newArray(final int i) {
      return new DurationResponse[i];
    }
  }
}

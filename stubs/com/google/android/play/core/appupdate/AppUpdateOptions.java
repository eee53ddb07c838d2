// Stand-in for Play In-App Update's AppUpdateOptions and its Builder (no update flow runs here, so it keeps nothing).
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private AppUpdateOptions() {
    }

    public static Builder newBuilder(int appUpdateType) {
        return new Builder();
    }

    public static class Builder {
        public Builder setAllowAssetPackDeletion(boolean allow) {
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}

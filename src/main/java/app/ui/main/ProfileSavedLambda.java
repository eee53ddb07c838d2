package app.ui.main;

import app.functions.UnaryFunction;
import app.lang.NoResult;
import app.response.ApiResponse;
import app.runtime.BaseLambda;
import app.runtime.ParamCheckKt;

public final class ProfileSavedLambda extends BaseLambda implements UnaryFunction {
    public final MainFragment fragment;

    public ProfileSavedLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ParamCheckKt.checkParameter("it", (ApiResponse) o);
        // The response body is only null-checked. The session id is reset to "-1" and the status
        // refreshed.
        this.fragment.getDataStore().setSessionId("-1");
        MainFragment mainFragment = this.fragment;
        MainFragment.requestConnectionData(mainFragment, new SaveProfileLambda(mainFragment));
        return NoResult.INSTANCE;
    }
}

/*
 * LiveData observer for a BaseActivity that uses the same dispatch as ResponseObserver. Loading
 * values are ignored, and a success with non-null data runs the callback. Unknown-host and timeout
 * errors only pass a null check, and other non-HTTP exceptions are ignored. An HttpException body
 * is parsed into (field, message) pairs, and a toast shows the first message, or the loading-error
 * title when there is none.
 */
package app.core.coroutines;

import androidx.lifecycle.Observer;

import app.core.AppUtils;
import retrofit2.HttpException;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;
import intrinsics.ParamCheckKt;
import result.ApiError;
import result.ApiLoading;
import result.ApiResult;
import result.ApiSuccess;
import kotlin.Pair;

import com.dalmetra.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultObserver implements Observer {

    public final BaseActivity owner;
    public final Function1 successAction;

    public ResultObserver(BaseActivity owner, Function1 successAction) {
        this.owner = owner;
        this.successAction = successAction;
    }

    @Override
    public final void onChanged(Object o) {
        BaseActivity owner = this.owner;
        Function1 successAction = this.successAction;
        // A value that is not an ApiResult throws ClassCastException. A null value does nothing.
        ApiResult response = (ApiResult) o;
        ParamCheckKt.checkParameter("this$0", owner);
        ParamCheckKt.checkParameter("$successAction", successAction);
        if (!(response instanceof ApiLoading)) {
            if (response instanceof ApiSuccess) {
                Object data = ((ApiSuccess) response).data;
                if (data != null) successAction.invoke(data);
            } else if (response instanceof ApiError) {
                Throwable exception = ((ApiError) response).exception;
                if ((exception instanceof UnknownHostException) || (exception instanceof SocketTimeoutException)) {
                    // Connectivity failures show nothing to the user here.
                    ParamCheckKt.checkParameter("ex", exception);
                } else if (exception instanceof HttpException) {
                    String string;
                    ArrayList<Pair<String, String>> errors = new ArrayList<>();
                    HttpException apiException = (HttpException) exception;
                    Object obj = null;
                    if (apiException instanceof HttpException) {
                        obj = apiException;
                    }
                    if (obj != null) {
                        Response httpResponse = apiException.response();
                        ResponseBody errorBody = httpResponse != null ? httpResponse.errorBody() : null;
                        if (errorBody != null) {
                            // A 500 response skips parsing, so the toast falls back to the generic
                            // title.
                            if (apiException.code() != 500) {
                                // A JSONException stops parsing silently. Pairs added before it
                                // stay, so the toast can still use the first one.
                                try {
                                    // The body is expected to look like
                                    // {"errors":[{"field":..,"message":..}]}, keyed by "field"
                                    // where ResponseObserver reads "title". Example: two entries
                                    // whose messages are "invalid" and "expired" give two pairs,
                                    // and the toast shows "invalid".
                                    JSONObject responseJson = new JSONObject(AppUtils.readAll(errorBody.charStream()));
                                    JSONArray serverErrors = responseJson.optJSONArray("errors");
                                    if (serverErrors != null) {
                                        // The array length is read once, before the loop.
                                        for (int i = 0, size = serverErrors.length(); i < size; i++) {
                                            errors.add(new Pair<>(
                                                    serverErrors.getJSONObject(i).getString("field"),
                                                    serverErrors.getJSONObject(i).getString("message")
                                            ));
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }
                    }
                    ParamCheckKt.checkParameter("e", exception);
                    // With an empty list, for example after a 500 or a missing body, the toast
                    // uses the loading_error_title text; otherwise it uses the first pair's
                    // message.
                    if (errors.isEmpty()) {
                        string = owner.getString(R.string.loading_error_title);
                    } else {
                        string = errors.get(0).getSecond();
                    }
                    ParamCheckKt.checkExpression("if(errors.isNullOrEmpty(\u2026         errors[0].second", string);

                    exception.getMessage();
                    errors.toString();
                    // Shows the chosen text as a toast, with the owning activity as context.
                    common.MessagesKt.showToast(owner, string);
                }
            }
        }
    }
}

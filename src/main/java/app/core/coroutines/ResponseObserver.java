/*
 * LiveData observer that turns ApiResult values into actions on a BaseBindingFragment. Loading
 * values are ignored, and a success with non-null data runs the success callback. Errors are
 * handled by exception type: an unknown host only sets the fragment's initialized flag, and a
 * timeout shows the server-down message. An HttpException reaches showError with (title, message)
 * pairs parsed from its JSON body, and other exception types are ignored.
 */
package app.core.coroutines;

import androidx.lifecycle.Observer;

import app.core.AppUtils;
import retrofit2.HttpException;
import retrofit2.Response;
import collections.ArrayAsCollection;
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

public final class ResponseObserver implements Observer {

    public final BaseBindingFragment owner;
    public final Function1 successAction;

    public ResponseObserver(BaseBindingFragment owner, Function1 successAction) {
        this.owner = owner;
        this.successAction = successAction;
    }

    @Override
    public final void onChanged(Object o) {
        BaseBindingFragment owner = this.owner;
        Function1 successAction = this.successAction;
        // A value that is not an ApiResult throws ClassCastException. A null value fails every
        // instanceof check below and does nothing.
        ApiResult response = (ApiResult) o;
        ParamCheckKt.checkParameter("this$0", owner);
        ParamCheckKt.checkParameter("$successAction", successAction);
        if (!(response instanceof ApiLoading)) {
            if (response instanceof ApiSuccess) {
                Object data = ((ApiSuccess) response).data;
                // Null data skips the callback, so a success without a payload produces no action.
                if (data != null) successAction.invoke(data);
            } else if (response instanceof ApiError) {
                ArrayList<Pair<String, String>> errors = new ArrayList<>();
                Exception exception = ((ApiError) response).exception;
                if (exception instanceof UnknownHostException) {
                    // No error is shown for an unknown host; the flag only changes from false to
                    // true.
                    if (!owner.initialized) {
                        owner.initialized = true;
                    }
                } else {
                    if (exception instanceof SocketTimeoutException) {
                        // A timeout passes a single pair to showError: the key "message" with the
                        // server-down string.
                        Pair[] messages = {new Pair<>("message", owner.getString(R.string.server_down_message))};
                        owner.showError(exception, new ArrayList<>(new ArrayAsCollection(messages, true)));
                    } else if (exception instanceof HttpException) {
                        HttpException apiException = (HttpException) exception;
                        Object obj = null;
                        if (apiException instanceof HttpException) {
                            obj = apiException;
                        }
                        if (obj != null) {
                            Response httpResponse = apiException.response();
                            // When response() or its errorBody is null, nothing is parsed and
                            // showError receives an empty list.
                            ResponseBody errorBody = httpResponse != null ? httpResponse.errorBody() : null;
                            if (errorBody != null) {
                                // A 500 response skips parsing, so showError gets an empty list
                                // for it.
                                if (apiException.code() != 500) {
                                    // A JSONException from invalid JSON or an entry missing title
                                    // or message ends parsing silently, and pairs added before it
                                    // stay in the list.
                                    try {
                                        // The body is expected to look like
                                        // {"errors":[{"title":..,"message":..}]}. Example:
                                        // {"errors":[{"title":"email","message":"taken"}]} yields
                                        // one pair, (email, taken). If "errors" is missing, the
                                        // list stays empty.
                                        JSONObject responseJson = new JSONObject(AppUtils.readAll(errorBody.charStream()));
                                        JSONArray serverErrors = responseJson.optJSONArray("errors");
                                        if (serverErrors != null) {
                                            for (int i = 0; i < serverErrors.length(); i++) {
                                                errors.add(new Pair<>(
                                                        serverErrors.getJSONObject(i).getString("title"),
                                                        serverErrors.getJSONObject(i).getString("message")
                                                ));
                                            }
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                        }
                        // Reached for every HttpException, whether or not parsing produced any
                        // pairs.
                        owner.showError(exception, errors);
                    }
                }
            }
        }
    }
}

/*
 * Base activity that also acts as a CoroutineScope backed by MainScope, keeps an externally
 * assigned AppPreferences, and turns permission-request results into a numeric state.
 * onRequestPermissionsResult evaluates only results whose code equals the requestCode field. It
 * lists the denied permissions, chooses a state, passes it to setPermissionState and then
 * delegates to the superclass.
 */
package app.core.coroutines;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import app.core.WindowInsetsHelper;
import app.settings.AppPreferences;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import collections.IntArrayIteratorFactory;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import intrinsics.ParamCheckKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {
  /**
   * Incoming permission results are evaluated only when their code equals this value. A subclass
   * sets it to the code it requests with.
   */
  public int requestCode = -1;
  //region delegated properties
  public final CoroutineScope scope = CoroutineScopeKt.MainScope();
  /**
   * Reports dataStore through throwUninitialized instead of returning null when it has not been
   * assigned yet.
   */
  public final AppPreferences getDataStore() {
    AppPreferences appPreferences = this.dataStore;
    if (appPreferences != null) return appPreferences;
    ParamCheckKt.throwUninitialized("dataStore");
    throw null;
  }
  //endregion

  //region propperty
  public AppPreferences dataStore;
  //endregion

  //region methods
  public final void setPermissionState(int state) {
    WindowInsetsHelper.checkNotNullParameter("state", state);
  }

  @Override
  public final CoroutineContext getCoroutineContext() {
    return scope.getCoroutineContext();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    ParamCheckKt.checkParameter("permissions", permissions);
    ParamCheckKt.checkParameter("grantResults", grantResults);
    // Results carrying any other request code skip the evaluation and go straight to the
    // superclass call below.
    if (requestCode == this.requestCode) {
      // collect the permissions that were denied
      ArrayList<String> destinationCollection = new ArrayList<>();
      // Walks grantResults with indexes so that each denied entry maps back to the permission at
      // the same position in permissions.
      Function0 inlineIndices = new IntArrayIteratorFactory(grantResults);
      IndexingIterator iterator = new IndexingIterator<>((Iterator) inlineIndices.invoke());
      while (iterator.hasNext()) {
        IndexedValue element = (IndexedValue) iterator.next();
        if (((Number) element.getValue()).intValue() == PackageManager.PERMISSION_DENIED) {
          destinationCollection.add(permissions[element.getIndex()]);
        }
      }
      // The state is 2 when nothing was denied. It is 3 when something was denied and a rationale
      // should be shown for permissions[0], and 1 otherwise. Example: grantResults {GRANTED,
      // DENIED} lists permissions[1], and the state is then 3 or 1 depending on the rationale
      // check for permissions[0].
      int result = 1;
      if (destinationCollection.isEmpty()) {
        result = 2;
      } else {
        if (shouldShowRequestPermissionRationale(permissions[0])) result = 3;
      }
      setPermissionState(result);
    }

    // The superclass receives every result, whether or not it matched requestCode.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  //endregion
}

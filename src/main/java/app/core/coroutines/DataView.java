/*
 * Contract that DataAdapter relies on during binding: a view receives its model through setData
 * and the adapter's shared listener list through setCustomListeners.
 */
package app.core.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.List;

public interface DataView<M> {
    void setData(M data);
    void setCustomListeners(List<? extends Function3<? super M, Object, ? super Function0<Unit>, Unit>> customListeners);
}

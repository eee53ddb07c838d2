/*
 * FrameLayout base for views whose content is a data-binding layout. The constructor inflates the
 * layout named by the subclass's getLayoutRes into this view and stores the binding, which
 * getBinding returns afterwards. Because getLayoutRes runs during the superclass constructor,
 * before subclass fields are initialized, an override must not depend on those fields.
 */
package app.core.coroutines;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import intrinsics.ParamCheckKt;

public abstract class DataBindingView<B extends ViewDataBinding> extends FrameLayout implements LayoutResHolder {

    //region constructor
    @SuppressWarnings("unchecked")
    public DataBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ParamCheckKt.checkParameter("context", context);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout. The
        // null argument supplies no binding component.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutRes(), this,
                true, null);
        ParamCheckKt.checkExpression("inflate(\n            Lay…s(), this, true\n        )", inflated);
        // Unchecked cast: the layout has to produce a binding of type B, otherwise a
        // ClassCastException appears later where the value is used as B.
        setBinding((B) inflated);
    }
    //endregion

    //region delegated properties
    public final B getBinding() {
        // Reports binding through throwUninitialized when it has not been set yet, rather than
        // returning null.
        B b = this.binding;
        if (b != null) return b;
        ParamCheckKt.throwUninitialized("binding");
        throw null;
    }

    public final void setBinding(B b) {
        // Rejects a null binding before storing it.
        ParamCheckKt.checkParameter("<set-?>", b);
        this.binding = b;
    }
    //endregion

    //region propperty
    public B binding;
    //endregion

    //region methods
    public abstract int getLayoutRes();

    /** Applies the layout's pending bindings; subclasses call it before they read the views. */
    public final void initView() {
        getBinding().executePendingBindings();
    }

    //region logging
    public final void log(String messageText) {
        // Logs at error level, tagged with the runtime subclass's simple name and prefixed with
        // "log:".
        Log.e(getClass().getSimpleName(), "log:" + messageText);
    }

    //endregion
    //endregion
}

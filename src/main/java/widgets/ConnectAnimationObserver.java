/*
 * Observable Boolean delegate bound to a connect button. After each assignment, a true value
 * starts the button's shared animation on both the outer and inner circles, and false clears the
 * animation from both.
 */
package widgets;

import kotlin.properties.ObservableProperty;

import com.dalmetra.utils.customViews.main.ConnectButtonView;

import databinding.ViewConnectButtonBinding;

import intrinsics.ParamCheckKt;

public final class ConnectAnimationObserver extends ObservableProperty<Boolean> {

    public final ConnectButtonView button;

    public ConnectAnimationObserver(Boolean initialValue, ConnectButtonView view) {
        super(initialValue);
        button = view;
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty<?> property, Boolean oldValue, Boolean newValue) {
        // Fails at once on a null property; a null newValue would throw when unboxed.
        ParamCheckKt.checkParameter("property", property);
        if (((Boolean) newValue).booleanValue()) {
            ((ViewConnectButtonBinding) button.getBinding()).outerCircle.startAnimation(button.animation);
            ((ViewConnectButtonBinding) button.getBinding()).innerCircle.startAnimation(button.animation);
        } else {
            ((ViewConnectButtonBinding) button.getBinding()).outerCircle.clearAnimation();
            ((ViewConnectButtonBinding) button.getBinding()).innerCircle.clearAnimation();
        }
    }
}

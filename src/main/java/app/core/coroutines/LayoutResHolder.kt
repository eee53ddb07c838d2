/*
 * Exposes a layout resource id for the implementing view to inflate.
 */
package app.core.coroutines

/**
 * A view that inflates the layout it names; DataBindingView reads it while it is constructed.
 */
interface LayoutResHolder {
    val layoutRes: Int
}

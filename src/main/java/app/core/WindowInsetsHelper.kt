/*
 * Bundles several interface implementations in one class, each passing its work to another call or
 * handling one case: d parses a JsonReader through c8.d_2.a, create passes the Firebase
 * ComponentContainer to TransportRegistrar.a, a ignores its exception, and onApplyWindowInsets
 * sets a view's bottom margin from the system bar insets. The companion maps small integer codes
 * to strings and throws NullPointerException for unknown codes. No member keeps state between
 * calls.
 */
package app.core

import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.subscription.SubscriptionFragment
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

class WindowInsetsHelper : d3.h, c8.d_2.a_2, OnApplyWindowInsetsListener, ComponentFactory<Any?> {

    @Throws(IOException::class)
    override fun d(
        reader: JsonReader,
    ): Any? {
        // Parsing is left entirely to c8.d_2.a, and its IOException reaches the caller unchanged.
        return c8.d_2.a(reader)
    }

    /**
     * Exceptions reported here are dropped without logging.
     */
    override fun a(exception: Exception) {
    }

    override fun create(container: ComponentContainer): Any? {
        return TransportRegistrar.a(container);
    }

    companion object {

        // A value of 0 stands for a missing (null) argument.
        @JvmStatic
        fun checkNotNullParameter(name: String?, i: Int) {
            // Any nonzero value passes; name only fills the message, so a null name prints as
            // "null".
            if (i == 0) {
                val exception = NullPointerException("Parameter specified as non-null is null: parameter $name");
                throw exception;
            }
        }

        @JvmStatic
        fun getSystemPropertyName(i: Int): String {
            // Codes 1 to 28 map to standard Java system property keys, e.g. 20 gives "os.name" and
            // 28 "user.dir"; any other code throws NullPointerException.
            return if (i == 1) {
                "java.version";
            } else if (i == 2) {
                "java.vendor";
            } else if (i == 3) {
                "java.vendor.url";
            } else if (i == 4) {
                "java.home";
            } else if (i == 5) {
                "java.vm.specification.version";
            } else if (i == 6) {
                "java.vm.specification.vendor";
            } else if (i == 7) {
                "java.vm.specification.name";
            } else if (i == 8) {
                "java.vm.version";
            } else if (i == 9) {
                "java.vm.vendor";
            } else if (i == 10) {
                "java.vm.name";
            } else if (i == 11) {
                "java.specification.version";
            } else if (i == 12) {
                "java.specification.vendor";
            } else if (i == 13) {
                "java.specification.name";
            } else if (i == 14) {
                "java.class.version";
            } else if (i == 15) {
                "java.class.path";
            } else if (i == 16) {
                "java.library.path";
            } else if (i == 17) {
                "java.io.tmpdir";
            } else if (i == 18) {
                "java.compiler";
            } else if (i == 19) {
                "java.ext.dirs";
            } else if (i == 20) {
                "os.name";
            } else if (i == 21) {
                "os.arch";
            } else if (i == 22) {
                "os.version";
            } else if (i == 23) {
                "file.separator";
            } else if (i == 24) {
                "path.separator";
            } else if (i == 25) {
                "line.separator";
            } else if (i == 26) {
                "user.name";
            } else if (i == 27) {
                "user.home";
            } else {
                if (i != 28) {
                    throw NullPointerException()
                } else {
                    "user.dir";
                }
            }
        }


        @JvmStatic
        fun getRequirementName(i: Int): String {
            // Codes 1, 2 and 3 give UNKNOWN, NOT_REQUIRED and REQUIRED; other codes throw
            // NullPointerException.
            return if (i == 1) {
                "UNKNOWN";
            } else if (i == 2) {
                "NOT_REQUIRED";
            } else {
                if (i != 3) {
                    throw NullPointerException()
                } else {
                    "REQUIRED";
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val subscriptionFragment = SubscriptionFragment.Companion;
        // Only the bottom system bar inset is used; the view's layout params must be
        // MarginLayoutParams or the cast below throws, and the other margins are copied back
        // unchanged.
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Keep the view 40px above the bottom system bar inset.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams;
        // The bottom margin is replaced rather than increased, so repeated dispatches do not
        // stack: a 48px bar always gives 88px.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, statusBars.bottom + (40));
        view.layoutParams = params;
        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}

/*
 * Checks that the server list adapter creates a ServerItemView row for a server's view type and
 * throws for any other type, and that the spacing decoration changes only the horizontal offsets
 * of a row.
 */
package app.core.coroutines

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalmetra.domain.pojo.response.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import widgets.ServerItemView

/** The server list's adapter and spacing. */
@RunWith(RobolectricTestRunner::class)
class ServerListPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAdapterMakesServerRowsAndRefusesOtherTypes() {
        val adapter = DataAdapter()
        adapter.items.add(Server("Germany", "DE", "Frankfurt", "de", false, false))
        val list = RecyclerView(context)
        // The type the adapter reports for a server item is the one that onCreateViewHolder
        // accepts.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)) as DataAdapter.DataViewHolder
        assertTrue(holder.content is ServerItemView)
        assertThrows(Exception::class.java) { adapter.onCreateViewHolder(list, 2) }
    }

    @Test
    fun spacingGoesLeftAndRightOfEachRow() {
        val offsets = Rect(1, 2, 3, 4)
        SpacingItemDecoration(15).getItemOffsets(offsets, View(context), RecyclerView(context), RecyclerView.State())
        // Left and right become 15, while the top of 2 and the bottom of 4 are kept as they were
        // passed in.
        assertEquals(Rect(15, 2, 15, 4), offsets)
    }
}

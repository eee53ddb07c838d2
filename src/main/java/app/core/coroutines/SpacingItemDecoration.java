/*
 * RecyclerView decoration that sets item offsets from a spacing value. The constructor fixes type
 * to 1, and getItemOffsets maps type through EnumOrdinals.ordinal to choose which sides of outRect
 * receive the spacing.
 */
package app.core.coroutines;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.WindowInsetsHelper;
import enums.EnumOrdinals;
import intrinsics.ParamCheckKt;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    //region propperty
    public int spacing;
    // by ordinal: 0 spaces left/right, 1 spaces top/bottom, 2 spaces all sides
    public final int type;
    //endregion

    //region constructor
    public SpacingItemDecoration(int spacing) {
        WindowInsetsHelper.checkNotNullParameter("type", 1);
        this.spacing = spacing;
        type = 1;
    }
    //endregion

    //region methods
    @Override
    public final void getItemOffsets(Rect outRect, View view,
                  RecyclerView parent, RecyclerView.State s) {
        ParamCheckKt.checkParameter("outRect", outRect);
        ParamCheckKt.checkParameter("view", view);
        ParamCheckKt.checkParameter("parent", parent);
        ParamCheckKt.checkParameter("state", s);
        // Sides a case does not set keep the values outRect arrived with. Example: spacing 8 in
        // the top/bottom case gives top 8 and bottom 8, so neighbouring items end up 16 apart.
        switch (EnumOrdinals.ordinal(type)) {
            case 0: {
                outRect.right = outRect.left = spacing;
            }
            break;
            case 1: {
                outRect.top = (spacing);
                outRect.bottom = (spacing);
            }
            break;
            // An ordinal outside 0 to 2 matches no case and leaves outRect unchanged.
            case 2: {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = (spacing);
                outRect.bottom = (spacing);
            }
        }
    }
    //endregion
}

/*
 * RecyclerView adapter for a list of Server items. onCreateViewHolder maps the view type through
 * EnumOrdinals to a view class and wraps the view in a DataViewHolder. onBindViewHolder requires
 * that view to implement DataView and pushes the item and the shared listener list into it.
 * Callers change items and listeners directly, and the adapter itself calls no notify methods.
 */
package app.core.coroutines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import enums.EnumOrdinals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import intrinsics.ParamCheckKt;
import items.ItemView;
import lombok.SneakyThrows;
import com.dalmetra.domain.pojo.response.Server;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import widgets.ServerItemView;

import java.util.ArrayList;

public final class DataAdapter extends RecyclerView.Adapter {

    //region propperty
    public ArrayList<Function3<Object, Object, Function0<Unit>, Unit>> listeners = new ArrayList<>();
    public final ArrayList<Server> items = new ArrayList<>();
    public final ArrayList<Integer> itemTypes = new ArrayList<>();

    //region methods
    @Override
    public final int getItemCount() {
        // The count comes from items alone.
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // every item uses the same view type
        ((Server) items.get(position)).getClass();
        return 1;
    }

    @SneakyThrows
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataViewHolder dataHolder = (DataViewHolder) holder;
        // A view that does not implement DataView yields null here, and the else branch then
        // throws.
        DataView innerView = dataHolder.content instanceof DataView ? (DataView) dataHolder.content : (DataView) null;
        if (innerView != null) {
            final Server obj = (Server) items.get(position);
            obj.getClass();
            innerView.setData(obj);

            //region set custom listeners
            innerView.setCustomListeners(listeners);
            //endregion
        } else {
            // @SneakyThrows lets this checked Exception escape a method that does not declare it.
            throw new Exception("BaseAdapter. У класса view не переопределено interfaces.DataView");
        }
    }

    @SneakyThrows
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParamCheckKt.checkParameter("parent", parent);
        Context context = parent.getContext();
        ParamCheckKt.checkExpression("parent.context", context);
        // Searches the enum values for one whose ordinal equals viewType. found keeps 0 when none
        // matches, and the check below treats that as an unknown type.
        int[] values = EnumOrdinals.values(2);
        int found = 0;
        for (int value : values) {
            if (EnumOrdinals.ordinal(value) == viewType) {
                found = value;
                break;
            }
        }

        if (found != 0) {
            DataBindingView view;

            // Ordinal 0 creates an ItemView and ordinal 1 a ServerItemView; any other ordinal
            // throws NoWhenBranchMatchedException.
            switch (EnumOrdinals.ordinal(found)) {
                case 0: {
                    view = new ItemView(context);
                    break;
                }
                case 1: {
                    view = new ServerItemView(context);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // The holder stores the view as content, so onBindViewHolder can later cast it back to
            // DataView.
            return new DataViewHolder(view);
        } else {
            throw new Exception("такого типа view не существует");
        }
    }
    //endregion

    //region inner class
    public final class DataViewHolder extends RecyclerView.ViewHolder {
        public final View content;

        public DataViewHolder(DataBindingView content) {
            super(content);
            this.content = content;
        }
    }
    //endregion
}

/*
 * Holds typed references to the eleven id-bearing views of fragment_main. A static table maps each
 * view id to a slot number. The public constructor lets the inherited mapBindings walk the view
 * tree and fill a 12-slot array, and the private constructor casts slots 1 to 11 into the fields.
 * inflate goes through DataBindingUtil, which picks the binding class through the registered
 * mappers.
 */
package com.dalmetra.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dalmetra.R;
import com.dalmetra.utils.customViews.main.ConnectButtonView;
import com.dalmetra.utils.customViews.main.ConnectedStatusView;
import com.dalmetra.utils.customViews.main.NetworkStateView;
import com.dalmetra.utils.customViews.main.SliderView;
import com.dalmetra.utils.customViews.main.TimerView;
import databinding.ViewsOnlyBinding;

/** Binding of layout/fragment_main, in the shape the data-binding compiler generates. */
public class FragmentMainBinding extends ViewsOnlyBinding {
    /**
     * Slot numbers here must match the indices the private constructor reads; slot 0 is never
     * read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.connectButton, 1);
        sViewsWithIds.put(R.id.serverWarningView, 2);
        sViewsWithIds.put(R.id.openUrlView, 3);
        sViewsWithIds.put(R.id.screenButton, 4);
        sViewsWithIds.put(R.id.networkStateView, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.statusView, 7);
        sViewsWithIds.put(R.id.timer, 8);
        sViewsWithIds.put(R.id.slider, 9);
        sViewsWithIds.put(R.id.preloader, 10);
        sViewsWithIds.put(R.id.serverImage, 11);
    }

    public final ConnectButtonView connectButton;
    public final TextView serverWarningView;
    public final TextView openUrlView;
    public final TextView screenButton;
    public final NetworkStateView networkStateView;
    public final View cardView;
    public final ConnectedStatusView statusView;
    public final TimerView timer;
    public final SliderView slider;
    public final ProgressBar preloader;
    public final ImageView serverImage;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count, one more than the highest slot, 11; null means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast assumes the layout's view type, and a different type throws ClassCastException
        // here. A view missing from the layout leaves its slot, and so its field, null. For
        // example, R.id.timer sits in slot 8 and becomes timer.
        this.connectButton = (ConnectButtonView) bindings[1];
        this.serverWarningView = (TextView) bindings[2];
        this.openUrlView = (TextView) bindings[3];
        this.screenButton = (TextView) bindings[4];
        this.networkStateView = (NetworkStateView) bindings[5];
        this.cardView = (View) bindings[6];
        this.statusView = (ConnectedStatusView) bindings[7];
        this.timer = (TimerView) bindings[8];
        this.slider = (SliderView) bindings[9];
        this.preloader = (ProgressBar) bindings[10];
        this.serverImage = (ImageView) bindings[11];
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; the returned type comes from the
        // mapper that DataBindingUtil consults.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot);
    }
}

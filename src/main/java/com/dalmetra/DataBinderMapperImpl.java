/*
 * Maps Android layout resource IDs and root-view tags to the generated binding classes for nine
 * layouts. getDataBinder first translates a resource ID into a local constant from 1 to 9. It then
 * checks that the root view's tag equals the exact "layout/<name>_0" string before constructing
 * the matching binding. getLayoutId runs the reverse lookup, from tag to resource ID. The two
 * nested lookup classes hold static tables, and collectDependencies returns one further mapper
 * from the base adapters library.
 */
package com.dalmetra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityMainBinding;
import com.dalmetra.databinding.FragmentMainBinding;
import databinding.FragmentTestBinding;
import databinding.ItemViewExampleBinding;
import databinding.ViewConnectButtonBinding;
import databinding.ViewConnectedStatusBinding;
import databinding.ViewMainBackgroundBinding;
import databinding.ViewNetworkStateBinding;
import databinding.ViewServerItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean a layout that is not listed here.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_FRAGMENTMAIN = 2;
    private static final int LAYOUT_FRAGMENTTEST = 3;
    private static final int LAYOUT_ITEMVIEWEXAMPLE = 4;
    private static final int LAYOUT_VIEWCONNECTBUTTON = 5;
    private static final int LAYOUT_VIEWCONNECTEDSTATUS = 6;
    private static final int LAYOUT_VIEWMAINBACKGROUND = 7;
    private static final int LAYOUT_VIEWNETWORKSTATE = 8;
    private static final int LAYOUT_VIEWSERVERITEM = 9;
    /**
     * Keyed by R.layout value with the local constant as the value; it is filled once in the
     * static block below, with its nine entries sized up front.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(9);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        sparseIntArray.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        sparseIntArray.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
        sparseIntArray.put(R.layout.item_view_example, LAYOUT_ITEMVIEWEXAMPLE);
        sparseIntArray.put(R.layout.view_connect_button, LAYOUT_VIEWCONNECTBUTTON);
        sparseIntArray.put(R.layout.view_connected_status, LAYOUT_VIEWCONNECTEDSTATUS);
        sparseIntArray.put(R.layout.view_main_background, LAYOUT_VIEWMAINBACKGROUND);
        sparseIntArray.put(R.layout.view_network_state, LAYOUT_VIEWNETWORKSTATE);
        sparseIntArray.put(R.layout.view_server_item, LAYOUT_VIEWSERVERITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A resource ID absent from layoutIds yields 0 and skips straight to returning null, so
        // unknown layouts return null instead of throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A root view without a tag is an error for every known layout, and this is checked
            // once, before the switch.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // The tag must match this literal exactly, including the layout/ prefix and
                    // the _0 suffix. A non-String tag also fails equals, and any mismatch throws
                    // with the received tag in the message. Every case below follows the same
                    // rule.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEST: {
                    if("layout/fragment_test_0".equals(tag)) {
                        return new FragmentTestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWEXAMPLE: {
                    if("layout/item_view_example_0".equals(tag)) {
                        return new ItemViewExampleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_example is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCONNECTBUTTON: {
                    if("layout/view_connect_button_0".equals(tag)) {
                        return new ViewConnectButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_connect_button is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCONNECTEDSTATUS: {
                    if("layout/view_connected_status_0".equals(tag)) {
                        return new ViewConnectedStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_connected_status is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMAINBACKGROUND: {
                    if("layout/view_main_background_0".equals(tag)) {
                        return new ViewMainBackgroundBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_main_background is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWNETWORKSTATE: {
                    if("layout/view_network_state_0".equals(tag)) {
                        return new ViewNetworkStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_network_state is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSERVERITEM: {
                    if("layout/view_server_item_0".equals(tag)) {
                        return new ViewServerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_server_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the resource ID maps to no local constant.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read out of
        // bounds.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a null tag throws for any known layout.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both yield 0, the same value layoutIds uses for a miss.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only local ID 0 is registered, mapping to "_all"; SparseArray.get returns null for any
        // other ID.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * As a nested holder class, its table is built on the first access to sKeys, not when the
     * outer mapper class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The reverse of the tag literals checked in getDataBinder. Each key must stay identical
         * to its literal there, or getLayoutId returns 0 for that layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(9);

        static {
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
            sKeys.put("layout/item_view_example_0", R.layout.item_view_example);
            sKeys.put("layout/view_connect_button_0", R.layout.view_connect_button);
            sKeys.put("layout/view_connected_status_0", R.layout.view_connected_status);
            sKeys.put("layout/view_main_background_0", R.layout.view_main_background);
            sKeys.put("layout/view_network_state_0", R.layout.view_network_state);
            sKeys.put("layout/view_server_item_0", R.layout.view_server_item);
        }
    }
}

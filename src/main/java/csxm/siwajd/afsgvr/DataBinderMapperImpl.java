/*
 * Creates a binding for a root view when its tag names the layout asked for, and turns root tags
 * into layout ids. getLayoutId strips "layout/" and "_0" and looks the rest up in NAMES, taking
 * the id at the same index from LAYOUTS. getDataBinder first runs the view's tag through it and
 * builds a binding only when the result equals the requested id. Only single-root views are
 * handled: the multi-view overload and the variable-name lookup both give null.
 */
package csxm.siwajd.afsgvr;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityHistoryBindingImpl;
import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivitySelVideoBindingImpl;
import flc.ast.databinding.ActivityVideoCutBindingImpl;
import flc.ast.databinding.ActivityVideoSpliceBindingImpl;
import flc.ast.databinding.ActivityVideoTailorBindingImpl;
import flc.ast.databinding.ActivityVideoTextBindingImpl;
import flc.ast.databinding.Fragment2BindingImpl;
import flc.ast.databinding.Fragment3BindingImpl;
import flc.ast.databinding.ItemHistoryFileBindingImpl;
import flc.ast.databinding.ItemSetBindingImpl;

/**
 * The app's mapper, as the data binding compiler would write it: a layout id, or the tag
 * "layout/<name>_0" on a layout's root, gives that layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Parallel to NAMES: entry i here is the id of the layout named by NAMES[i], so both arrays
     * must keep the same order and length when a layout is added.
     */
    private static final int[] LAYOUTS = {R.layout.activity_history, R.layout.activity_home,
            R.layout.activity_sel_video, R.layout.activity_video_cut, R.layout.activity_video_splice,
            R.layout.activity_video_tailor, R.layout.activity_video_text, R.layout.fragment2,
            R.layout.fragment3, R.layout.item_history_file, R.layout.item_set};
    private static final String[] NAMES = {"activity_history", "activity_home", "activity_sel_video",
            "activity_video_cut", "activity_video_splice", "activity_video_tailor", "activity_video_text",
            "fragment2", "fragment3", "item_history_file", "item_set"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag read here is the one left on a layout's root, such as "layout/activity_home_0".
        Object tag = view.getTag();
        // A missing tag, or one naming another layout, gives null, so a view is not given the
        // binding class of another layout.
        if (tag == null || getLayoutId(tag.toString()) != layoutId) {
            return null;
        }
        switch (layoutId) {
            case R.layout.activity_history:
                return new ActivityHistoryBindingImpl(component, view);
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(component, view);
            case R.layout.activity_sel_video:
                return new ActivitySelVideoBindingImpl(component, view);
            case R.layout.activity_video_cut:
                return new ActivityVideoCutBindingImpl(component, view);
            case R.layout.activity_video_splice:
                return new ActivityVideoSpliceBindingImpl(component, view);
            case R.layout.activity_video_tailor:
                return new ActivityVideoTailorBindingImpl(component, view);
            case R.layout.activity_video_text:
                return new ActivityVideoTextBindingImpl(component, view);
            case R.layout.fragment2:
                return new Fragment2BindingImpl(component, view);
            case R.layout.fragment3:
                return new Fragment3BindingImpl(component, view);
            case R.layout.item_history_file:
                return new ItemHistoryFileBindingImpl(component, view);
            // The last layout, item_set, falls to this branch.
            default:
                return new ItemSetBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views.
        return null;
    }

    /** Turns a root tag such as "layout/fragment2_0" into the layout's id, or 0. */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // A suffix other than "_0", such as "layout/fragment2_1", or any other prefix gives 0.
            return 0;
        }
        // For "layout/fragment2_0" this cuts from index 7 to length minus 2, leaving "fragment2",
        // which matches NAMES[7] and returns R.layout.fragment2.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return LAYOUTS[i];
            }
        }
        // A well-formed tag that names a layout not in the list also gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding variable id is given a name.
        return null;
    }
}

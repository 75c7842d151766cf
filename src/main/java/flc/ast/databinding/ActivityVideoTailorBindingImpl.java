/*
 * Binds the video tailor layout. The public constructor resolves its views into a twelve-slot
 * array and passes them to the base class, and the click listener is applied to the back, play and
 * cut buttons whenever a rebind runs with a flag set. setClickListener and setVariable set flag 1,
 * invalidateAll sets flag 2, and executeBindings reads and clears the flags under this object's
 * lock before touching views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;

import csxm.siwajd.afsgvr.R;

import stark.common.basic.view.CutView;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class ActivityVideoTailorBindingImpl extends ActivityVideoTailorBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public ActivityVideoTailorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,12,null,viewIdMap));
    }

    // The views are mapped once and shared between the super call and the tag resets
    private ActivityVideoTailorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots: 0 root, 1 ivBack, 2 ivCut, 3 ivPlay, 4 title, 5 video, 6 CutView, 7 seek bar, 8
        // tvPlayLeft, 9 tvPlayRight, 10 list, 11 event container. Slot 3 is the first
        // AppCompatImageView argument, so it becomes ivPlay.
        super(bindingComponent,root,0,(AppCompatSeekBar) bindings[7],(CutView) bindings[6],(StkEvent5Container) bindings[11],(ImageView) bindings[1],(AppCompatImageView) bindings[3],(StkRecycleView) bindings[10],(TextView) bindings[8],(TextView) bindings[9],(AppCompatImageView) bindings[2],(TextView) bindings[4],(VideoView) bindings[5]);
        this.dirtyFlags=-1L;
        this.ivBack.setTag(null);
        this.ivPlay.setTag(null);
        ((StkLinearLayout) bindings[0]).setTag(null);
        this.ivCut.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 2 and schedules the first bind, so the buttons receive
        // the listener once, even if it is null.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.tvTitle,4);
        viewIdMap.put(R.id.videoView,5);
        viewIdMap.put(R.id.cutView,6);
        viewIdMap.put(R.id.appCompatSeekBar,7);
        viewIdMap.put(R.id.tvPlayLeft,8);
        viewIdMap.put(R.id.tvPlayRight,9);
        viewIdMap.put(R.id.rvVideoTailorList,10);
        viewIdMap.put(R.id.event5Container,11);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules a later executeBindings pass instead of running it now, so
        // several changes made before that pass are applied together.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is handled, matching the id in notifyPropertyChanged. Other ids
        // return false, and a wrong-typed value for id 1 throws ClassCastException.
        if (1 != variableId) {
            return false;
        }
        setClickListener((View.OnClickListener) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass raises a new flag and is applied on the next pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Example: on a clean binding, setClickListener leaves the flags at 1, and 3&1 = 1 is
        // nonzero, so all three buttons get the listener. With the flags at 0, nothing here runs.
        if((3&dirtyFlags2)!=0){
            this.ivBack.setOnClickListener(clickListener2);
            this.ivPlay.setOnClickListener(clickListener2);
            this.ivCut.setOnClickListener(clickListener2);
        }
    }
}

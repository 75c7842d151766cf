/*
 * Binds the video splice layout. The public constructor resolves its views into a twelve-slot
 * array and passes them to the base class, and the click listener is attached to the back, cut and
 * play buttons whenever a rebind runs with a flag set. setClickListener and setVariable set flag
 * 1, invalidateAll sets flag 2, and executeBindings reads and clears the flags under this object's
 * lock.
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

import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class ActivityVideoSpliceBindingImpl extends ActivityVideoSpliceBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public ActivityVideoSpliceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,12,null,viewIdMap));
    }

    // The views are mapped once and shared between the super call and the tag resets
    private ActivityVideoSpliceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots: 0 root, 1 ivBack, 2 ivPlay, 3 ivCut, 4 title, 5 video, 6 seek bar, 7 tvPlayLeft,
        // 8 tvPlayRight, 9 list, 10 ivAdd, 11 event container. The size 12 passed to mapBindings
        // is one past slot 11.
        super(bindingComponent,root,0,(AppCompatSeekBar) bindings[6],(StkEvent5Container) bindings[11],(ImageView) bindings[1],(AppCompatImageView) bindings[3],(AppCompatImageView) bindings[2],(ImageView) bindings[10],(StkRecycleView) bindings[9],(TextView) bindings[7],(TextView) bindings[8],(TextView) bindings[4],(VideoView) bindings[5]);
        this.dirtyFlags=-1L;
        this.ivBack.setTag(null);
        this.ivCut.setTag(null);
        this.ivPlay.setTag(null);
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 2 and schedules the first bind.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.tvTitle,4);
        viewIdMap.put(R.id.videoView,5);
        viewIdMap.put(R.id.appCompatSeekBar,6);
        viewIdMap.put(R.id.tvPlayLeft,7);
        viewIdMap.put(R.id.tvPlayRight,8);
        viewIdMap.put(R.id.rvVideoSpliceList,9);
        viewIdMap.put(R.id.ivVideoSpliceAdd,10);
        viewIdMap.put(R.id.event5Container,11);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll, until the next pass clears the flags.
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
        // Only variable id 1, the click listener, is handled; any other id returns false. A value
        // for id 1 that is not an OnClickListener throws ClassCastException.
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
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Flags 1 (listener set) give 3&1 = 1, and flags 2 (invalidateAll) give 3&2 = 2, so either
        // one reapplies the listener. ivAdd is found by id and is not among these views.
        if((3&dirtyFlags2)!=0){
            this.ivBack.setOnClickListener(clickListener2);
            this.ivCut.setOnClickListener(clickListener2);
            this.ivPlay.setOnClickListener(clickListener2);
        }
    }
}

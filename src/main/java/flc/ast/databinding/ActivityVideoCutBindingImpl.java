/*
 * Binds the video cut layout. The public constructor resolves its views into a twelve-slot array
 * and passes them to the base class, and on each rebind that has a flag set, the listener is
 * attached to the back, cut and play buttons. setClickListener and setVariable set flag 1,
 * invalidateAll sets flag 2, and executeBindings reads and clears the flags under this object's
 * lock before it touches any view.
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

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

import csxm.siwajd.afsgvr.R;

import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityVideoCutBindingImpl extends ActivityVideoCutBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public ActivityVideoCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,12,null,viewIdMap));
    }

    // The views are mapped once and shared between the super call and the tag resets
    private ActivityVideoCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots: 0 root, 1 ivBack, 2 ivPlay, 3 ivCut, 4 title, 5 relative layout, 6 video, 7 seek
        // bar, 8 tvPlayLeft, 9 tvPlayRight, 10 track, 11 event container. Slot 3 is the first
        // AppCompatImageView argument, so ivCut gets 3 and ivPlay gets 2. The size 12 is one past
        // slot 11.
        super(bindingComponent,root,0,(AppCompatSeekBar) bindings[7],(ScrollClipVideoTrackView) bindings[10],(StkRelativeLayout) bindings[5],(StkEvent5Container) bindings[11],(ImageView) bindings[1],(AppCompatImageView) bindings[3],(AppCompatImageView) bindings[2],(TextView) bindings[8],(TextView) bindings[9],(TextView) bindings[4],(VideoView) bindings[6]);
        this.dirtyFlags=-1L;
        this.ivBack.setTag(null);
        this.ivCut.setTag(null);
        this.ivPlay.setTag(null);
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2 and schedules the first bind, so the listener is
        // written to the buttons once, even while it is still null.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.tvTitle,4);
        viewIdMap.put(com.sigmob.sdk.R.id.container,5);
        viewIdMap.put(R.id.videoView,6);
        viewIdMap.put(R.id.appCompatSeekBar,7);
        viewIdMap.put(R.id.tvPlayLeft,8);
        viewIdMap.put(R.id.tvPlayRight,9);
        viewIdMap.put(R.id.bottomTrackView,10);
        viewIdMap.put(R.id.event5Container,11);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells property-change callbacks registered on this binding that id 1 changed; this call
        // does not update the views itself.
        notifyPropertyChanged(1);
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
        // Only variable id 1 is handled, the same id used in notifyPropertyChanged. Other ids
        // return false, and a value of another type for id 1 throws ClassCastException at the
        // cast.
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
            // Clearing the flags inside the lock lets a setter racing with this pass leave a fresh
            // flag, so its change is not lost.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        if((3&dirtyFlags2)!=0){
            this.ivBack.setOnClickListener(clickListener2);
            this.ivCut.setOnClickListener(clickListener2);
            this.ivPlay.setOnClickListener(clickListener2);
        }
    }
}

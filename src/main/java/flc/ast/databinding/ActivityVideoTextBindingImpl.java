/*
 * Binds the video text layout. The public constructor resolves its views into a sixteen-slot array
 * and passes them to the base class, and the click listener is applied to the back, cut, play and
 * add buttons whenever a rebind runs with a flag set. setClickListener and setVariable set flag 1,
 * invalidateAll sets flag 2, and executeBindings reads and clears the flags under this object's
 * lock before touching any view.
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

import com.stark.imgedit.view.TextStickerView;

import csxm.siwajd.afsgvr.R;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityVideoTextBindingImpl extends ActivityVideoTextBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public ActivityVideoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is one past the highest slot, 15.
        this(bindingComponent,root,mapBindings(bindingComponent,root,16,null,viewIdMap));
    }

    // The views are mapped once and shared between the super call and the tag resets
    private ActivityVideoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots: 0 root, 1 ivBack, 2 ivPlay, 3 ivCut, 4 ivAdd, 5 title, 6 relative layout, 7
        // video, 8 sticker, 9 seek bar, 10 tvPlayLeft, 11 tvPlayRight, 12 inner linear layout, 13
        // edit text, 14 list, 15 event container. Slot 3 goes to ivCut and slot 2 to ivPlay.
        super(bindingComponent,root,0,(AppCompatSeekBar) bindings[9],(StkRelativeLayout) bindings[6],(StkEditText) bindings[13],(StkEvent5Container) bindings[15],(ImageView) bindings[1],(AppCompatImageView) bindings[3],(AppCompatImageView) bindings[2],(ImageView) bindings[4],(StkRecycleView) bindings[14],(StkLinearLayout) bindings[12],(TextView) bindings[10],(TextView) bindings[11],(TextView) bindings[5],(TextStickerView) bindings[8],(VideoView) bindings[7]);
        this.dirtyFlags=-1L;
        this.ivBack.setTag(null);
        this.ivCut.setTag(null);
        this.ivPlay.setTag(null);
        this.ivAdd.setTag(null);
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 2 and schedules the first bind, so all four buttons are
        // written once, even with a null listener.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.tvTitle,5);
        viewIdMap.put(com.sigmob.sdk.R.id.container,6);
        viewIdMap.put(R.id.videoView,7);
        viewIdMap.put(R.id.txtStickerView,8);
        viewIdMap.put(R.id.appCompatSeekBar,9);
        viewIdMap.put(R.id.tvPlayLeft,10);
        viewIdMap.put(R.id.tvPlayRight,11);
        viewIdMap.put(R.id.stkLinearLayout2,12);
        viewIdMap.put(R.id.etTextContent,13);
        viewIdMap.put(R.id.rvVideoTextColorList,14);
        viewIdMap.put(R.id.event5Container,15);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells property-change callbacks registered on this binding that id 1 changed; the views
        // themselves are updated only by executeBindings.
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
        if (1 != variableId) {
            // Only variable id 1 is handled; other ids return false. A value for id 1 that is not
            // an OnClickListener throws ClassCastException at the cast.
            return false;
        }
        setClickListener((View.OnClickListener) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed as the third super argument means no observable fields are tracked, so
        // there is never a field change to react to.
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
        // Bit 1 marks a new listener and bit 2 marks invalidateAll. Flags 3 give 3&3 = 3, which
        // applies the listener just once, so two changes before a pass still mean one write per
        // button.
        if((3&dirtyFlags2)!=0){
            this.ivBack.setOnClickListener(clickListener2);
            this.ivCut.setOnClickListener(clickListener2);
            this.ivPlay.setOnClickListener(clickListener2);
            this.ivAdd.setOnClickListener(clickListener2);
        }
    }
}

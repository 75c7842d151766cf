/*
 * Connects the history layout to its click listener. The public constructor resolves the views
 * into a slot array for the base class; setClickListener or setVariable records the change in
 * dirtyFlags and requests a rebind, and executeBindings later applies the listener to ivImage and
 * ivIcon. After construction dirtyFlags is read and written under this object's lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import csxm.siwajd.afsgvr.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public ActivityHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,5,null,viewIdMap));
    }

    // The views are mapped once and shared between the super call and the tag resets
    private ActivityHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots: 0 root LinearLayout, 1 ivImage, 2 ivIcon, 3 title, 4 list. The size 5 given to
        // mapBindings is one past slot 4.
        super(bindingComponent,root,0,(ImageView) bindings[1],(AppCompatImageView) bindings[2],(StkRecycleView) bindings[4],(TextView) bindings[3]);
        this.dirtyFlags=-1L;
        this.ivImage.setTag(null);
        this.ivIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.tvTitle,3);
        viewIdMap.put(R.id.rv,4);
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
            // Reading and clearing the flags in one locked step means a listener set while the
            // views update raises a new flag and gets another pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Bit 1 means the listener changed and bit 2 means invalidateAll. Flags 1 give 3&1 = 1 and
        // flags 2 give 3&2 = 2; both are nonzero, so either one applies the listener.
        if((3&dirtyFlags2)!=0){
            this.ivImage.setOnClickListener(clickListener2);
            this.ivIcon.setOnClickListener(clickListener2);
        }
    }
}

/*
 * Binds the home layout. The public constructor collects the root and its views into four slots,
 * and the private one stores them and clears their binding tags. dirtyFlags records changes until
 * executeBindings applies the click listener to both tabs: bit 1 marks a new listener and bit 2
 * marks a full rebind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import csxm.siwajd.afsgvr.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,4,null,viewIdMap));
    }

    private ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent,root,0,(TextView) bindings[1],(TextView) bindings[2],(FrameLayout) bindings[3]);
        this.dirtyFlags=-1L;
        this.tvTools.setTag(null);
        this.tvRecords.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and asks for a bind, so the first pass sets the tab listeners even
        // before setClickListener is called.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.flContainer,3);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 of dirtyFlags marks a new listener.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
        // Only variable id 1, the click listener, is known; any other id returns false and changes
        // nothing.
        if (1 != variableId) {
            return false;
        }
        setClickListener((View.OnClickListener) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change notice triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a change made during the bind sets
            // them again for the next pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Mask 3 covers both bits: after setClickListener the flags are 1, and after invalidateAll
        // they are 2; 3&1 and 3&2 are both nonzero, so either case sets the listener on both tabs.
        if((3&dirtyFlags2)!=0){
            this.tvTools.setOnClickListener(clickListener2);
            this.tvRecords.setOnClickListener(clickListener2);
        }
    }
}

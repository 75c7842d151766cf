/*
 * Binds the tools page into nine slots: root 0, six tiles 1 to 6 found by their binding tags, and
 * two event containers 7 and 8 found by id. Setting the listener or calling invalidateAll marks
 * dirtyFlags and requests a rebind. executeBindings takes and clears the flags and, if either of
 * its two bits is set, gives the same listener to all six tiles.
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
import stark.common.basic.view.container.StkEvent5Container;

public class Fragment3BindingImpl extends Fragment3Binding {
    /**
     * Only the containers are listed here; the tiles are found through their binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public Fragment3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, six tiles and two containers.
        this(bindingComponent,root,mapBindings(bindingComponent,root,9,null,viewIdMap));
    }

    private Fragment3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent,root,0,(TextView) bindings[1],(TextView) bindings[2],(TextView) bindings[3],(TextView) bindings[4],(TextView) bindings[5],(TextView) bindings[6],(FrameLayout) bindings[7],(StkEvent5Container) bindings[8]);
        // -1 marks everything dirty until invalidateAll below narrows it to 2.
        this.dirtyFlags=-1L;
        // The tags were needed only while mapBindings found the tiles.
        this.ivVideoTailor.setTag(null);
        this.ivVideoCut.setTag(null);
        this.ivVideoText.setTag(null);
        this.ivVideoSplice.setTag(null);
        this.ivHistory.setTag(null);
        this.ivFigure.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first bind, which sets the listener on every tile; the listener is null if
        // setOnClickListener has not been called yet.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.event1Container,7);
        viewIdMap.put(R.id.event5Container,8);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            // Bit 1 means the listener changed.
            this.dirtyFlags |= 1;
        }
        // Fires property id 1, the same id that setVariable accepts.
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
        // Any id other than 1 gives false and leaves the binding as it was.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Reset under the lock; a setter call running during the bind sets bit 1 again for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener2 = this.onClickListener;
        // Example: after invalidateAll the flags are 2, and 3&2 is 2, so all six tiles get the
        // listener; with flags at 0, nothing is set.
        if((3&dirtyFlags2)!=0){
            this.ivVideoTailor.setOnClickListener(onClickListener2);
            this.ivVideoCut.setOnClickListener(onClickListener2);
            this.ivVideoText.setOnClickListener(onClickListener2);
            this.ivVideoSplice.setOnClickListener(onClickListener2);
            this.ivHistory.setOnClickListener(onClickListener2);
            this.ivFigure.setOnClickListener(onClickListener2);
        }
    }
}

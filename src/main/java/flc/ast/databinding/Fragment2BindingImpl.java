/*
 * Binds the records page into four slots; every view except the root is found by id through
 * viewIdMap. The listener setter and invalidateAll mark dirtyFlags and request a rebind, as in the
 * other bindings. executeBindings consumes those flags without touching any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import csxm.siwajd.afsgvr.R;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkRecycleView;

public class Fragment2BindingImpl extends Fragment2Binding {
    /**
     * Three entries, slots 1 to 3: event1Container, rvHistory and event5Container; the root
     * LinearLayout is slot 0.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public Fragment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,4,null,viewIdMap));
    }

    private Fragment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts must match the slot order in viewIdMap; a mismatch fails with a
        // ClassCastException when the layout is bound.
        super(bindingComponent,root,0,(FrameLayout) bindings[1],(StkRecycleView) bindings[2],(StkEvent5Container) bindings[3]);
        this.dirtyFlags=-1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 2, so hasPendingBindings reports true until the first bind.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.event1Container,1);
        viewIdMap.put(R.id.rvHistory,2);
        viewIdMap.put(R.id.event5Container,3);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            // Bit 1 marks the listener as changed.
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
        // Only id 1 is known; any other id gives false.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable object is tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Clearing the flags is all this bind step does, and it lets hasPendingBindings return
            // false afterwards.
            this.dirtyFlags = 0L;
        }
    }
}

/*
 * Implements the settings-row binding. The static id map lets mapBindings place the name view and
 * the icon in slots 1 and 2, and the constructor passes them to the base class. With no variables,
 * setVariable always returns false and executeBindings only clears the dirty bits, so the views
 * change only when other code writes to them.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import csxm.siwajd.afsgvr.R;

public class ItemSetBindingImpl extends ItemSetBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public ItemSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,3,null,viewIdMap));
    }

    private ItemSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent,root,0,(TextView) bindings[1],(ImageView) bindings[2]);
        this.dirtyFlags=-1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot numbers here must match the indexes cast in the private constructor.
        viewIdMap.put(R.id.tvName,1);
        viewIdMap.put(R.id.ivSelect,2);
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Nothing reads the bits after clearing; clearing alone makes hasPendingBindings
            // report false.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}

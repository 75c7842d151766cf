/*
 * Binds a file bean to a history row. Setting the bean marks a dirty bit and asks for a rebind,
 * and executeBindings later copies the bean's name and date into the two text views. Bit 1 stands
 * for the bean and bit 2 for a full refresh, so either one makes the next pass write the texts.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import flc.ast.bean.MyFileBean;

public class ItemHistoryFileBindingImpl extends ItemHistoryFileBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Pending-change bits, read and written only under this object's lock.
     */
    public long dirtyFlags;

    public ItemHistoryFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,3,null,viewIdMap));
    }

    private ItemHistoryFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent,root,0,(TextView) bindings[1],(TextView) bindings[2]);
        this.dirtyFlags=-1L;
        // Clears the tags that mapBindings used to find these views, so they carry no binding
        // markers afterwards.
        this.tvName.setTag(null);
        this.tvDate.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the constructor's all-ones value with the full-refresh bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void setFileBean(@Nullable MyFileBean fileBean) {
        this.fileBean = fileBean;
        synchronized (this) {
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
            // Overwrites every bit with the full-refresh bit, so the next pass writes the views
            // even if no bean was set since.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1, the file bean, is accepted; any other id leaves the binding
        // untouched and returns false.
        if (1 != variableId) {
            return false;
        }
        setFileBean((MyFileBean) variable);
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
            // Takes the bits and zeroes them in one locked step, so a setFileBean arriving during
            // the view writes sets fresh bits and causes another pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyFileBean fileBean2 = this.fileBean;
        if((3&dirtyFlags2)!=0){
            // With a null bean the views keep whatever text they showed before.
            if (fileBean2 != null) {
                this.tvName.setText(fileBean2.getName());
                this.tvDate.setText(fileBean2.getDate());
            }
        }
    }
}

/*
 * Declares the binding for one history file row: it holds the row's name and date text views and a
 * bindable file bean, and leaves it to the implementation to copy the bean into those two views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import flc.ast.bean.MyFileBean;

/**
 * Holds one file row; setFileBean shows the file's name and date.
 */
public abstract class ItemHistoryFileBinding extends ViewDataBinding {
    @Bindable
    public MyFileBean fileBean;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;

    public ItemHistoryFileBinding(Object obj, View view, int i, TextView tvName, TextView tvDate) {
        super(obj, view, i);
        this.tvName = tvName;
        this.tvDate = tvDate;
    }

    public abstract void setFileBean(@Nullable MyFileBean fileBean);
}

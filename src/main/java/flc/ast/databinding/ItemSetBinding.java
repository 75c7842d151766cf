/*
 * Declares the binding for one settings row, holding its name text view and selection icon; it
 * declares no variables, so whatever fills the row writes to these views directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one settings row: its name and its selection icon.
 */
public abstract class ItemSetBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivSelect;

    public ItemSetBinding(Object obj, View view, int i, TextView tvName, ImageView ivSelect) {
        super(obj, view, i);
        this.tvName = tvName;
        this.ivSelect = ivSelect;
    }
}

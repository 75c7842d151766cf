/*
 * Abstract binding for the home layout: it holds the two tabs and the page container passed in by
 * the subclass, and it declares the listener setter that the subclass implements.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the home layout: the page container and the two tabs that share one click listener.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    /**
     * Stored by setClickListener; the subclass applies it to both tabs on its next bind.
     */
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final TextView tvTools;
    @NonNull
    public final TextView tvRecords;
    @NonNull
    public final FrameLayout flContainer;

    /**
     * The views arrive in the subclass's slot order: tools tab, records tab, container.
     */
    public ActivityHomeBinding(Object obj, View view, int i, TextView tvTools, TextView tvRecords, FrameLayout flContainer) {
        super(obj, view, i);
        this.tvTools = tvTools;
        this.tvRecords = tvRecords;
        this.flContainer = flContainer;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

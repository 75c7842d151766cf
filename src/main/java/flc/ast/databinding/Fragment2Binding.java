/*
 * Abstract binding for the records page: the subclass passes in the first event container, the
 * history list and the fifth event container, in that order, and implements the setter for
 * onClickListener.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the records page: the list of recorded files and the two event containers.
 */
public abstract class Fragment2Binding extends ViewDataBinding {
    /**
     * Set through setOnClickListener, or through setVariable with id 1.
     */
    @Bindable
    public View.OnClickListener onClickListener;
    @NonNull
    public final FrameLayout event1Container;
    @NonNull
    public final StkRecycleView rvHistory;
    @NonNull
    public final StkEvent5Container event5Container;

    /**
     * The views come in the subclass's slot order, 1 to 3.
     */
    public Fragment2Binding(Object obj, View view, int i, FrameLayout event1Container, StkRecycleView rvHistory, StkEvent5Container event5Container) {
        super(obj, view, i);
        this.event1Container = event1Container;
        this.rvHistory = rvHistory;
        this.event5Container = event5Container;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}

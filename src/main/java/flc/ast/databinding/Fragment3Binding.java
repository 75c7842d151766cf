/*
 * Abstract binding for the tools page: six TextView tiles, then the first and the fifth event
 * containers, passed in by the subclass in that order, plus the setter for the listener that every
 * tile shares.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent5Container;

/**
 * Holds the tools page: one tile a tool, all sharing one click listener.
 */
public abstract class Fragment3Binding extends ViewDataBinding {
    /**
     * The subclass's bind step gives this to all six tiles.
     */
    @Bindable
    public View.OnClickListener onClickListener;
    @NonNull
    public final TextView ivVideoTailor;
    @NonNull
    public final TextView ivVideoCut;
    @NonNull
    public final TextView ivVideoText;
    @NonNull
    public final TextView ivVideoSplice;
    @NonNull
    public final TextView ivHistory;
    @NonNull
    public final TextView ivFigure;
    @NonNull
    public final FrameLayout event1Container;
    @NonNull
    public final StkEvent5Container event5Container;

    /**
     * The parameters follow slots 1 to 8 of the subclass.
     */
    public Fragment3Binding(Object obj, View view, int i, TextView ivVideoTailor, TextView ivVideoCut, TextView ivVideoText, TextView ivVideoSplice, TextView ivHistory, TextView ivFigure, FrameLayout event1Container, StkEvent5Container event5Container) {
        super(obj, view, i);
        this.ivVideoTailor = ivVideoTailor;
        this.ivVideoCut = ivVideoCut;
        this.ivVideoText = ivVideoText;
        this.ivVideoSplice = ivVideoSplice;
        this.ivHistory = ivHistory;
        this.ivFigure = ivFigure;
        this.event1Container = event1Container;
        this.event5Container = event5Container;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}

/*
 * Abstract binding for the video picker: it keeps the back button and the video list passed in by
 * the subclass, and it declares the setter for the click listener.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the video picker layout: the back button and the list of the device's videos.
 */
public abstract class ActivitySelVideoBinding extends ViewDataBinding {
    /**
     * The subclass gives this to the back button only, on its next bind.
     */
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final StkRecycleView rvSelVideo;

    public ActivitySelVideoBinding(Object obj, View view, int i, ImageView ivBack, StkRecycleView rvSelVideo) {
        super(obj, view, i);
        this.ivBack = ivBack;
        this.rvSelVideo = rvSelVideo;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

/*
 * Holds the view handles and bindable click listener for the video splice layout: a video player
 * with a seek bar and two labels, a list, an add button, an event container and back, cut and play
 * buttons. The generated subclass fills the handles from its slot array. On a rebind it sets the
 * listener on ivBack, ivCut and ivPlay but not on ivAdd. The handles are final; the listener may
 * change or be null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityVideoSpliceBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final StkEvent5Container container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCut;
    @NonNull
    public final AppCompatImageView ivPlay;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final StkRecycleView recyclerView;
    @NonNull
    public final TextView tvPlayLeft;
    @NonNull
    public final TextView tvPlayRight;
    @NonNull
    public final VideoView videoView;

    /**
     * Views of the same type, such as the two ImageViews and the two AppCompatImageViews, are
     * matched only by argument position. Swapping them here still compiles but crosses the
     * handles.
     */
    public ActivityVideoSpliceBinding(Object obj, View view, int i, AppCompatSeekBar appCompatSeekBar, StkEvent5Container stkEvent5Container, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView2, StkRecycleView stkRecycleView, TextView textView, TextView textView2, TextView textView3, VideoView videoView) {
        super(obj, view, i);
        this.seekBar = appCompatSeekBar;
        this.container = stkEvent5Container;
        this.ivBack = imageView;
        this.ivCut = appCompatImageView;
        this.ivPlay = appCompatImageView2;
        this.ivAdd = imageView2;
        this.recyclerView = stkRecycleView;
        this.tvPlayLeft = textView;
        this.tvPlayRight = textView2;
        this.videoView = videoView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}

/*
 * Holds the view handles and bindable click listener for the video tailor layout: a video player,
 * a CutView, a seek bar with two labels, a list, an event container and back, play and cut
 * buttons. ActivityVideoTailorBindingImpl fills the handles from its slot array and attaches the
 * listener to ivBack, ivPlay and ivCut on a rebind. The handles are final and set once; the
 * listener may be replaced or null.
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

import stark.common.basic.view.CutView;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityVideoTailorBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final CutView cutView;
    @NonNull
    public final StkEvent5Container container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView ivPlay;
    @NonNull
    public final StkRecycleView recyclerView;
    @NonNull
    public final TextView tvPlayLeft;
    @NonNull
    public final TextView tvPlayRight;
    @NonNull
    public final AppCompatImageView ivCut;
    @NonNull
    public final VideoView videoView;

    /**
     * ivCut is the second AppCompatImageView argument and comes after tvPlayRight, not next to
     * ivPlay. Same-typed arguments are matched only by position, so this order must match the
     * subclass's super call.
     */
    public ActivityVideoTailorBinding(Object obj, View view, int i, AppCompatSeekBar appCompatSeekBar, CutView cutView, StkEvent5Container stkEvent5Container, ImageView imageView, AppCompatImageView appCompatImageView, StkRecycleView stkRecycleView, TextView textView, TextView textView2, AppCompatImageView appCompatImageView2, TextView textView3, VideoView videoView) {
        super(obj, view, i);
        this.seekBar = appCompatSeekBar;
        this.cutView = cutView;
        this.container = stkEvent5Container;
        this.ivBack = imageView;
        this.ivPlay = appCompatImageView;
        this.recyclerView = stkRecycleView;
        this.tvPlayLeft = textView;
        this.tvPlayRight = textView2;
        this.ivCut = appCompatImageView2;
        this.videoView = videoView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}

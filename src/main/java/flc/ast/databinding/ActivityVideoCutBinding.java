/*
 * Holds the view handles and the bindable click listener for the video cut layout: a video player
 * with its seek bar and two labels, a clip track view, an event container and back, cut and play
 * buttons. ActivityVideoCutBindingImpl looks each view up, implements setClickListener and
 * attaches the listener to ivBack, ivCut and ivPlay during a rebind. The handles are final and
 * fixed at construction; after that, only the listener changes.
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

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoCutBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final ScrollClipVideoTrackView trackView;
    /**
     * Filled from the event5Container view, not from the view whose id is container.
     */
    @NonNull
    public final StkEvent5Container container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCut;
    @NonNull
    public final AppCompatImageView ivPlay;
    @NonNull
    public final TextView tvPlayLeft;
    @NonNull
    public final TextView tvPlayRight;
    @NonNull
    public final VideoView videoView;

    /**
     * Views of the same type are matched only by argument position. Reordering two same-typed
     * arguments still compiles but attaches the handles to the wrong views, so this order must
     * match the subclass's super call.
     */
    public ActivityVideoCutBinding(Object obj, View view, int i, AppCompatSeekBar appCompatSeekBar, ScrollClipVideoTrackView scrollClipVideoTrackView, StkRelativeLayout stkRelativeLayout, StkEvent5Container stkEvent5Container, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3, VideoView videoView) {
        super(obj, view, i);
        this.seekBar = appCompatSeekBar;
        this.trackView = scrollClipVideoTrackView;
        this.container = stkEvent5Container;
        this.ivBack = imageView;
        this.ivCut = appCompatImageView;
        this.ivPlay = appCompatImageView2;
        this.tvPlayLeft = textView;
        this.tvPlayRight = textView2;
        this.videoView = videoView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}

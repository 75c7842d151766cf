/*
 * Holds the view handles and bindable click listener for the video text layout: a video player, a
 * seek bar with two labels, a text sticker view, an edit text, a list, an event container and
 * back, cut, play and add buttons. ActivityVideoTextBindingImpl fills the handles from a
 * sixteen-slot array and attaches the listener to ivBack, ivCut, ivPlay and ivAdd on a rebind. The
 * handles are final; after construction only the listener changes.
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

import com.stark.imgedit.view.TextStickerView;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoTextBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final StkEditText editText;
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
    public final ImageView ivAdd;
    @NonNull
    public final StkRecycleView recyclerView;
    @NonNull
    public final TextView tvPlayLeft;
    @NonNull
    public final TextView tvPlayRight;
    @NonNull
    public final TextStickerView stickerView;
    @NonNull
    public final VideoView videoView;

    /**
     * The constructor takes nineteen arguments, and views of the same type are matched only by
     * position. Reordering, say, the two AppCompatImageViews still compiles but swaps ivCut and
     * ivPlay, so this order must match the subclass's super call.
     */
    public ActivityVideoTextBinding(Object obj, View view, int i, AppCompatSeekBar appCompatSeekBar, StkRelativeLayout stkRelativeLayout, StkEditText stkEditText, StkEvent5Container stkEvent5Container, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView2, StkRecycleView stkRecycleView, StkLinearLayout stkLinearLayout, TextView textView, TextView textView2, TextView textView3, TextStickerView textStickerView, VideoView videoView) {
        super(obj, view, i);
        this.seekBar = appCompatSeekBar;
        this.editText = stkEditText;
        this.container = stkEvent5Container;
        this.ivBack = imageView;
        this.ivCut = appCompatImageView;
        this.ivPlay = appCompatImageView2;
        this.ivAdd = imageView2;
        this.recyclerView = stkRecycleView;
        this.tvPlayLeft = textView;
        this.tvPlayRight = textView2;
        this.stickerView = textStickerView;
        this.videoView = videoView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}

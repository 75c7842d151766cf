/*
 * Holds the history layout's view handles and its one bindable variable, a click listener; the
 * generated subclass looks the views up, implements setClickListener and pushes the listener onto
 * the image views. The handles are final and set once in the constructor, while the listener may
 * be replaced or set to null at any time.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final StkRecycleView recyclerView;

    public ActivityHistoryBinding(Object obj, View view, int i, ImageView imageView, AppCompatImageView appCompatImageView, StkRecycleView stkRecycleView, TextView textView) {
        super(obj, view, i);
        this.ivImage = imageView;
        this.ivIcon = appCompatImageView;
        this.recyclerView = stkRecycleView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}

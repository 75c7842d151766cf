// Stand-in for XPopup's popup (stubs/): shown in a full-screen layer on the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * show() inflates getImplLayoutId() and calls onCreate() once, then adds a transparent layer to the
 * activity's decor view holding this popup beside atView; a tap on the layer outside the popup
 * dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupPosition position = PopupPosition.Left;
    public boolean destroyOnDismiss;
    public View atView;
    private FrameLayout layer;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            created = true;
            onCreate();
        }
        if (layer != null) {
            return this;
        }
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        ViewGroup decor = (ViewGroup) ((Activity) c).getWindow().getDecorView();
        layer = new FrameLayout(c);
        // This stub has no way to turn off dismissal on a tap outside the popup, unlike XPopup,
        // whose Builder offers that switch.
        layer.setOnClickListener(v -> dismiss());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (atView != null) {
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int w = getMeasuredWidth(), h = getMeasuredHeight();
            int[] p = new int[2];
            atView.getLocationInWindow(p);
            int aw = atView.getWidth(), ah = atView.getHeight();
            boolean side = position == PopupPosition.Left || position == PopupPosition.Right;
            lp.leftMargin = position == PopupPosition.Left ? p[0] - w
                    : position == PopupPosition.Right ? p[0] + aw : p[0] + (aw - w) / 2;
            lp.topMargin = side ? p[1] + (ah - h) / 2 : position == PopupPosition.Top ? p[1] - h : p[1] + ah;
            lp.leftMargin = Math.max(0, lp.leftMargin);
            lp.topMargin = Math.max(0, lp.topMargin);
        }
        layer.addView(this, lp);
        decor.addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * The popup is removed at once with no dismiss animation, unlike XPopup, which animates the
     * popup out before removing it.
     */
    public void dismiss() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer.removeView(this);
        layer = null;
        if (destroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }
}

// Stand-in for the maker's crop frame view (stubs/): a frame inset by margins, outside dimmed.
package stark.common.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CutView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int ml, mt, mr, mb;

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Insets the frame from the view's left, top, right and bottom edges, in pixels. */
    public void setMargin(int l, int t, int r, int b) {
        ml = l;
        mt = t;
        mr = r;
        mb = b;
        invalidate();
    }

    /** The frame's {left, top, right, bottom} in view pixels, kept inside the view. */
    public float[] getCutArr() {
        int w = getWidth(), h = getHeight();
        float l = Math.min(Math.max(ml, 0), w), t = Math.min(Math.max(mt, 0), h);
        return new float[]{l, t, Math.max(l, w - mr), Math.max(t, h - mb)};
    }

    public int getRectWidth() {
        return getWidth();
    }

    public int getRectHeight() {
        return getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] f = getCutArr();
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, w, f[1], paint);
        canvas.drawRect(0, f[3], w, h, paint);
        canvas.drawRect(0, f[1], f[0], f[3], paint);
        canvas.drawRect(f[2], f[1], w, f[3], paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(f[0], f[1], f[2], f[3], paint);
    }
}

// Stand-in for the maker's tip dialog (stubs/): a message and one right button "确定".
package stark.common.basic.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class GeneralEvtDialog extends AlertDialog {

    private GeneralEvtDialog(Builder b) {
        super(b.activity);
        setMessage(b.content);
        // The right button passes its own view to the listener; AlertDialog dismisses afterwards.
        setButton(BUTTON_POSITIVE, "确定", (d, which) -> {
            if (b.rightListener != null) {
                b.rightListener.onClick(getButton(which));
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence content;
        private View.OnClickListener rightListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener l) {
            this.rightListener = l;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}

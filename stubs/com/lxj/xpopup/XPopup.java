// Stand-in for XPopup's builder (stubs/): configures a BasePopupView.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    public static class Builder {
        private PopupPosition position = PopupPosition.Left;
        private boolean destroyOnDismiss;
        private View atView;

        /**
         * The context is ignored in this stub, unlike XPopup's Builder, which keeps it; the popup
         * later finds its activity from its own context in show().
         */
        public Builder(Context context) {
        }

        public Builder popupPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            this.destroyOnDismiss = destroy;
            return this;
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        /** Applies the settings to the popup and returns it; call show() on it. */
        public <T extends BasePopupView> T asCustom(T popup) {
            popup.position = position;
            popup.destroyOnDismiss = destroyOnDismiss;
            popup.atView = atView;
            return popup;
        }
    }
}

/*
 * Routes taps on the floating recorder's four control buttons to the owning float view, picking
 * the action by a fixed index: 0 starts or stops, 1 pauses or resumes, 2 closes the panel and
 * posts a main-page event, and any other value hides the float.
 */
package flc.ast.screen;

import android.view.View;

import flc.ast.EventBus.EventMessage;

import org.greenrobot.eventbus.EventBus;

public final class ControlClickListener implements View.OnClickListener {

    public final int index;
    public final ScreenRecFloatView floatView;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                floatView.onClickStartStop();
                return;
            case 1:
                floatView.onClickPauseResume();
                return;
            case 2:
                floatView.showRecCtrl(false);
                EventBus.getDefault().post(new EventMessage("ScreenRecFloatView2", "clickMainPage"));
                return;
            // Index 3, the hide button, lands here, as does any unexpected index.
            default:
                floatView.hideFloat();
        }
    }

    public ControlClickListener(ScreenRecFloatView floatView, int index) {
        this.index = index;
        this.floatView = floatView;
    }
}

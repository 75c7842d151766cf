package flc.ast.screen;

import androidx.annotation.Nullable;

import com.stark.screenshot.BaseScreenRecordService;

import csxm.siwajd.afsgvr.R;

import stark.common.basic.floating.IFloatView;

/**
 * Plugs the custom floating control into the base recording service by supplying a
 * ScreenRecFloatView bound to this service and its remote layout id.
 */
public class ScreenRecordService2 extends BaseScreenRecordService {

    @Nullable
    @Override
    public IFloatView createFloatView() {
        return new ScreenRecFloatView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sst_remote;
    }
}

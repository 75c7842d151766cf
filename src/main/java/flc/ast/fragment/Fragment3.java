/*
 * Tool menu screen. Four buttons open SelVideoActivity in different modes by setting its static
 * type field before starting it, and one opens HistoryActivity. The last one starts a screenshot
 * session and a floating-window service, but only after get() confirms the draw-over-apps
 * permission or prompts for it.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.stark.screenshot.ScreenShotEntry;

import csxm.siwajd.afsgvr.R;

import flc.ast.activity.HistoryActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.databinding.Fragment3Binding;
import flc.ast.service.SuspendwindowService;
import flc.ast.service.ViewModleMain;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;

public class Fragment3 extends BaseNoModelFragment<Fragment3Binding> {

    /**
     * On API 23 and later, when PermissionUtils.isGrantedDrawOverlays() is false, this shows a tip
     * dialog whose right button calls PermissionUtils.requestDrawOverlays(null) and returns false.
     * Otherwise it returns true.
     */
    private boolean get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGrantedDrawOverlays()) {
            new GeneralEvtDialog.Builder(mActivity)
                    .content(getString(R.string.get_permission_tip2))
                    .rightBtnListener(view -> PermissionUtils.requestDrawOverlays(null))
                    .build().show();
            return false;
        }
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        mDataBinding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // type is a static field that SelVideoActivity reads, so it must be set before
        // startActivity: 1 for ivVideoTailor, 2 for ivVideoCut, 3 for ivVideoText and 4 for
        // ivVideoSplice.
        if (id == R.id.ivVideoTailor) {
            SelVideoActivity.type = 1;
            startActivity(SelVideoActivity.class);
        } else if (id == R.id.ivVideoCut) {
            SelVideoActivity.type = 2;
            startActivity(SelVideoActivity.class);
        } else if (id == R.id.ivVideoText) {
            SelVideoActivity.type = 3;
            startActivity(SelVideoActivity.class);
        } else if (id == R.id.ivVideoSplice) {
            SelVideoActivity.type = 4;
            startActivity(SelVideoActivity.class);
        } else if (id == R.id.ivHistory) {
            startActivity(new Intent(mContext, HistoryActivity.class));
        } else if (id == R.id.ivFigure && get()) {
            ScreenShotEntry.start(new ScreenShotEntry.CustomConfig(), new ScreenShotEntry.Callback() {
            });
            // LiveData.setValue must be called on the main thread, which holds here because this
            // is a click callback.
            ViewModleMain.visibilityLiveData.setValue(true);
            mActivity.startService(new Intent(mContext, SuspendwindowService.class));
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment3;
    }
}

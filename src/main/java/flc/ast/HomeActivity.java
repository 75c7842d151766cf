package flc.ast;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import csxm.siwajd.afsgvr.R;

import flc.ast.EventBus.EventMessage;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.Fragment2;
import flc.ast.fragment.Fragment3;
import flc.ast.utils.LiveDataBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher screen: the tools page (Fragment3) and the records page (Fragment2), switched by
 * the two tabs. Showing the records page posts "integer" on the LiveDataBus so the page re-reads
 * its folder.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    private final Fragment3 toolsFragment = new Fragment3();
    private final Fragment2 recordsFragment = new Fragment2();

    @Override
    public int onCreate() {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.setClickListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, toolsFragment)
                .add(R.id.flContainer, recordsFragment)
                .commitNow();
        goToHomeFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvTools) {
            goToHomeFragment();
        } else if (v.getId() == R.id.tvRecords) {
            showPage(recordsFragment, toolsFragment);
            LiveDataBus.SingletonHolder.INSTANCE.getLiveData("integer").setValue(1);
        }
    }

    /** Shows the tools page. */
    public void goToHomeFragment() {
        showPage(toolsFragment, recordsFragment);
    }

    private void showPage(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        mDataBinding.tvTools.setSelected(shown == toolsFragment);
        mDataBinding.tvRecords.setSelected(shown == recordsFragment);
    }

    /** The screen-record float's "main page" button brings this screen to the front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        if ("ScreenRecFloatView2".equals(msg.tag) && "clickMainPage".equals(msg.payload)) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lists the files saved in the fileRecord folder under the app's internal files path, newest
 * first, and lets each row open a HistoryDialog popup. The list is rebuilt by getData at start,
 * whenever the LiveDataBus "integer" channel changes, and when an "update" EventBus message with
 * this fragment's tag arrives. The same messages drive a progress dialog and result toasts for
 * saving. The fragment registers with EventBus in onCreate and unregisters in onDestroyView, so it
 * receives messages only between those calls.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import csxm.siwajd.afsgvr.R;

import flc.ast.EventBus.EventMessage;
import flc.ast.HomeActivity;
import flc.ast.adapter.HistoryAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.Fragment2Binding;
import flc.ast.dialog.HistoryDialog;
import flc.ast.utils.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class Fragment2 extends BaseNoModelFragment<Fragment2Binding> {

    /**
     * listShow is the single list reused on every reload: it is cleared, refilled and handed to
     * the adapter again.
     */
    private HistoryAdapter adapter = new HistoryAdapter();
    private List<MyFileBean> listShow = new ArrayList<>();
    /**
     * Passed to each HistoryDialog and compared against incoming messages, so only popups opened
     * here drive this fragment.
     */
    private String tag = "Fragment2";
    private BasePopupView popup;

    private void getData() {
        List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/fileRecord");
        // newest first
        Collections.sort(files, new Comparator<File>() {
            public int compare(File file1, File file2) {
                // Arguments are swapped to sort in descending order, e.g. times 200 and 100 put
                // the 200 file first.
                return Long.compare(file2.lastModified(), file1.lastModified());
            }
        });
        listShow.clear();
        if (files.size() > 0) {
            for (File file : files) {
                File file1 = FileUtils.getFileByPath(file.getPath());
                // A path that resolves to null gets -1 as its time, which is then formatted like
                // any other millis value.
                long lastModified = file1 == null ? -1L : file1.lastModified();
                listShow.add(new MyFileBean(file.getPath(),file.getName(), TimeUtils.millis2String(lastModified,"yyyy-MM-dd HH:mm"),false));
            }
        }
        // An empty folder leaves listShow empty, which makes the adapter show the history_empty
        // layout set in initView.
        adapter.setList(listShow);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        mDataBinding.setOnClickListener(this);
        mDataBinding.rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvHistory.setAdapter(adapter);
        // Only the ivEdit view in a row opens the popup, through onItemChildClick.
        adapter.addChildClickViewIds(R.id.ivEdit);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.history_empty);
        // The empty view's ivGoHome click is handled in onClickCallback, which asks HomeActivity
        // to switch to its home fragment.
        adapter.getEmptyLayout().findViewById(R.id.ivGoHome).setOnClickListener(this);

        // Any value on the "integer" channel triggers a reload and the value itself is ignored;
        // observing with this fragment as owner ties the observer to its lifecycle.
        LiveDataBus.SingletonHolder.INSTANCE.getLiveData("integer").observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                // 刷新
                getData();
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivGoHome) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity != null) {
                homeActivity.goToHomeFragment();
            }
        }
    }

    @Override
    public int onCreate() {
        EventBus.getDefault().register(this);
        return R.layout.fragment2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MyFileBean fileBean = (MyFileBean) adapter.getItem(position);
        // The popup is anchored to the tapped ivEdit view, opens to its left and is destroyed on
        // dismiss, so each tap builds a fresh HistoryDialog for that row's file.
        popup = new XPopup.Builder(mContext)
                .popupPosition(PopupPosition.Left)
                .isDestroyOnDismiss(true)
                .atView(view)
                .asCustom(new HistoryDialog(mContext, fileBean, tag));
        popup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msgEvent) {
        // Messages with any other tag are ignored; the handler runs on the main thread because it
        // touches dialogs and the list.
        if (msgEvent.tag.equals(tag)) {
            // "save_ing" opens a progress dialog that "save_suc" or "save_def" closes. "update" reloads the
            // list from disk.
            switch (msgEvent.payload) {
                case "save_ing":
                    showDialog(getString(R.string.save_ing));
                    break;
                case "save_suc":
                    dismissDialog();
                    ToastUtils.showShort(R.string.save_suc);
                    break;
                case "save_def":
                    dismissDialog();
                    ToastUtils.showShort(R.string.cut_def);
                    break;
                case "update":
                    initData();
                    break;
            }
        }
    }
}

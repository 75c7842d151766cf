/*
 * Shows the files in the app's private myVideo folder as a list with their modified times, and
 * lets the user delete the whole folder's contents. initData reads the folder into listShow, which
 * the adapter displays. It runs at setup, after a delete-all confirm, and on an "update" message.
 * Tapping a row's edit icon opens a HistoryDialog anchored to that row and handed this screen's
 * tag. Registering with EventBus in onCreate and unregistering in onDestroy bound the time during
 * which onMessageEvent can fire; save messages there drive the progress dialog and toasts.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import csxm.siwajd.afsgvr.R;

import flc.ast.BaseAc;
import flc.ast.EventBus.EventMessage;
import flc.ast.adapter.HistoryAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityHistoryBinding;
import flc.ast.dialog.HistoryDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists what FileUtils.listFilesInDir returns for the myVideo folder, newest first. Reacts only to EventMessage posts
 * whose tag matches this screen's tag.
 */
public class HistoryActivity extends BaseAc<ActivityHistoryBinding> {

    /**
     * Holds the most recently opened row popup; it is replaced each time an edit icon is tapped.
     */
    private BasePopupView popup;
    private HistoryAdapter adapter = new HistoryAdapter();
    /**
     * Backing list handed to the adapter through setList; initData clears and refills this same
     * list instead of creating a new one.
     */
    private List<MyFileBean> listShow = new ArrayList<>();
    /**
     * Compared with EventMessage.tag in onMessageEvent, and passed to each HistoryDialog.
     */
    private String tag = "HistoryActivity";

    private Dialog myDeleteDialog;

    /**
     * Builds the delete-all confirmation dialog once, from initView, so onClickCallback can show
     * and dismiss the same instance; its cancel and confirm buttons are wired to the same click
     * listener as the screen.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 80% of the screen, e.g. a 1080 px wide display gives 864 px; the height keeps
        // the window's existing value.
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);
        inflate.findViewById(R.id.ivDialogDeleteCancel).setOnClickListener(this);
        inflate.findViewById(R.id.ivDialogDeleteConfirm).setOnClickListener(this);
        TextView tvTip = inflate.findViewById(R.id.tvDialogDeleteTip);
        tvTip.setText(getText(R.string.delete_tip_all));
    }

    @Override
    public void initData() {
        List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/myVideo");
        // Newest first
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Descending by lastModified: a file at 2000 ms against one at 1000 ms returns -1,
                // so it sorts ahead.
                return o1.lastModified() > o2.lastModified() ? -1 : (o1.lastModified() == o2.lastModified() ? 0 : 1);
            }
        });
        // Clearing first keeps repeated calls from stacking duplicate rows; an empty folder leaves
        // the list empty, so the adapter's empty view shows.
        listShow.clear();
        if (files.size() > 0) {
            for (File file : files) {
                File fileA = FileUtils.getFileByPath(file.getPath());
                // When FileUtils.getFileByPath gives null, -1 is formatted instead, so the row is still listed.
                long lastModified = fileA == null ? -1L : fileA.lastModified();
                String date = TimeUtils.millis2String(lastModified, "yyyy-MM-dd HH:mm");
                // Each row stores the full path, the file name and the formatted date, with its
                // boolean set to false.
                listShow.add(new MyFileBean(file.getPath(), file.getName(), date, false));
            }
        }
        adapter.setList(listShow);
    }

    @Override
    public void initView() {
        mDataBinding.setClickListener(this);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.recyclerView.setAdapter(adapter);
        // Only the ivEdit view inside a row reports child clicks, and those reach
        // onItemChildClick.
        adapter.addChildClickViewIds(R.id.ivEdit);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.history_empty);
        // The empty layout's go-home button is hidden on this screen.
        adapter.getEmptyLayout().findViewById(R.id.ivGoHome).setVisibility(View.GONE);
        deleteDialog();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivEmpty:
                myDeleteDialog.show();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteConfirm:
                // Re-lists the folder at confirm time instead of using listShow, so files added
                // since the last refresh are deleted too.
                List<File> files2 = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/myVideo");
                for (File file : files2) {
                    FileUtils.delete(file.getPath());
                }
                // Reloads before closing the dialog so the list reflects whatever is left in the
                // folder.
                initData();
                myDeleteDialog.dismiss();
                break;
        }
    }

    @Override
    public int onCreate() {
        // Pairs with the unregister in onDestroy; without this call onMessageEvent receives no
        // posts.
        EventBus.getDefault().register(this);
        return R.layout.activity_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
        MyFileBean myFileBean = (MyFileBean) adapter.getItem(position);
        // The popup is destroyed when dismissed, so each tap builds a new one, placed to the left
        // of the tapped icon.
        popup = new XPopup.Builder(mContext)
                .popupPosition(PopupPosition.Left)
                .isDestroyOnDismiss(true)
                .atView(view)
                .asCustom(new HistoryDialog(mContext, myFileBean, tag));
        popup.show();
    }

    /**
     * Delivered on the main thread, so the dialog, toasts and list are updated directly.
     * "save_ing" opens the progress dialog that "save_suc" and "save_def" close. Payloads not
     * listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        if (msg.tag.equals(tag)) {
            switch (msg.payload) {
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

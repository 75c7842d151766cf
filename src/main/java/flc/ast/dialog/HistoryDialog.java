/*
 * Side popup of actions for one recorded video file: share, rename, save a copy to public storage
 * and delete. The constructor builds two centred confirm dialogs up front, one for rename and one
 * for delete. One click handler serves both the popup's buttons, wired in onCreate, and the inner
 * dialogs' buttons, wired in the constructor, and tells them apart by view id. Results go back to
 * the owning screen as EventBus messages carrying the tag given at construction, so only a
 * subscriber that filters on that tag reacts.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import csxm.siwajd.afsgvr.R;

import flc.ast.EventBus.EventMessage;
import flc.ast.bean.MyFileBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Each action in this popup (share, copy, rename, delete) reads file.getUrl() as a filesystem
 * path.
 */
public class HistoryDialog extends HorizontalAttachPopupView implements View.OnClickListener {
    public Context context;

    public MyFileBean file;
    /**
     * Tag stamped on every EventMessage this popup posts; the receiver compares it with its own
     * tag.
     */
    public String fragmentTag;

    /**
     * Both confirm dialogs are created once per popup in the constructor and reused; clicks on
     * their buttons come back to onClick.
     */
    public Dialog renameDialog;
    public EditText renameInput;
    public Dialog deleteDialog;

    public HistoryDialog(@NonNull Context context, MyFileBean fileBean, String tag) {
        super(context);
        this.context = context;
        this.file = fileBean;
        this.fragmentTag = tag;

        // Rename dialog is centred, cancellable and 80% of the screen width, e.g. a 1080 px wide
        // screen gives (int)(1080 * 0.8) = 864 px.
        renameDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        renameDialog.setContentView(inflate);
        renameDialog.setCancelable(true);
        Window window = renameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);

        ImageView ivDialogRenameCancel = inflate.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameConfirm = inflate.findViewById(R.id.ivDialogRenameConfirm);
        // renameInput is read on confirm and cleared after each rename attempt, so the next
        // opening starts empty.
        renameInput = inflate.findViewById(R.id.etDialogFormatRename);
        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameConfirm.setOnClickListener(this);

        // Delete dialog is built the same way, with the same 80% width.
        deleteDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        deleteDialog.setContentView(inflate1);
        deleteDialog.setCancelable(true);
        Window window1 = deleteDialog.getWindow();
        window1.setGravity(Gravity.CENTER);
        DisplayMetrics d1 = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p1 = window1.getAttributes();
        p1.width = (int) (d1.widthPixels * 0.8);
        window1.setAttributes(p1);

        ImageView ivDialogDeleteCancel = inflate1.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteConfirm = inflate1.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDialogDeleteTip = inflate1.findViewById(R.id.tvDialogDeleteTip);
        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteConfirm.setOnClickListener(this);
    }

    /**
     * On grant, "save_ing" is posted first so the fragment shows its progress dialog, then the
     * file is copied and "save_suc" is posted when the copy is done, or "save_def" when it failed.
     */
    private void getPermission() {
        // onClick dismisses the popup right after calling this, so the outcome reaches the screen
        // only through the EventBus messages posted below.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(context.getString(R.string.get_video_permission2))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    EventBus.getDefault().post(new EventMessage(fragmentTag, "save_ing"));
                    RxUtil.create(new RxUtil.Callback<String>() {
                        @Override
                        public void doBackground(ObservableEmitter<String> emitter) {
                            // Runs off the main thread via RxUtil; RxJava does not allow null
                            // items, so a null copy result is emitted as an empty string.
                            String publicPath = FileP2pUtil.copyPrivateVideoToPublic(context, file.getUrl());
                            emitter.onNext(publicPath == null ? "" : publicPath);
                        }

                        @Override
                        public void accept(String publicPath) {
                            // An empty result counts as failure: "" posts "save_def" and any
                            // non-empty path posts "save_suc", which closes the progress dialog
                            // opened by "save_ing".
                            EventBus.getDefault().post(new EventMessage(fragmentTag, TextUtils.isEmpty(publicPath) ? "save_def" : "save_suc"));
                        }
                    });
                }

                @Override
                public void onDenied(boolean forever) {
                }
            })
            .request();
    }

    @Override
    public void onClick(View v) {
        // Rename dismisses the popup before showing its dialog and delete shows its dialog before
        // dismissing; either way the inner dialog stays open on its own after the popup is gone.
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivShare:
                IntentUtil.shareVideo(context, file.getUrl());
                dismiss();
                break;
            case R.id.ivRename:
                dismiss();
                renameDialog.show();
                break;
            case R.id.ivDownload:
                getPermission();
                dismiss();
                break;
            case R.id.ivDelete:
                deleteDialog.show();
                dismiss();
                break;
            case R.id.ivDialogRenameCancel:
                renameDialog.dismiss();
                break;
            case R.id.ivDialogRenameConfirm:
                String input = renameInput.getText().toString();
                // An empty name shows a toast and returns without closing the dialog, so the user
                // can retype.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(context.getText(R.string.please_input_video_name));
                    return;
                }
                String path = file.getUrl();
                // keep the original extension
                String newName = input + "." + FileUtils.getFileExtension(file.getUrl());
                File oldFile = FileUtils.getFileByPath(path);
                // The rename is skipped when the file is gone, when the new name equals the
                // current one, or when a file with that name already exists; in each case the
                // dialog still closes and "update" is posted.
                if (oldFile != null && oldFile.exists() && !StringUtils.isSpace(newName)) {
                    if (!newName.equals(oldFile.getName())) {
                        // The new file stays in the same folder, e.g. …/clip.mp4 with input "trip"
                        // becomes …/trip.mp4.
                        File newFile = new File(oldFile.getParent() + File.separator + newName);
                        if (!newFile.exists()) {
                            oldFile.renameTo(newFile);
                        }
                    }
                }
                renameDialog.dismiss();
                renameInput.setText("");
                // "update" makes the subscriber reload its list from disk, so the renamed entry
                // shows up.
                EventBus.getDefault().post(new EventMessage(fragmentTag, "update"));
                break;
            case R.id.ivDialogDeleteCancel:
                deleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteConfirm:
                // Deletes the file and then posts "update" so the list drops the entry.
                FileUtils.delete(file.getUrl());
                deleteDialog.dismiss();
                EventBus.getDefault().post(new EventMessage(fragmentTag, "update"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The popup's buttons are wired here, after super.onCreate, since they live in the layout
        // returned by getImplLayoutId.
        findViewById(R.id.ivCancel).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivRename).setOnClickListener(this);
        findViewById(R.id.ivDownload).setOnClickListener(this);
        findViewById(R.id.ivDelete).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.history_dialog;
    }
}

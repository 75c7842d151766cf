/*
 * Lets the user build an ordered list of video clips, preview them back to back, replace, swap or
 * delete clips, and merge them into one file. The clip list is the public static listPath, which
 * outlives any one activity instance; initData does nothing if it is empty on entry. Every edit
 * calls updateData and then setPlayer, which restarts the preview from the first clip. The
 * completion listener then walks playNum through the list and loops back to the start. Confirm
 * runs spliceVideo, which merges through EditorHolder.editor; saveVideo then copies the result to
 * public storage and into the app's myVideo folder before opening HomeActivity.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.IEditorListener;

import csxm.siwajd.afsgvr.R;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.SpliceAdapter;
import flc.ast.databinding.ActivityVideoSpliceBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoSpliceActivity extends BaseAc<ActivityVideoSpliceBinding> {

    /**
     * Held statically, so its contents stay after this screen closes. Every edit here changes this
     * list directly, and the adapter is rebound to this same list.
     */
    public static List<String> listPath = new ArrayList<>();
    /**
     * Duration in milliseconds of the clip now playing, used as the seek bar max and the
     * total-time label.
     */
    private long videoLength;
    private Dialog myTipDialog;
    /**
     * Index into listPath of the clip the player is showing. setPlayer resets it to 0 and the
     * completion listener advances it.
     */
    private int playNum = 0;
    /**
     * Output path of the merged file reported by the editor, read later by the background copy in
     * saveVideo.
     */
    private String savePath = "";
    private SpliceAdapter spliceAdapter;
    /**
     * Index of the clip being replaced, kept between launching SelVideoActivity with request 1001
     * and handling its result.
     */
    private int selPosition = 0;


    /**
     * Created on the thread that constructs the activity, so the timer runnable runs there and may
     * update views.
     */
    private Handler mHandler = new Handler();
    /**
     * While posted, this re-posts itself every 500 ms; stopTime() and onDestroy() remove it. The seek bar max is
     * the current clip's duration, so progress is per clip, not across the merged result.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayLeft.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_splice;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.setClickListener(view -> onClickCallback(view));
        mDataBinding.ivAdd.setOnClickListener(this);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        spliceAdapter = new SpliceAdapter();
        mDataBinding.recyclerView.setAdapter(spliceAdapter);
        // Only taps on these three child ids reach onItemChildClick.
        spliceAdapter.addChildClickViewIds(R.id.ivSpliceItemImg, R.id.ivSpliceItemExchange, R.id.ivSpliceItemDelete);
        spliceAdapter.setOnItemClickListener(this);
        spliceAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // With no clips there is nothing to bind or play, and setPlayer's listPath.get(0) would
        // throw.
        if (listPath.size() == 0) {
            return;
        }
        updateData();
        setPlayer();
    }


    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivPlay) {
            if (mDataBinding.videoView.isPlaying()) {
                stopTime();
            } else {
                startTime();
            }
        } else if (v.getId() == R.id.ivVideoSpliceAdd) { // 添加
            Intent intent = new Intent(this, SelVideoActivity.class);
            intent.putExtra("Again", "Again");
            startActivityForResult(intent, 1002);
        } else if (v.getId() == R.id.ivSelVideoConfirm) {
            // A merge needs at least two clips; with one clip only the toast is shown.
            if (listPath.size() < 2) {
                ToastUtils.showShort(getString(R.string.please_sel_two_video));
                return;
            }
            spliceVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list unchanged. Request 1001 overwrites the entry at
        // selPosition and 1002 appends; either way the adapter and player are refreshed.
        if (resultCode == RESULT_OK) {
            String videoPath = data.getStringExtra("videoPath");
            if (requestCode == 1001) {
                listPath.set(selPosition, videoPath);
            } else if (requestCode == 1002) {
                listPath.add(videoPath);
            }
            updateData();
            setPlayer();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivSpliceItemImg) { // 更换
            selPosition = position;
            Intent intent = new Intent(this, SelVideoActivity.class);
            intent.putExtra("Again", "Again");
            startActivityForResult(intent, 1001);
        } else if (view.getId() == R.id.ivSpliceItemExchange) { //交换
            // Swaps the tapped clip with the one after it, so [a, b, c] tapped at 0 becomes [b, a,
            // c]; playback then restarts from the new first clip.
            Collections.swap(listPath, position, position + 1);
            updateData();
            setPlayer();
        } else if (view.getId() == R.id.ivSpliceItemDelete) { // 删除
            // At least one clip must remain, which also keeps setPlayer's listPath.get(0) valid
            // after a removal.
            if (listPath.size() <= 1) {
                ToastUtils.showShort(getString(R.string.just_have_one));
                return;
            }
            listPath.remove(position);
            updateData();
            setPlayer();
        }
    }

    /**
     * Rebinds the adapter to listPath and marks the last clip as selected; for example, three
     * clips give selectedPos 2.
     */
    private void updateData() {
        spliceAdapter.setList(listPath);
        spliceAdapter.selectedPos = listPath.size() - 1;
    }

    /**
     * After a one-second delay, passes the copy to RxUtil. doBackground copies the merged file to
     * public storage and then into the myVideo folder under the same file name, and accept closes
     * the dialog, shows a toast and opens HomeActivity.
     */
    private void saveVideo() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // For example, a savePath ending in out.mp4 gives the internal files path
                        // followed by /myVideo/out.mp4.
                        String outFilePath = PathUtils.getInternalAppFilesPath() + "/myVideo/" + FileUtils.getFileName(savePath);
                        String copy = FileP2pUtil.copyPrivateVideoToPublic(mContext, savePath);
                        FileP2pUtil.copyToPrivate(copy, outFilePath);
                        // The emitted value is empty; it only signals that accept may run.
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    /**
     * Restarts the preview at clip 0: it resets playNum, sizes the seek bar and total time to that
     * clip, loads it, installs the chaining completion listener and starts playing.
     */
    private void setPlayer() {
        playNum = 0;
        spliceAdapter.notifyDataSetChanged();
        videoLength = MediaUtil.getDuration(listPath.get(playNum));
        mDataBinding.seekBar.setMax((int) videoLength);

        mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(videoLength));
        mDataBinding.videoView.setVideoPath(listPath.get(0));
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // With three clips, the end of clip 2 makes playNum 3, which fails the size check,
                // so setPlayer starts over at clip 0 and the preview loops.
                playNum++;
                if (playNum < listPath.size()) {
                    spliceAdapter.notifyDataSetChanged();
                    videoLength = MediaUtil.getDuration(listPath.get(playNum));
                    mDataBinding.seekBar.setMax((int) videoLength);
                    mDataBinding.seekBar.setProgress(0);
                    mDataBinding.videoView.setVideoPath(listPath.get(playNum));
                    mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(videoLength));
                    startTime();
                } else {
                    setPlayer();
                }
            }
        });
        startTime();
    }

    /**
     * Shows the saving dialog and merges listPath in its current order. Progress replaces the
     * dialog text with a percentage, and failure closes the dialog with a toast. Success stores
     * the output path and hands off to saveVideo, whose accept closes the dialog.
     */
    private void spliceVideo() {
        showDialog(getString(R.string.save_ing));
        EditorHolder.editor.mergeVideos(listPath, new IEditorListener() {
            @Override
            public void onFailure(String msg) {
                dismissDialog();
                ToastUtils.showShort(R.string.split_def);
            }

            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.split_ing) + progress + "%");
            }

            @Override
            public void onSuccess(String dst) {
                savePath = dst;
                saveVideo();
            }
        });
    }

    /**
     * Starts playback, marks the play button as selected and posts the timer at once; stopTime
     * reverses all three.
     */
    private void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivPlay.setSelected(true);
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivPlay.setSelected(false);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivPlay.setImageResource(R.drawable.icon_bf2);
        mDataBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timer so it stops touching views once the activity is gone.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}

/*
 * Crops the single video at the static videoPath to a frame drawn by a CutView laid over the
 * player. initView loads and starts the video, sizes the seek bar to its duration and seeks when a
 * drag ends; onPrepared records the video's pixel size. initData fills CutAdapter with preset crop
 * options, and choosing one sets the overlay margins through setView. On confirm, cutVideo
 * converts the frame to video pixels with getCropValueInfo and crops through EditorHolder.editor.
 * saveVideo then copies the result to public storage and into the app's myVideo folder before
 * opening HomeActivity.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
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
import flc.ast.adapter.CutAdapter;
import flc.ast.bean.MyCutBean;
import flc.ast.databinding.ActivityVideoTailorBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.view.CutView;

public class VideoTailorActivity extends BaseAc<ActivityVideoTailorBinding> implements MediaPlayer.OnPreparedListener {

    /**
     * Held statically; initData returns early when it is empty.
     */
    public static String videoPath = "";
    private Dialog myTipDialog;
    /**
     * Index of the selected crop option, kept so its flag can be cleared when another is picked.
     * It starts at 0, matching the first option, which is created selected.
     */
    private int oldPosition = 0;
    private String savePath = "";
    private CutAdapter cutAdapter;

    private Handler mHandler = new Handler();
    /**
     * Re-posts itself every 500 ms while running, updating the elapsed label and the seek bar,
     * whose max is the full duration set in initView.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayLeft.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Video pixel size set in onPrepared and -1 until then; getCropValueInfo scales the crop frame
     * by these values.
     */
    public int mVideoOriWidth = -1;
    public int mVideoOriHeight = -1;


    @Override
    public int onCreate() {
        return R.layout.activity_video_tailor;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.setClickListener(view -> onClickCallback(view));

        mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
        mDataBinding.seekBar.setMax((int) MediaUtil.getDuration(videoPath));
        // Only the end of a drag seeks the player, so the video jumps once to the released
        // position rather than on every progress change.
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.videoView.seekTo(seekBar.getProgress());
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // Registered before the path is loaded so onPrepared receives this video's size.
        mDataBinding.videoView.setOnPreparedListener(this);
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the player rewinds almost to the start, pauses and resets
                // the elapsed label, so the play button can start it again.
                mediaPlayer.seekTo(1);
                stopTime();
                mDataBinding.tvPlayLeft.setText("00:00");
            }
        });
        startTime();

        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        cutAdapter = new CutAdapter();
        mDataBinding.recyclerView.setAdapter(cutAdapter);
        cutAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Keeps the overlay margins matched to the player on every layout change. Right minus
        // width and bottom minus height equal the view's left and top, so a player at left 0, top
        // 120, 1080 by 600 gives margins 0, 120, 0, 120.
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mDataBinding.cutView.setMargin(mDataBinding.videoView.getLeft(),
                        mDataBinding.videoView.getTop(),
                        mDataBinding.videoView.getRight() - mDataBinding.videoView.getWidth(),
                        mDataBinding.videoView.getBottom() - mDataBinding.videoView.getHeight());
            }
        });
        // Each option holds a label, an icon, a float value and a selected flag; only the first
        // starts selected.
        List<MyCutBean> myCutBeanList = new ArrayList<>();
        myCutBeanList.add(new MyCutBean(getString(R.string.img_text), R.drawable.cj_ys, -1, true));
        myCutBeanList.add(new MyCutBean("自由", R.drawable.cj_zy, 1, false));
        myCutBeanList.add(new MyCutBean("1:1", R.drawable.cj_zfx, 1, false));
        myCutBeanList.add(new MyCutBean("3:4", R.drawable.cj_3_4, 0.75f, false));
        myCutBeanList.add(new MyCutBean("4:3", R.drawable.cj_4_3, 4f / 3, false));
        cutAdapter.setList(myCutBeanList);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivPlay) {
            if (mDataBinding.videoView.isPlaying()) {
                stopTime();
            } else {
                startTime();
            }
        } else if (id == R.id.tvSelVideoConfirm) {
            cutVideo();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection, selects the tapped option and refreshes both rows, then
        // applies that option's frame.
        cutAdapter.getItem(oldPosition).setSelect(false);
        cutAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        cutAdapter.getItem(position).setSelect(true);
        cutAdapter.notifyItemChanged(position);
        setView(position);
    }

    /**
     * Picks overlay margins by option index. Option 0, and any index not listed, keeps the
     * player-derived values; options 1 to 4 use fixed pixel margins. For example, option 3 gives
     * 120 left and right and 100 top and bottom.
     */
    private void setView(int position) {
        int l = mDataBinding.videoView.getLeft();
        int r = mDataBinding.videoView.getRight() - mDataBinding.videoView.getWidth();
        int t = mDataBinding.videoView.getTop();
        int b = mDataBinding.videoView.getBottom() - mDataBinding.videoView.getHeight();
        switch (position) {
            case 0:
                break;
            case 1:
                l = r = t = b = 100;
                break;
            case 2:
                l = r = t = b = 50;
                break;
            case 3:
                l = r = 120;
                t = b = 100;
                break;
            case 4:
                l = r = 100;
                t = b = 400;
                break;
        }
        mDataBinding.cutView.setMargin(l, t, r, b);
    }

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
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timer so it stops touching views once the activity is gone.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mVideoOriWidth = mp.getVideoWidth();
        Log.e("TAG", "onPrepared: " + mVideoOriWidth);
        mVideoOriHeight = mp.getVideoHeight();

    }

    // Maps the crop frame from view coordinates to video pixels; right/bottom hold width/height
    private Rect getCropValueInfo() {
        // Scales each frame edge by its fraction of the overlay rectangle. For example, left 100
        // and right 500 on a rectWidth of 1000, with a video 1920 wide, give x 192 and width 768.
        CutView cutView = mDataBinding.cutView;
        float[] arr = cutView.getCutArr();
        float left = arr[0];
        float top = arr[1];
        float right = arr[2];
        float bottom = arr[3];

        int rectWidth = cutView.getRectWidth();
        int rectHeight = cutView.getRectHeight();
        int x = (int) (mVideoOriWidth * (left / rectWidth));
        int y = (int) (mVideoOriHeight * (top / rectHeight));
        int width = (int) (mVideoOriWidth * (right / rectWidth - left / rectWidth));
        int height = (int) (mVideoOriHeight * (bottom / rectHeight - top / rectHeight));
        return new Rect(x, y, width, height);
    }

    /**
     * Shows the saving dialog, then after one second runs the copy through RxUtil. doBackground
     * copies the cropped file to public storage and into the myVideo folder under the same file
     * name, and accept closes the dialog and opens HomeActivity.
     */
    private void saveVideo() {
        showDialog(getString(R.string.save_ing));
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

    private void cutVideo() {
        // The crop is computed from the current frame and the video size; cropVideo receives width
        // and height first, then the x and y offsets.
        Rect rect = getCropValueInfo();
        EditorHolder.editor.cropVideo(videoPath, rect.right, rect.bottom, rect.left, rect.top, new IEditorListener() {
            @Override
            public void onFailure(String message) {
                dismissDialog();
                Log.e("TAG", "onFailure: " + message);
                ToastUtils.showShort(R.string.cut_def);
            }

            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.corp_ing) + progress + "%");
            }

            @Override
            public void onSuccess(String dst) {
                // Closes the progress dialog; saveVideo at once shows the saving dialog for the
                // copy step.
                dismissDialog();
                savePath = dst;
                saveVideo();
            }
        });
    }
}

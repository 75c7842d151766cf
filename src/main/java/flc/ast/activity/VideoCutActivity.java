/*
 * Plays one video, lets the user pick a clip range on a track view, then cuts that range and saves
 * the result. The clip slider callbacks store the chosen start and end, which cutVideo hands to
 * EditorHolder.editor. On success, the output path goes into savePath and a copy is made under
 * /temp. saveVideo then passes the output through FileP2pUtil into the app's myVideo folder before
 * opening HomeActivity. Playback is driven by startTime and stopTime, which start or pause the
 * VideoView and start or stop the mTaskUpdateTime loop on mHandler.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.IEditorListener;

import csxm.siwajd.afsgvr.R;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoCutBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoCutActivity extends BaseAc<ActivityVideoCutBinding>
        implements com.banshengyanyu.bottomtrackviewlib.interfaces.a {

    /**
     * Static, and read by both initData and initView; an empty value makes initData return before
     * any track setup.
     */
    public static String videoPath = "";
    /**
     * Duration from MediaUtil.getDuration, used as both the track length and the initial clip end.
     */
    private long videoLength;
    /**
     * Clip bounds from the last clip slider callback. Both stay 0 until one fires, and cutVideo
     * treats that as no range picked.
     */
    private long tailorStartTime;
    private long tailorEndTime;
    private Handler mHandler = new Handler();
    /**
     * Set in the cut's onSuccess and read by saveVideo, so it must be assigned before saveVideo
     * runs.
     */
    private String savePath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_video_cut;
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.a(videoPath, videoLength, true, 0, videoLength, 1);
        // Registering this activity sends slider moves to the clip callbacks below.
        mDataBinding.trackView.setClipVideoListener(this);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.trackView.getClipVideoTrackView().setBorderColor(Color.parseColor("#58B3F7"));
        mDataBinding.setClickListener(view -> onClickCallback(view));
        mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
        // The seek bar counts in the same milliseconds the VideoView reports, e.g. a 90,000 ms
        // video gives a max of 90000, so progress maps directly to seekTo and getCurrentPosition.
        mDataBinding.seekBar.setMax((int) MediaUtil.getDuration(videoPath));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, not on every progress change.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
            }
        });
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Moves playback to 1 ms and stops the refresh loop, so the play state and elapsed
                // label reset once the video ends.
                mp.seekTo(1);
                stopTime();
                mDataBinding.tvPlayLeft.setText("00:00");
            }
        });
        mDataBinding.videoView.setVideoPath(videoPath);
        // Playback starts as soon as the view is set up.
        startTime();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivPlay:
                // Toggles by the VideoView's current state, keeping ivCut's selected state and the
                // refresh loop in step with playback.
                if (mDataBinding.videoView.isPlaying()) {
                    stopTime();
                } else {
                    startTime();
                }
                break;
            case R.id.ivSelVideoConfirm:
                cutVideo();
                break;
        }
    }

    private void cutVideo() {
        // Both values at 0 mean no clip slider has reported a range, or it reported 0 to 0, so a
        // tip shows instead of a cut.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.cut_tip);
        } else {
            EditorHolder.editor.cutVideo(videoPath, tailorStartTime, tailorEndTime, new IEditorListener() {
                @Override
                public void onFailure(String errMsg) {
                    dismissDialog();
                    ToastUtils.showShort(R.string.cut_def);
                }

                @Override
                public void onProgress(int progress) {
                    // Each progress report rewrites the dialog text; e.g. 45 shows the corp_ing
                    // string followed by 45%.
                    showDialog(getString(R.string.corp_ing) + progress + "%");
                }

                @Override
                public void onSuccess(String dstPath) {
                    dismissDialog();
                    savePath = dstPath;
                    // A copy of the output also goes to a generated .mp4 path under /temp. If
                    // FileUtils.getFileByPath gives null for the output, this copy is skipped.
                    String path = FileUtil.generateFilePath("/temp", ".mp4");
                    File fileS = FileUtils.getFileByPath(dstPath);
                    File fileT = FileUtils.getFileByPath(path);
                    if (fileS != null) {
                        // FileUtils.copy takes a folder or a file alike.
                        FileUtils.copy(fileS, fileT);
                    }
                    // Runs after the copy attempt; saveVideo reads savePath, not the /temp copy.
                    saveVideo();

                }
            });
        }
    }

    private void saveVideo() {
        // The save dialog shows at once, while the copy starts only after the 1000 ms delay below.
        showDialog(getString(R.string.save_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The path returned by copyPrivateVideoToPublic is then copied into
                        // myVideo under the output's file name, the folder HistoryActivity lists.
                        FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, savePath),
                                PathUtils.getInternalAppFilesPath() + "/myVideo/" + FileUtils.getFileName(savePath));
                        // A single empty emission is what triggers accept; its value is not used.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);
    }

    /**
     * The crop and split slider callbacks are left empty; only the two clip callbacks change the
     * cut range.
     */
    @Override
    public void cropFirstLeftSliderChange(long left, long right, long min, long max, long duration) {
    }

    @Override
    public void cropFirstRightSliderChange(long left, long right, long min, long max, long duration) {
    }

    @Override
    public void cropSecondLeftSliderChange(long left, long right, long min, long max, long duration) {
    }

    @Override
    public void cropSecondRightSliderChange(long left, long right, long min, long max, long duration) {
    }

    @Override
    public void splitFirstSliderChange(long left, long right, long min, long max, long duration) {
    }

    @Override
    public void splitSecondSliderChange(long left, long right, long min, long max, long duration) {
    }

    /**
     * Either clip slider reports both bounds, so each callback overwrites the full range; e.g.
     * start 2000 and end 8000 reach cutVideo unchanged.
     */
    @Override
    public void clipLeftSliderChange(long current, long startTime, long endTime, long min, long max) {
        tailorStartTime = startTime;
        tailorEndTime = endTime;
    }

    @Override
    public void clipRightSliderChange(long current, long startTime, long endTime, long min, long max) {
        tailorStartTime = startTime;
        tailorEndTime = endTime;
    }

    /**
     * Starts playback and posts mTaskUpdateTime at once, so the label updates immediately rather
     * than after the first 500 ms.
     */
    private void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivCut.setSelected(true);
        mHandler.post(mTaskUpdateTime);

    }

    /**
     * Pauses rather than stops, so the next startTime resumes from the same position.
     */
    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivCut.setSelected(false);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    // Refreshes the elapsed time and seek bar every 500 ms while playing
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayLeft.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            // Reposts itself, so only removeCallbacks in stopTime or onDestroy ends the loop.
            mHandler.postDelayed(this, 500);

        }
    };

    @Override
    protected void onDestroy() {
        // Removing the callbacks here keeps the refresh loop from touching the views after the
        // activity is destroyed.
        super.onDestroy();
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

}

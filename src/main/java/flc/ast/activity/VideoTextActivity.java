/*
 * Plays the video at the static videoPath, lets the user type text into a sticker overlay and pick
 * its colour, and exports the video with that text burned in. initView wires up the player, the
 * seek bar, the colour list and a layout listener that keeps the sticker view sized to the video
 * view. initData fills the colour list through colorAdapter, which initView creates, so it relies
 * on initView running first. A Handler ticker keeps the time label and seek bar in step during
 * playback. Saving runs save, then TextOverlayExporter, then saveVideo, which copies the export to
 * public storage and to a private myVideo folder before opening HomeActivity.
 */
package flc.ast.activity;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import csxm.siwajd.afsgvr.R;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.MyColorBean;
import flc.ast.databinding.ActivityVideoTextBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoTextActivity extends BaseAc<ActivityVideoTextBinding> {

    /**
     * Static, so it must hold the source path before this screen is built; TextOverlayExporter
     * reads it directly as well.
     */
    public static String videoPath = "";

    private ColorAdapter colorAdapter;

    /**
     * Package-private so TextOverlayExporter can read them; both stay 0 until onPrepared fires.
     */
    int videoWidth;
    int videoHeight;

    /**
     * Index of the selected colour; it starts at 0 to match the first entry, black, which initData
     * creates as selected.
     */
    private int colorPos = 0;
    /**
     * Temp export path: TextOverlayExporter sets it on success and saveVideo copies from it.
     */
    String savePath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_video_text;
    }

    @Override
    public void initData() {
       List<MyColorBean> myColor = new ArrayList<>();

        // Only the first entry starts selected, which matches colorPos 0 and the black text colour
        // set below.
        myColor.add(new MyColorBean("#000000",true));
        myColor.add(new MyColorBean("#FFFFFF",false));
        myColor.add(new MyColorBean("#E12D2D",false));
        myColor.add(new MyColorBean("#FFA8A8",false));
        myColor.add(new MyColorBean("#FFB652",false));
        myColor.add(new MyColorBean("#FFF62C",false));
        myColor.add(new MyColorBean("#79BA56",false));
        myColor.add(new MyColorBean("#35B9B0",false));
        myColor.add(new MyColorBean("#3F68BC",false));
        myColor.add(new MyColorBean("#9F45F1",false));
        myColor.add(new MyColorBean("#E85C90",false));
        myColor.add(new MyColorBean("#C0C0C0",false));
        myColor.add(new MyColorBean("#CA58C9",false));
        myColor.add(new MyColorBean("#8A72E1",false));
        myColor.add(new MyColorBean("#46D5AF",false));
        myColor.add(new MyColorBean("#5E8C4F",false));

        colorAdapter.setList(myColor);

        mDataBinding.stickerView.setTextColor(Color.parseColor("#000000"));

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this,mDataBinding.container);

        mDataBinding.setClickListener(view -> onClickCallback(view));
        mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
        // Uses the same time units that the ticker passes to setProgress from getCurrentPosition,
        // so progress and max line up.
        mDataBinding.seekBar.setMax((int) MediaUtil.getDuration(videoPath));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends; onProgressChanged also fires for the ticker's own
                // setProgress calls, so seeking there would fight the ticker.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
            }
        });
        mDataBinding.videoView.setVideoPath(videoPath);

        startTime();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        colorAdapter = new ColorAdapter();
        mDataBinding.recyclerView.setAdapter(colorAdapter);
        // Item clicks arrive at onItemClickCallback through this activity.
        colorAdapter.setOnItemClickListener(this);

        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The decoded frame size, which the exporter uses as the overlay size.
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds, stops the ticker and resets the label, so the next play starts from the
                // beginning.
                mp.seekTo(1);
                stopTime();
                mDataBinding.tvPlayLeft.setText("00:00");

            }
        });
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The cast requires the sticker view's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) mDataBinding.stickerView.getLayoutParams();
                // Copies the video view's laid-out size onto the sticker view, so the exported
                // snapshot covers the same area the video fills.
                layoutParams.width =right-left;

                layoutParams.height =bottom-top;

                mDataBinding.stickerView.setLayoutParams(layoutParams);

            }
        });
    }

    private Handler mHandler = new Handler();
    /**
     * Ticker that refreshes the time label and seek bar, then posts itself again every 500 ms
     * until stopTime or onDestroy removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {

            mDataBinding.tvPlayLeft.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));

            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            mHandler.postDelayed(mTaskUpdateTime, 500);
        }
    };

    private void startTime(){
        mDataBinding.videoView.start();
        mDataBinding.ivCut.setSelected(true);
        mHandler.post(mTaskUpdateTime);
    }
    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivCut.setSelected(false);
        // Removing the pending callback breaks the self-posting chain, so the label and seek bar
        // stop updating.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so it cannot touch views after the activity is destroyed.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivPlay:
                // The one play button toggles between playing and paused.
                if (mDataBinding.videoView.isPlaying()){
                    stopTime();
                }else{
                    startTime();
                }
                break;
            case R.id.ivSelVideoConfirm:
                save();
                break;
            case R.id.ivTextAdd: {
                // Hides the soft keyboard. If nothing has focus, it focuses a zero-size EditText
                // tagged "keyboardTagView" in the decor view to get a window token; that view is
                // created once and found by its tag afterwards.
                Window window = getWindow();
                if (window != null) {
                    // check if no view has focus:
                    View view1 = window.getCurrentFocus();
                    if (view1 == null) {
                        View decorView = window.getDecorView();
                        view1 = decorView.findViewWithTag("keyboardTagView");
                        if (view1 == null) {
                            view1 = new EditText(window.getContext());
                            view1.setTag("keyboardTagView");
                            ((ViewGroup) decorView).addView(view1, 0, 0);
                        }
                        view1.requestFocus();
                    }

                    InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                }

                // TextUtils.isEmpty checks only for zero length, so text made only of spaces is
                // still accepted.
                if (!TextUtils.isEmpty(mDataBinding.editText.getText().toString())) {
                    mDataBinding.stickerView.setText(mDataBinding.editText.getText().toString());

                }else {
                    ToastUtils.showShort(R.string.please_input_text);
                }
                break;
            }
            default:
                break;
        }
    }

    private void save() {
        // Pauses playback and the ticker, then turns off the help box before the exporter takes
        // its snapshot of the sticker view.
        stopTime();
        showDialog(getString(R.string.video_text_loading,0,"%"));
        mDataBinding.stickerView.setShowHelpBox(false);
        // The exporter saves the PNG in the background, then runs the video edit from accept.
        RxUtil.create(new TextOverlayExporter(this));
    }

    final void saveVideo() {
        // Replaces the progress text with the saving message.
        showDialog(getString(R.string.save_ing));

        // The copy starts 1000 ms later, posted on a new main-thread Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Private destination: the app's files directory, then myVideo, then the
                        // temp export's own file name.
                        String folder = File.separator + "myVideo" + File.separator;

                        String saveCreation = PathUtils.getInternalAppFilesPath() + folder + FileUtils.getFileName(savePath);

                        // Copies the temp export to public storage and returns the new path; the
                        // private copy below is then made from that public copy, not from
                        // savePath.
                        String copyResult =
                                FileP2pUtil.copyPrivateVideoToPublic(mContext, savePath);

                        FileP2pUtil.copyToPrivate(copyResult, saveCreation);

                        // The empty string only triggers accept; its value is never used.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
             // Clears the old selection and sets the new one, refreshing only those two rows.
             // Clicking the selected item clears it and sets it again, so it stays selected.
             colorAdapter.getItem(colorPos).setSelect(false);
            colorAdapter.notifyItemChanged(colorPos);
            colorPos = position;
            colorAdapter.getItem(colorPos).setSelect(true);
            colorAdapter.notifyItemChanged(colorPos);

            // Parses the hex string stored on the bean, for example "#E12D2D".
            mDataBinding.stickerView.setTextColor(Color.parseColor(colorAdapter.getItem(colorPos).getColor()));

    }

}

/*
 * Renders the sticker view's text into a PNG on a background thread, then burns that image over
 * the activity's video and hands the result back to the activity. doBackground runs first: it
 * stores imagePath and emits whether the PNG was saved. accept then stretches the image over the
 * full video frame, has EpEditor write a temp mp4, and on success gives the activity savePath and
 * calls saveVideo. On failure it deletes the partial output, closes the dialog and shows a toast;
 * progress callbacks refresh the dialog text on the UI thread.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import csxm.siwajd.afsgvr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

// 导出带文字的视频 RxUtil
public class TextOverlayExporter implements RxUtil.Callback<Boolean> {
    private final VideoTextActivity activity;
    /**
     * Written by doBackground and read by accept, so accept relies on doBackground having run
     * first on this same instance.
     */
    public String imagePath;

    public TextOverlayExporter(VideoTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        // A false result means the PNG could not be written, and then no export is started.
        if (result) {
            // The image is placed at the origin and sized to videoWidth by videoHeight, which hold
            // the decoded frame size only after the player has prepared.
            EpDraw epDraw = new EpDraw(imagePath, 0, 0, activity.videoWidth, activity.videoHeight, false);
            epDraw.setRotate(0);
            String savePath = FileUtil.generateFilePath("/temp", ".mp4");

            EpVideo epVideo = new EpVideo(VideoTextActivity.videoPath);
            epVideo.addDraw(epDraw);

            EpEditor.OutputOption outputOption = new EpEditor.OutputOption(savePath);
            EpEditor.exec(epVideo, outputOption, new EpEditor.OnEditorListener() {
                @Override
                public void onSuccess() {
                    activity.savePath = savePath;
                    activity.saveVideo();
                }

                @Override
                public void onFailure() {
                    FileUtil.deleteFile(savePath);
                    activity.dismissDialog();
                    ToastUtils.showShort(R.string.cut_def);
                }

                @Override
                public void onProgress(float v) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // v is scaled to a whole percent and the cast truncates, so 0.42 shows
                            // 42 and 0.999 shows 99.
                            int progress = (int) (v * 100);

                            activity.showDialog(activity.getString(R.string.video_text_loading, progress, "%"));

                        }
                    });
                }
            });

        }
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        imagePath = FileUtil.generateFilePath("/temp", ".png");
        // The snapshot matches the video view's size, because VideoTextActivity's layout listener
        // keeps the sticker view the same size as the video view.
        Bitmap bitmap = ImageUtils.view2Bitmap(activity.mDataBinding.stickerView);
        emitter.onNext(ImageUtils.save(bitmap, this.imagePath, Bitmap.CompressFormat.PNG));
    }
}

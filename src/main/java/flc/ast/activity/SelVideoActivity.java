/*
 * Lists the device's videos, newest first, once the video permission is granted, and routes the
 * picked path onward. The path goes to the chosen editor through that editor's static field before
 * the editor starts; for splice, the path becomes the only entry of its list. When the screen is
 * opened with "Again", the path goes back to the caller as a result instead. In every case this
 * screen then finishes. The static type must be set before launch, and it keeps its value for
 * later launches.
 */
package flc.ast.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import csxm.siwajd.afsgvr.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySelVideoBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Lists the device's videos. A pick opens the editor that type names (1 crop, 2 trim, 3 text,
 * 4 splice); opened with the extra "Again", it returns the pick as the result extra "videoPath".
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /** Set by the caller before this screen starts. */
    public static int type;

    /**
     * Item clicks come back to onItemClickCallback through BaseAc, because initView registers this
     * activity as the adapter's listener.
     */
    private final VideoAdapter adapter = new VideoAdapter();

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        mDataBinding.setClickListener(this);
        mDataBinding.rvSelVideo.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvSelVideo.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The list is filled only in onGranted; if the permission is refused, it stays empty.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_video_permission2))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        adapter.setList(queryVideos());
                    }
                })
                .request();
    }

    /** The file paths of the device's videos, newest first. */
    private List<String> queryVideos() {
        List<String> paths = new ArrayList<>();
        // Only the DATA column is requested, so index 0 in the loop below is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The resolver can return a null cursor; the caller then gets an empty list.
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
        String path = adapter.getItem(position);
        // The "Again" extra takes precedence over type, so a re-pick returns a result and never
        // opens a new editor.
        if (getIntent().hasExtra("Again")) {
            setResult(RESULT_OK, new Intent().putExtra("videoPath", path));
        } else if (type == 1) {
            VideoTailorActivity.videoPath = path;
            startActivity(VideoTailorActivity.class);
        } else if (type == 2) {
            VideoCutActivity.videoPath = path;
            startActivity(VideoCutActivity.class);
        } else if (type == 3) {
            VideoTextActivity.videoPath = path;
            startActivity(VideoTextActivity.class);
        } else if (type == 4) {
            // Cleared first so the splice list starts with this one video only.
            VideoSpliceActivity.listPath.clear();
            VideoSpliceActivity.listPath.add(path);
            startActivity(VideoSpliceActivity.class);
        }
        // Runs on every branch, including a type outside 1 to 4 that starts nothing, so the picker
        // does not stay on the back stack.
        finish();
    }

    private static class VideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        VideoAdapter() {
            super(R.layout.item_sel_video);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String path) {
            // The row shows only the last segment of the path.
            helper.setText(R.id.tvSelVideoName, new File(path).getName());
            // Glide loads the thumbnail straight from the file path.
            Glide.with(getContext()).load(path).into((ImageView) helper.getView(R.id.ivSelVideoImg));
        }
    }
}

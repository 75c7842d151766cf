/*
 * Shows image paths or URLs, loaded with Glide into item_splice rows, through a
 * StkSingleSpanProvider built with 62 and SpliceItemProvider. The shared selectedPos picks the one
 * row whose exchange icon is hidden; every other row shows it.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import csxm.siwajd.afsgvr.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SpliceAdapter extends StkProviderMultiAdapter<String> {
    /**
     * Public and mutable; a change shows only after the affected rows are rebound, for example by
     * notifying the old and new positions.
     */
    public int selectedPos = 0;

    public SpliceAdapter() {
        addItemProvider(new StkSingleSpanProvider<String>(62));
        addItemProvider(new SpliceItemProvider());
    }

    public class SpliceItemProvider extends BaseItemProvider<String> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_splice;
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, String s) {
            // Made visible first on every bind, so a recycled row that was the selected one gets
            // its icon back.
            helper.getView(R.id.ivSpliceItemExchange).setVisibility(View.VISIBLE);

            Glide.with(getContext()).load(s).into((ImageView) helper.getView(R.id.ivSpliceItemImg));

            // Compared with the holder's adapter position; with the starting value 0, the first
            // row hides its icon.
            if (selectedPos == helper.getAdapterPosition()){
                helper.getView(R.id.ivSpliceItemExchange).setVisibility(View.GONE);
            }

        }


    }
}

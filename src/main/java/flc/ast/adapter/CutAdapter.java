/*
 * Lists MyCutBean items through two providers: a StkSingleSpanProvider built with 85, and
 * CutItemProvider, which binds each item's image and name and highlights the selected one. The
 * highlight comes only from the bean's isSelect flag, so callers change the flag and then notify
 * the row to redraw it.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import csxm.siwajd.afsgvr.R;

import flc.ast.bean.MyCutBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class CutAdapter extends StkProviderMultiAdapter<MyCutBean> {
    public CutAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyCutBean>(85));
        addItemProvider(new CutItemProvider());
    }

    public class CutItemProvider extends BaseItemProvider<MyCutBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_cut;
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, MyCutBean item) {
            helper.setImageResource(R.id.ivCutItemImg, item.getImg());

            helper.setText(R.id.tvCutItemName, item.getName());

            // Selected rows get the kp_xz2 background and blue text; other rows get grey text.
            if (item.isSelect()){
                helper.setBackgroundResource(R.id.CutItemSel,R.drawable.kp_xz2);
                helper.setTextColor(R.id.tvCutItemName, Color.parseColor("#58B3F7"));
            }else {
                // A resource id of 0 clears the background, so a recycled row that was once
                // selected does not keep its highlight.
                helper.setBackgroundResource(R.id.CutItemSel,0);
                helper.setTextColor(R.id.tvCutItemName, Color.parseColor("#9CA2BA"));
            }

        }


    }
}

/*
 * Shows MyFileBean entries through a StkSingleSpanProvider built with 10 and HistoryItemProvider.
 * HistoryItemProvider inflates item_history_file and passes each bean to that layout's generated
 * binding, so the layout's binding expressions decide what each row displays.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import csxm.siwajd.afsgvr.R;

import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ItemHistoryFileBinding;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class HistoryAdapter extends StkProviderMultiAdapter<MyFileBean> {
    public HistoryAdapter() {

        addItemProvider(new StkSingleSpanProvider<MyFileBean>(10));
        addItemProvider(new HistoryItemProvider());
    }

    public class HistoryItemProvider extends BaseItemProvider<MyFileBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_history_file;
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, MyFileBean item) {
            // Gets the binding from the row view on every bind; item_history_file must be a
            // data-binding layout for this to return a binding.
            ItemHistoryFileBinding dataBinding = DataBindingUtil.bind(helper.itemView);

            dataBinding.setFileBean(item);
        }


    }
}

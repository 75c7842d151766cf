/*
 * Data-binding adapter for SetItemBean rows in item_set: it shows each name and switches the
 * select icon between icon_xz when selected and icon_xz1 when not.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import csxm.siwajd.afsgvr.R;

import flc.ast.bean.SetItemBean;
import flc.ast.databinding.ItemSetBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class SetAdapter extends BaseDBRVAdapter<SetItemBean, ItemSetBinding> {
    public SetAdapter() {
        super(R.layout.item_set, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemSetBinding> holder, SetItemBean setItemBean) {
        // The base binding runs first, and then the name and icon are set explicitly on top of it.
        super.convert(holder, setItemBean);
        ItemSetBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(setItemBean.name);
        dataBinding.ivSelect.setImageResource(setItemBean.selected ? R.drawable.icon_xz : R.drawable.icon_xz1);
    }
}

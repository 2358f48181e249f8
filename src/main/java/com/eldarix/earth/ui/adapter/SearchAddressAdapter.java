/*
 * Binds map-search suggestions to rows showing the suggestion key and its address. The address
 * line is hidden when it is empty, and taps on a row's root are routed to the owner's child-click
 * listener.
 */
package com.eldarix.earth.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.earth.R;
import com.eldarix.earth.utils.LogUtils;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    private Context context;

    public SearchAddressAdapter(List<SuggestionResult.SuggestionInfo> dataList, Context context) {
        super(R.layout.item_search_address,dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SuggestionResult.SuggestionInfo info) {
        // String concatenation renders a null key as the text "null" rather than throwing.
        baseViewHolder.setText(R.id.tv_search_city,""+info.key);
        baseViewHolder.setText(R.id.tv_search_address,""+info.address);
        // A null or empty address hides the address view; it is set visible again otherwise, since
        // recycled rows keep their old visibility.
        if (TextUtils.isEmpty(info.address)){
            baseViewHolder.getView(R.id.tv_search_address).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.tv_search_address).setVisibility(View.VISIBLE);
        }
        // Lets the owner's OnItemChildClickListener receive taps on the row root.
        baseViewHolder.addOnClickListener(R.id.ll_search_root);
        LogUtils.d(info.toString());

    }
}

/*
 * Binds map entries to rows showing a name and an image loaded from the entry's URL. Taps on each
 * row's root go to the owner's child-click listener.
 */
package com.eldarix.earth.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.earth.R;
import com.eldarix.earth.bean.MapInfo;

import java.util.List;

public class StreetRecycleAdapter extends BaseQuickAdapter<MapInfo, BaseViewHolder> {

    private Context context;

    public StreetRecycleAdapter(List<MapInfo> data,Context context) {
        super(R.layout.item_street, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapInfo item) {
        helper.setText(R.id.tv_item,item.getName());
        // Glide loads the image asynchronously into the row's ImageView, and DiskCacheStrategy.ALL
        // caches both the fetched and the transformed image on disk.
        Glide.with(context).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_item));
        helper.addOnClickListener(R.id.root_item);
    }
}

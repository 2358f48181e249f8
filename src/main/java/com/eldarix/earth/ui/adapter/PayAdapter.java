/*
 * Shows purchasable products as a list in which exactly one row, chosen by position, is drawn
 * highlighted. convert picks the highlighted or normal background and text colours by comparing
 * the row's layout position with select. setSelect stores a new position and redraws every row, so
 * the old highlight is cleared and the new one appears.
 */
package com.eldarix.earth.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.earth.R;
import com.eldarix.earth.net.res.ProductRes;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<ProductRes.Product, BaseViewHolder> {
    /**
     * Index of the highlighted row; 0 at construction, so the first row starts highlighted.
     */
    private int select;
    private Context context;

    public PayAdapter(List<ProductRes.Product> dataList, Context context) {
        super(R.layout.item_pay,dataList);
        this.context = context;
        select = 0;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductRes.Product product) {
        // Layout position counts any header views the adapter holds, so with one header, select=1
        // highlights the first product.
        if (baseViewHolder.getLayoutPosition() == select){
            baseViewHolder.setBackgroundRes(R.id.rl_root,R.drawable.shape_matrix_pay_select_bac)
                    .setTextColor(R.id.tv_product_name, ContextCompat.getColor(context,R.color.yellow_theme))
                    .setTextColor(R.id.tv_new_price, ContextCompat.getColor(context,R.color.yellow_theme));
        }else {
            baseViewHolder.setBackgroundRes(R.id.rl_root,R.drawable.shape_matrix_pay_unselect_bac)
                    .setTextColor(R.id.tv_product_name, ContextCompat.getColor(context,R.color.text_theme))
                    .setTextColor(R.id.tv_new_price, ContextCompat.getColor(context,R.color.text_theme));
        }
        baseViewHolder
                .setText(R.id.tv_product_name,product.getName())
                .setText(R.id.tv_new_price, String.valueOf(product.getPrice()));
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        // Full redraw because both the previous and the new highlighted rows must be rebound.
        notifyDataSetChanged();
    }
}

/*
 * Supplies banner pages as ImageViews built in code, one per holder, each filling its parent and
 * center-cropping its image. The items are untyped Objects.
 */
package com.pro.lindasynchrony.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class adAdapter extends BannerAdapter<Object, adAdapter.BannerViewHolder> {

    public adAdapter(List<Object> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the image to cover both dimensions and crops the overflow, so an
        // image of any aspect ratio fills the page.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Object data, int position, int size) {
    }

    /**
     * Keeps the page's ImageView, which is also the holder's root view, so binding needs no view
     * lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}

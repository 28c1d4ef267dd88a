/*
 * Binds each banner page to its cover image. The stored context serves Glide and the dp-to-pixel
 * corner size. Each bind crops the cover to fill the view and rounds its corners by 10 dp, with a
 * placeholder drawable shown until the image loads.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.util.AppUtils;

/**
 * 首页轮播图：每页一张剧集封面
 */
public class ImageAdapter extends BannerImageAdapter<BeanHomeBanner> {
    public Context context;

    public ImageAdapter(Context context, List<BeanHomeBanner> banners) {
        super(banners);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BeanHomeBanner data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // fills the view.
        Glide.with(context).load(data.getCoverImgUrl()).placeholder(R.drawable.border_gray10)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(context, 10f)))
                .into(holder.imageView);
    }
}

/*
 * Adapts a raw list of BeanHomeBanner items into list rows, each showing a cover, title, current
 * and total episode labels and a selection checkbox. getView reuses inflated rows through a holder
 * kept in the view tag, then rebinds every field from the item at that position. selectMode is
 * shared by all rows: setSelectMode flips it and calls notifyDataSetChanged so visible rows rebind
 * and show or hide their checkbox.
 */
package app.home;

import xyz.doikki.videoplayer.util.PlayerUtils;
import app.util.AppUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.List;

public class BannerListAdapter extends BaseAdapter {

    /**
     * When true, every row shows its checkbox; getView reads it on each bind.
     */
    public boolean selectMode;
    public Context context;
    /**
     * Untyped list; getView casts each element to BeanHomeBanner, so any other element type throws
     * ClassCastException.
     */
    public List banners;
    public LayoutInflater inflater;

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Without this refresh, rows already drawn would keep their old checkbox visibility.
        notifyDataSetChanged();
    }

    public BannerListAdapter(Context context, List banners) {
        this.selectMode = false;
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object getItem(int i) {
        return banners.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {

        ListItemHolder holder;
        // A null view means no recycled row is available; otherwise the holder cached in the tag
        // saves repeated findViewById lookups.
        if (contentView == null) {
            holder = new ListItemHolder();
            contentView = inflater.inflate(R.layout.item_my_list, viewGroup, false);
            holder.cover = contentView.findViewById(R.id.image);
            holder.title = contentView.findViewById(R.id.tv_title);
            holder.currentEpisode = contentView.findViewById(R.id.tv_current_episode);
            holder.episode = contentView.findViewById(R.id.tv_episode);
            holder.checkbox = contentView.findViewById(R.id.checkbox);

            contentView.setTag(holder);

        } else {
            holder = (ListItemHolder) contentView.getTag();
        }

        // Cover height is a third of the screen width minus 80 pixels, scaled by 1.33; for a
        // 1080-pixel width: 1080/3 = 360, 360 - 80 = 280, 280 * 1.33 = 372.4, cast down to 372.
        int h = (int) (((PlayerUtils.getScreenWidth(context, false) / 3) - 80) * 1.33);
        holder.cover.getLayoutParams()
                .height = h;


        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.border_gray10);

        RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(context, 10.0F)));

        // The checkbox icon follows the item's own isSelect flag, while its visibility below
        // depends only on selectMode.
        holder.checkbox.setBackgroundResource((((BeanHomeBanner)banners.get(i)).isSelect()) ?
                com.dalnelia.goshort.R.mipmap.dengluxuanzhong_icon : com.dalnelia.goshort.R.mipmap.dengluweigouxuan_icon1);

        // The memory cache stays on and a half-size thumbnail shows first; the image is
        // center-cropped before its corners are rounded, so the rounding applies to the cropped
        // shape.
        Glide.with(context).asBitmap().skipMemoryCache(false).load(((BeanHomeBanner) banners.get(i)).getCoverImgUrl()).dontAnimate()
                .thumbnail(0.5f)
                .transform(new CenterCrop(),
                        new RoundedCorners(AppUtils.dp2px(context, 10.0F)))
                .into(holder.cover);

        String language = CCApplication.getInstance().getSystemLanguage();

        boolean rightToLeft = false;
        if (language.equals("ar")) {
            rightToLeft = true;
        }

        // Arabic and Persian both count as right-to-left; in that case the title aligns to the end
        // and the " / " separator moves from the total label to the current label.
        rightToLeft = rightToLeft | language.equals("fa");

        if (rightToLeft) {
            holder.title.setGravity(Gravity.END);
            holder.currentEpisode.setText(" / EP." + ((BeanHomeBanner) banners.get(i)).getCurrentPlayEpisodeCount());
            holder.episode.setText("EP." + ((BeanHomeBanner) banners.get(i)).getTotalEpisodeCount());
        } else {
            holder.currentEpisode.setText("EP." + ((BeanHomeBanner) banners.get(i)).getCurrentPlayEpisodeCount());
            holder.episode.setText(" / EP." + ((BeanHomeBanner) banners.get(i)).getTotalEpisodeCount());
        }

        holder.title.setText(((BeanHomeBanner) banners.get(i)).getDramaTitle());

        if(selectMode){
            holder.checkbox.setVisibility(View.VISIBLE);
        }else{
            holder.checkbox.setVisibility(View.GONE);
        }

        return contentView;
    }

    public class ListItemHolder {
        public ImageView cover, checkbox;
        public TextView title, currentEpisode, episode;
    }

}

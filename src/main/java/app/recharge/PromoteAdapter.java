/*
 * Binds promoted dramas to banner pages: each page shows a cover image and a trailer or episode
 * title, and holds a PromoteDramaView where video can be placed. Every holder the adapter creates
 * is also kept in holders. bindItem stamps each holder with the real data position it currently
 * shows, so a caller can find the page for a given index and attach a player to it.
 */
package app.recharge;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanTrailer;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.views.widget.RoundAngleFrameLayout;
import com.dalnelia.goshort.views.widget.component.PromoteDramaView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PromoteAdapter extends BannerAdapter {

    public Context context;

    /**
     * Each holder from onCreateHolder is appended and nothing here removes one, so the list can
     * hold more entries than there are visible pages.
     */
    public List<PromoteViewHolder> holders = new ArrayList<>();

    public List<PromoteViewHolder> getHolders() {
        return holders;
    }

    public PromoteAdapter(Context context, List<BeanHomeBanner> datas){
        super(datas);
        this.context = context;
    }

    public static class PromoteViewHolder extends RecyclerView.ViewHolder{

        public PromoteDramaView dramaView;
        public TextView titleView;
        public ImageView thumbView;

        public RoundAngleFrameLayout container;

        /**
         * Real data position written by bindItem; it changes whenever the holder is rebound to
         * another item.
         */
        public int position;

        public PromoteViewHolder(@NonNull View itemView) {
            super(itemView);
            dramaView = itemView.findViewById(R.id.tiktok_View);
            titleView = itemView.findViewById(R.id.drama_title);
            // The thumbnail is looked up inside the drama view rather than the whole item.
            thumbView = dramaView.findViewById(R.id.iv_thumb);
            container = itemView.findViewById(R.id.container);
            // Lets code that only has the item view get back to this holder.
            itemView.setTag(this);
            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            float[] outerRadii = {10, 10, 10, 10, 0, 0, 0, 0}; // 圆角半径
            shape.getPaint().setColor(Color.RED);
            shape.getPaint().setStyle(Paint.Style.FILL);
            RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
            shape.setShape(roundRectShape);
        }
    }

    @Override
    public PromoteViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_promote_drama, parent, false);
        PromoteViewHolder holder = new PromoteViewHolder(view);
        holders.add(holder);
        return holder;
    }

    public void bindItem(PromoteAdapter.PromoteViewHolder holder, BeanHomeBanner data,int realPosition,int totalSize) {
        BeanTrailer trailer = data.getTrailerInfo();
        Episode episode = data.getEpisode();
        // The cover is cropped to fill and given 10 dp rounded corners.
        Glide.with(context)
                .load(data.getCoverImgUrl())
                .dontAnimate()
                .skipMemoryCache(false)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(context, 10)))
                .into(holder.thumbView);
        // A getIsTrailer() value of 1 takes the title from the trailer; any other value takes it
        // from the episode, so the matching object has to be present.
        if (data.getIsTrailer() == 1){
            holder.titleView.setText(trailer.getTrailerTitle());
        }else {
            holder.titleView.setText(episode.getEpisodeTitle());
        }
        holder.position = realPosition;
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // Casts the banner library's untyped arguments, so holder must come from onCreateHolder
        // and data must be a BeanHomeBanner or a ClassCastException is thrown.
        bindItem((PromoteViewHolder) holder,(BeanHomeBanner) data,position,size);
    }
}

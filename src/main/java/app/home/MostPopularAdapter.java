/*
 * Backs a grid of drama cards in which each cell shows a rounded, centre-cropped cover loaded by
 * Glide above the drama title. The list shown is the one passed to the constructor, and cells are
 * recycled through a holder kept in each view's tag.
 */
package app.home;

import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.views.custom.GridViewItem;

import java.util.ArrayList;
import java.util.List;

public class MostPopularAdapter extends BaseAdapter {
    public List<BeanHomeBanner> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    /**
     * Stores the given list itself in place of the empty default, so later changes the caller
     * makes to that list are seen by getCount and getView. Each element must be a BeanHomeBanner,
     * because getView calls its getters.
     */
    public MostPopularAdapter(Context context, List items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount(){
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MostPopularViewHolder holder;
        // Only a new cell is inflated and has its child views looked up; a recycled cell brings
        // its holder back through the tag.
        if (convertView == null) {
            holder = new MostPopularViewHolder();
            convertView = inflater.inflate(R.layout.item_most_popular, parent, false);
            holder.cover = convertView.findViewById(R.id.image);
            holder.title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (MostPopularViewHolder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions().placeholder(R.drawable.border_gray10);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(context, 10f)));
        // Skips Glide's memory cache, shows the placeholder while loading and requests a half-size
        // thumbnail first; the final image is centre-cropped and then given 10 dp rounded corners.
        Glide.with(context).asBitmap()
                .skipMemoryCache(true)
                .load(items.get(position).getCoverImgUrl())
                .apply(options)
                .apply(requestOptions)
                .thumbnail(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(context, 10f)))
                .into(holder.cover);
        holder.title.setText(items.get(position).getDramaTitle());
        return convertView;
    }

    public class MostPopularViewHolder{
        public GridViewItem cover;
        public TextView title;
    }
}

/*
 * Binds upcoming BeanHomeBanner items into RecyclerView cards showing a rounded cover, title,
 * launch date and a reminder button. The base adapter inflates cards through
 * onCreateItemViewHolder and passes each item as Object to onBindViewHolder, which casts it for
 * bindItem. Taps on the reminder text go, with the row position, to an optional
 * ReminderClickListener set through setListener. The listener is looked up at tap time, so it can
 * be set or replaced after rows are bound.
 */
package app.home;

import base.BaseRecyclerAdapter;
import app.util.AppUtils;
import app.util.DateUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;

public class UpcomingAdapter extends BaseRecyclerAdapter {

    public Context context;

    /**
     * Receives reminder taps; it may be null, and then taps are ignored.
     */
    public ReminderClickListener listener;

    public interface ReminderClickListener{
        /**
         * Receives the adapter position the tapped row had when it was last bound.
         */
        void onRemindClick(int pos);
    }

    public UpcomingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Static accessor the click handler uses to read the current listener.
     */
    public static ReminderClickListener getListener(UpcomingAdapter adapter) {
        return adapter.listener;
    }

    //绑定数据到listitem
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object data, int position) {
        bindItem(viewHolder, (BeanHomeBanner) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_upcoming_next, viewGroup, false);
        return new UpcomingCardHolder(view);
    }

    /**
     * position is final so that the click handler created below can capture it.
     */
    public void bindItem(RecyclerView.ViewHolder viewHolder, BeanHomeBanner itemBean, final int position) {
        UpcomingCardHolder holder = (UpcomingCardHolder) viewHolder;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.border_gray10);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)));
        // Skips the memory cache and cross-fades the bitmap in; the final transform center-crops,
        // then rounds the corners.
        Glide.with(mContext).asBitmap().skipMemoryCache(true).load(itemBean.getCoverImgUrl())
                .transition(new BitmapTransitionOptions().crossFade())
                .apply(requestOptions)
                .transform(new CenterCrop(),
                        new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)))
                .into(UpcomingCardHolder.getCover(holder));

        UpcomingCardHolder.getTitle(holder).setText(itemBean.getDramaTitle());

        // Formats the launch date with the pattern MMM d, a short month name followed by the day
        // number.
        UpcomingCardHolder.getLaunchDate(holder).setText(DateUtils.formatDate(itemBean.getUpcomingLaunchDate(), "MMM d"));

        // The item's isAddReminder field is read directly and picks between the added and
        // remind-me strings; both branches set text, so a recycled card never keeps the previous
        // item's label.
        if(itemBean.isAddReminder) {
            UpcomingCardHolder.getRemindMe(holder).setText(AppUtils.getString(R.string.reminder_added));
        }else{
            UpcomingCardHolder.getRemindMe(holder).setText(AppUtils.getString(R.string.remind_me));
        }

        // A new click handler is set on every bind, replacing the one left from the card's
        // previous item.
        UpcomingCardHolder.getRemindMe(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UpcomingAdapter.getListener(UpcomingAdapter.this)!=null) {
                    UpcomingAdapter.getListener(UpcomingAdapter.this).onRemindClick(position);
                }
            }
        });
    }

    public void setListener(ReminderClickListener listener) {
        this.listener = listener;
    }

    /**
     * 封装holder
     */
    public class UpcomingCardHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title, launchDate, remindMe;

        public UpcomingCardHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            launchDate = itemView.findViewById(R.id.tv_launch_date);
            remindMe = itemView.findViewById(R.id.tv_remind_me);
        }


        public static ImageView getCover(UpcomingCardHolder holder) {
            return holder.cover;
        }

        public static TextView getTitle(UpcomingCardHolder holder) {
            return holder.title;
        }

        public static TextView getLaunchDate(UpcomingCardHolder holder) {
            return holder.launchDate;
        }

        public static TextView getRemindMe(UpcomingCardHolder holder) {
            return holder.remindMe;
        }
    }
}

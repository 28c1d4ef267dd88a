/*
 * Binds play-history entries, each a BeanHomeBanner, to rows showing the cover, title and episode
 * progress, plus either a My List button or, in edit mode, a selection check box. The adapter
 * holds only the edit flag. Collect and select taps go to the ActionListener with the row's
 * position at tap time, and the adapter changes no entry itself.
 */
package adapter;

import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;

import base.BaseRecyclerAdapter;

/**
 * Playback history rows (PlayRecordActivity): cover, title, episode reached, the My List button;
 * in edit mode a check box takes the button's place.
 */
public class EpisodeAdapter extends BaseRecyclerAdapter {
    /**
     * Read on every bind to decide which of the two buttons a row shows; change it through
     * setEditMode so that visible rows redraw.
     */
    public boolean editMode = false;
    /**
     * May be null; taps then do nothing except the redraw after a check-box tap.
     */
    public ActionListener actionListener;

    public interface ActionListener {
        void onCollectClick(int position);

        void onSelectChanged(int position, boolean isSelected);
    }

    public EpisodeAdapter(Context context) {
        super(context);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row, so each row swaps its My List button and check box at once.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(mInflater.inflate(R.layout.item_play_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        final RecordHolder h = (RecordHolder) holder;
        final BeanHomeBanner banner = (BeanHomeBanner) data;
        // The cover is center-cropped, then given corners of 8dp converted to pixels for this
        // screen.
        Glide.with(mContext).asBitmap().load(banner.getCoverImgUrl())
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(mContext, 8.0F)))
                .into(h.cover);
        h.title.setText(banner.getDramaTitle());
        // For example, a current count of 3 and a total of 60 shows EP.3 / EP.60.
        h.episode.setText("EP." + banner.getCurrentPlayEpisodeCount() + " / EP." + banner.getTotalEpisodeCount());
        // Only an isCollect value of 1 picks the collected icon; any other value picks the empty
        // one.
        h.collect.setImageResource(banner.getIsCollect() == 1 ? R.mipmap.icon_item_history_collcet : R.mipmap.icon_item_history_collect_none);
        h.checkbox.setImageResource(banner.isSelect() ? R.mipmap.dengluxuanzhong_icon : R.mipmap.dengluweigouxuan_icon);
        h.collect.setVisibility(editMode ? View.GONE : View.VISIBLE);
        h.checkbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, and the position is read when tapped rather than
        // captured, because a recycled holder may show another row by then.
        h.collect.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onCollectClick(h.getAdapterPosition());
        });
        h.checkbox.setOnClickListener(v -> {
            // Passes the opposite of the entry's current flag but does not change the flag; the
            // redraw that follows shows whatever the listener left on the entry.
            if (actionListener != null) actionListener.onSelectChanged(h.getAdapterPosition(), !banner.isSelect());
            notifyItemChanged(h.getAdapterPosition());
        });
    }

    /**
     * Looks up the row views once per inflated row, so binds skip findViewById.
     */
    public class RecordHolder extends RecyclerView.ViewHolder {
        public ImageView cover, collect, checkbox;
        public TextView title, episode;

        public RecordHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            episode = itemView.findViewById(R.id.tv_episode);
            collect = itemView.findViewById(R.id.tv_collect);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }
}

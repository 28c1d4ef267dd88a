/*
 * Supplies list rows for episodes, recycling each row through a holder kept in the view's tag. A
 * row shows the episode number, or a trailer label when the count is zero. It gets a pink border
 * when the episode id equals selectedEpisodeId and a gray one otherwise, and it shows the unlock
 * view only when getIsUnlock is 1. The list passed in is kept as is, not copied.
 */
package ui.adapter;

import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.Episode;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends BaseAdapter {
    public List episodes;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Compared with each episode's getEpisodeId in getView, so a new value shows once the rows are
     * bound again; it starts at 0.
     */
    public int selectedEpisodeId;

    public void setSelectedEpisodeId(int id) {
        selectedEpisodeId = id;
    }

    public EpisodeAdapter(Context context, List episodes) {
        // result is not used
        new ArrayList<>();
        this.context = context;
        this.episodes = episodes;
        inflater = LayoutInflater.from(context);
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(int position);
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    public OnEpisodeClickListener listener;
    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EpisodeViewHolder holder = null;

        // Inflates and looks up the child views only for a new row; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new EpisodeViewHolder();
            convertView = inflater.inflate(R.layout.item_episode_text, parent, false);
            holder.titleView = convertView.findViewById(R.id.tv_name);
            holder.unlockView = convertView.findViewById(R.id.iv_unlock);

            convertView.setTag(holder);
        } else {
            holder = (EpisodeViewHolder) convertView.getTag();
        }

        Episode episode = (Episode) episodes.get(position);
        // A count of 0 shows the trailer string, and a count of 5 shows "5".
        if (episode.getEpisodeCount() == 0) {
            holder.titleView.setText(AppUtils.getString(R.string.tralier));
        } else {
            // Appending "" makes a String, because setText with a bare int would treat it as a
            // resource id.
            holder.titleView.setText(episode.getEpisodeCount() + "");
        }
        // Both branches set a background, because a recycled row still has the previous episode's
        // border.
        if(selectedEpisodeId == episode.getEpisodeId()){
            convertView.setBackgroundResource(R.drawable.border_pink10);
        }else {
            convertView.setBackgroundResource(R.drawable.border_gray1f2_10);
        }

        // Only the exact value 1 shows the view; any other value hides it, which also clears state
        // left on a recycled row.
        if (episode.getIsUnlock() == 1) {
            holder.unlockView.setVisibility(View.VISIBLE);
        } else {
            holder.unlockView.setVisibility(View.GONE);
        }

        // The listener is called each time a row is bound, with that row's position, not when the
        // row is tapped.
        if (listener != null){
            listener.onEpisodeClick(position);
        }
        return convertView;
    }


    public class EpisodeViewHolder {
        public TextView titleView;
        public RelativeLayout unlockView;
    }
}

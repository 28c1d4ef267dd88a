/*
 * Adapter for a grid of check-in days: each cell shows "+bonus", an icon chosen from the check-in
 * state and ticket count, and a checked or unchecked background. Views are recycled through a
 * holder stored in the cell's tag.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResEarnRewards;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily check-in grid of the earn rewards screen
 */
public class CheckInAdapter extends BaseAdapter {
    public Context context;
    public List<ResEarnRewards.CheckIn> checkIns = new ArrayList<>();
    public LayoutInflater inflater;

    public CheckInAdapter(Context context, List<ResEarnRewards.CheckIn> checkIns) {
        this.context = context;
        // The list passed in replaces the empty default and is used as it is, so outside changes
        // to it show after notifyDataSetChanged.
        this.checkIns = checkIns;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return checkIns.size();
    }

    @Override
    public Object getItem(int position) {
        return checkIns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckInViewHolder holder;
        // Views are looked up once for each new cell; a recycled cell takes its holder back from
        // the tag.
        if (convertView == null) {
            holder = new CheckInViewHolder();
            convertView = inflater.inflate(R.layout.item_premium_pack_check_in, parent, false);
            holder.layoutBg = convertView.findViewById(R.id.layout_bg);
            holder.pointsText = convertView.findViewById(R.id.tv_points);
            holder.integralIcon = convertView.findViewById(R.id.icon_integral);
            convertView.setTag(holder);
        } else {
            holder = (CheckInViewHolder) convertView.getTag();
        }
        ResEarnRewards.CheckIn checkIn = checkIns.get(position);
        holder.pointsText.setText("+" + checkIn.getBonus());
        // Checked in wins; otherwise a positive movie-ticket count picks jblh1, else
        // icon_integral. Example: unchecked with 2 tickets shows jblh1, and checked with 2 tickets
        // shows jsdd.
        holder.integralIcon.setBackgroundResource(checkIn.isCheckIn() ? R.mipmap.jsdd
                : checkIn.getMovieTickets() > 0 ? R.mipmap.jblh1 : R.mipmap.icon_integral);
        holder.layoutBg.setBackgroundResource(checkIn.isCheckIn() ? R.mipmap.check_yes : R.mipmap.check_no);
        return convertView;
    }

    public class CheckInViewHolder {
        public LinearLayout layoutBg;
        public TextView pointsText;
        public ImageView integralIcon;
    }
}

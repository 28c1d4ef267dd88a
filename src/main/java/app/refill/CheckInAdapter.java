/*
 * Adapter that fills a list of check-in days, reusing row views through a holder kept in each
 * view's tag. Each row shows the day's bonus and picks its icon and background from the check-in
 * status. The last row always gets its own icon, which replaces the status icon. The list passed
 * to the constructor is held by reference, so later changes to it show on the next redraw.
 */
package app.refill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.PremiumPackCheckIn;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends BaseAdapter {
    public Context context;
    /**
     * The empty list is replaced by the constructor argument; a null argument makes getCount throw
     * NullPointerException.
     */
    public List<PremiumPackCheckIn.CheckIn> checkIns = new ArrayList<>();
    public LayoutInflater inflater;

    public CheckInAdapter(Context context, List<PremiumPackCheckIn.CheckIn> checkIns) {
        this.context = context;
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
        // A new row is inflated and its views looked up once; recycled rows get their holder back
        // from the tag.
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
        PremiumPackCheckIn.CheckIn checkIn = checkIns.get(position);
        // A bonus of 10 is shown as "+10".
        holder.pointsText.setText("+"+checkIn.getBonus());
        // Status 2 picks the jsdd icon and any other value the default icon; status 1 picks the
        // check_no background and any other value check_yes, so status 2 shows jsdd on check_yes.
        holder.integralIcon.setBackgroundResource(checkIn.getCheckIn() == 2 ? R.mipmap.jsdd : R.mipmap.icon_integral);
        holder.layoutBg.setBackgroundResource(checkIn.getCheckIn() == 1 ? R.mipmap.check_no : R.mipmap.check_yes);
        // With seven entries this runs for position 6, and its icon overrides the one set from the
        // status above.
        if (position == checkIns.size()-1){
            holder.integralIcon.setBackgroundResource(R.mipmap.jblh1);


        }
        return convertView;
    }

    public class CheckInViewHolder {
        public LinearLayout layoutBg;
        public TextView  pointsText;
        public ImageView integralIcon;

    }


}

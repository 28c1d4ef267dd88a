/*
 * Supplies list rows for helper entries, recycling each row through a holder kept in the view's
 * tag. An entry with both name and user id empty is shown as an open slot, with a fixed image and
 * a waiting label. Any other entry shows a circle-cropped avatar loaded by Glide, and its name, or
 * its user id when the name is empty. The list passed in is kept as is, not copied.
 */
package ui.adapter;

import app.util.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResHelpPerson;

import java.util.ArrayList;
import java.util.List;

public class HelpPersonAdapter extends BaseAdapter {
    public List items;
    public LayoutInflater inflater;
    public Context context;

    public HelpPersonAdapter(Context context, List items) {
        // result is not used
        new ArrayList<>();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpPersonViewHolder holder = null;

        if (convertView == null) {
            holder = new HelpPersonViewHolder();
            convertView = inflater.inflate(R.layout.item_invite_help, parent, false);
            holder.avatarView = convertView.findViewById(R.id.iv_avatar);
            holder.nameView = convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);
        } else {
            holder = (HelpPersonViewHolder) convertView.getTag();
        }

        ResHelpPerson item = (ResHelpPerson) items.get(position);
        // Name "" with id "" gives the waiting slot; name "" with id "42" takes the other branch
        // and shows "42".
        if (TextUtils.isEmpty(item.getUserName()) && TextUtils.isEmpty(item.getUserId())) {// 等待助力
            Glide.with(context).load(R.mipmap.help_chop14).into(holder.avatarView);
            holder.nameView.setText(AppUtils.getString(R.string.waiting_for_help));
        } else {
            // The placeholder image shows while the avatar loads.
            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar);
            // An exception from starting the load, such as Glide refusing a destroyed activity, is
            // swallowed, so the row still gets its name.
            try {
                Glide.with(context).load(item.getAvatar()).apply(options).into(holder.avatarView);
            } catch (Exception e) {
            }
            // Falls back to the user id, which the branch above ensures is non-empty whenever the
            // name is empty.
            if (!TextUtils.isEmpty(item.getUserName())) {
                holder.nameView.setText(item.getUserName());
            } else {
                holder.nameView.setText(item.getUserId());
            }

        }
        return convertView;
    }

    public class HelpPersonViewHolder {
        public ImageView avatarView;
        public TextView nameView;
    }
}

/*
 * Subclasses supply holder creation and a bind that receives the item from mData. This class looks
 * up the item by position, gives the count, and reports whole-row taps to the click listener.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：数据列表、条目点击
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public LayoutInflater mInflater;
    public LayoutInflater inflater;
    /**
     * Raw list kept by reference after setData; subclasses cast its entries.
     */
    public List mData = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        inflater = mInflater;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The subclass binds first, then the row click listener is set, replacing any listener the
        // subclass put on itemView.
        onBindViewHolder(holder, mData.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time because rows move after inserts and
                    // removals; getItemId returns RecyclerView.NO_ID unless a subclass overrides
                    // it.
                    int pos = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(pos, getItemId(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List data) {
        // A null list becomes an empty one, so getItemCount never sees null; a given list is kept
        // as is, not copied.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List getData() {
        return mData;
    }

    public void removeItem(int position) {
        mData.remove(position);
        // Announces only this removal so the list can animate it; a position outside the list
        // makes remove throw.
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long id);
    }
}

/*
 * Lays out the home screen as a vertical series of tabs. Each row has a title and its own
 * horizontal RecyclerView of dramas, backed by a new DramaItemAdapter. bindTab sets the title,
 * prepares the nested list and loads it with the tab's drama list. A click on a card in a nested
 * list is passed up to TabClickListener as a (tab position, item position) pair, so callers must
 * register the listener through setTabListener.
 */
package app.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.HorizontalItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeTab;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseRecyclerAdapter;

public class DramaTabAdapter extends BaseRecyclerAdapter {

    public Context context;

    public DramaTabAdapter(Context context) {
        super(context);
        this.context = context;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // Each item must be a BeanHomeBanner-free BeanHomeTab; another type throws
        // ClassCastException.
        bindTab(holder, (BeanHomeTab) data, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(mInflater.inflate(R.layout.item_drama_tab, parent, false));
    }


    /**
     * This runs on every bind, including rebinds of recycled rows. Each time, the nested list gets
     * a fresh layout manager and adapter.
     */
    public void bindTab(RecyclerView.ViewHolder holder, BeanHomeTab tab, final int tabPosition) {
        TabViewHolder dataHolder = (TabViewHolder) holder;

        dataHolder.getTabTitle().setText(tab.getTabTitle());

        String language = CCApplication.getInstance().getSystemLanguage();
        // Right-to-left languages align the title to the end
        if (language.equals("fa")
                | language.equals("ar")) {
            dataHolder.getTabTitle().setGravity(Gravity.END);


        }
        // A new inner adapter is made on each bind and replaces the one a recycled row held
        // before.
        DramaItemAdapter adapter = new DramaItemAdapter(context);
        // Recycled holders keep their decoration, so add it only once
        if (dataHolder.getRecyclerView().getItemDecorationCount() == 0) {
            // Integer.MAX_VALUE and 15 dp (converted by DensityUtil.dip2px) are passed to
            // HorizontalItemDecoration as its constructor arguments.
            dataHolder.getRecyclerView().addItemDecoration(
                    new HorizontalItemDecoration(Integer.MAX_VALUE,
                            DensityUtil.dip2px(mContext, 15)));
        }
        dataHolder.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        dataHolder.getRecyclerView().setAdapter(adapter);
        // The listener captures this row's tabPosition. For example, tapping the third card in the
        // second tab calls onTabItemClick(1, 2). tabListener is read at click time, so a null
        // listener then throws NullPointerException.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                tabListener.onTabItemClick(tabPosition, position);
            }
        });
        // The data is given after the adapter is attached, so the nested list shows the tab's
        // dramas as soon as it lays out.
        adapter.setData(tab.getDramaList());


    }


    /**
     * Caches the nested RecyclerView and the tab title view that bindTab reconfigures.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView tabTitleView;


        public TabViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycleView);
            tabTitleView = view.findViewById(R.id.tv_tab_title);

        }

        RecyclerView getRecyclerView() {
            return recyclerView;
        }

        TextView getTabTitle() {
            return tabTitleView;
        }

    }


    /**
     * Receives nested card clicks. It stays null until setTabListener is called.
     */
    public TabClickListener tabListener;

    public void setTabListener(TabClickListener tabListener) {
        this.tabListener = tabListener;

    }

    /**
     * itemPosition indexes the tab's drama list; tabPosition indexes this adapter's tabs.
     */
    public interface TabClickListener {
        void onTabItemClick(int tabPosition, int itemPosition);
    }

}

/*
 * A bottom-anchored dialog that shows a drama's episodes in a grid split into pages of 30, with
 * one tab per page. Callers create it, may set the selected id and the listener, then call
 * showEpisodes, which stores the list and runs buildTabs to build the groups, titles, tabs,
 * adapter and listeners. Scrolling the grid selects the matching tab, and lifting a finger on a
 * tab jumps the grid to that page, so the two stay linked. Tapping an episode reports its id to
 * the listener, records a tracking event and closes the dialog.
 */
package app.dialog;

import app.util.AppUtils;
import app.util.ToastUtils;
import app.binding.AnthologyDialogBinding;
import analytics.BuriedTracker;
import ui.adapter.EpisodeAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.Episode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpisodeSelectDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public OnEpisodeSelectedListener listener;
    public List<String> tabTitles = new ArrayList<>();
    public List<Episode> episodes = new ArrayList<>();
    /**
     * Filled by buildTabs with consecutive slices of episodes, so group i matches tab i and grid
     * positions 30*i through 30*i+29.
     */
    public List<List<Episode>> episodeGroups = new ArrayList<>();
    public EpisodeAdapter episodeAdapter;
    public AnthologyDialogBinding binding;
    /**
     * Set from the playing episode's index divided by 30, and stays 0 when no episode is playing.
     */
    public int currentTab = 0; // 当前选中的标签页
    /**
     * Handed to the adapter only inside buildTabs, so it takes effect only when set before
     * showEpisodes.
     */
    public int selectedEpisodeId;

    public EpisodeSelectDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        this.context = context;
        binding = AnthologyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureWindow(context);
        // Clicks on the close icon go through onClick, which dismisses only when the clicked
        // view's id equals R.id.close.
        binding.closeIcon.setOnClickListener(this::onClick);
    }

    public static EpisodeSelectDialog create(Context context) {
        return new EpisodeSelectDialog(context);
    }

    /**
     * 构建标签页，每个标签页按集页分组显示剧集
     *
     * 功能说明：
     * 1. 按每30集分组，如果不足30集则显示实际数量
     * 2. 创建标签页和网格视图，实现联动
     * 3. 当滚动网格视图时，自动切换到对应标签页
     * 4. 点击标签页时，滚动到对应的集页位置
     */
    public final void buildTabs() {
        // 按每30集分组，如果不足30集则显示实际数量
        List<Episode> currentGroup = new ArrayList<>();

        // A group is closed when it reaches 30 or at the last episode, so 65 episodes give groups
        // of 30, 30 and 5, and an empty list gives no groups and no tabs. Groups and titles are
        // appended to the existing lists, so another call adds them again.
        for (int i = 0; i < episodes.size(); i++) {
            currentGroup.add(episodes.get(i));

            if (currentGroup.size() == 30 || i == episodes.size() - 1) {
                //添加到剧集组
                episodeGroups.add(currentGroup);
                currentGroup = new ArrayList<>();
            }
        }

        // 创建标签页标题（显示集数范围）
        for (int i = 0; i < episodeGroups.size(); i++) {
            List<Episode> group = episodeGroups.get(i);
            // The title joins the group's first and last episode counts with a dash, so counts 31
            // through 60 give "31-60".
            tabTitles.add(group.get(0)
                    .getEpisodeCount()
                    + "-"
                    + group.get(group.size() - 1)
                    .getEpisodeCount());//目前是根据集数给标签名字
        }

        // 添加标签页
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.tab_anthology_text,
                            null);
            ((TextView) tabView).setText(tabTitles.get(i));
            final TabLayout.Tab tab = binding
                    .tabLayout
                    .newTab()
                    .setCustomView(tabView);
            //获取父容器，触摸处理设置在父容器上
            if (tab.getCustomView() != null) {
                // Touch handling sits on the parent of the custom view, which is tagged with the
                // tab index that tabTouchListener reads back through getTag.
                View parentView = (View) tab.getCustomView().getParent();
                parentView.setTag(i);
                parentView.setOnTouchListener(tabTouchListener);
            }
            binding.tabLayout.addTab(tab);
        }

        // 设置GridView的Adapter
        episodeAdapter = new EpisodeAdapter(context,
                episodes);
        // The adapter receives selectedEpisodeId only here, and later calls to
        // setSelectedEpisodeId change the dialog's field but not the adapter.
        episodeAdapter.setSelectedEpisodeId(selectedEpisodeId);
        // The adapter's own click callback does nothing, because selection is handled by the
        // grid's item click listener below.
        episodeAdapter.setOnEpisodeClickListener(new EpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClick(int position) {
            }
        });

        binding.gridView.setSelector(new ColorDrawable(0));//去掉网格点击的选中效果
        binding.gridView.setAdapter(episodeAdapter);
        // 设置GridView的滚动监听事件，实现标签页与内容的联动
        binding.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {
                // With no tabs, getTabAt would return null, so scroll events are ignored until
                // tabs exist.
                if (binding.tabLayout.getTabCount() == 0) {
                    return;
                }
                // 获取当前可见的第一个和最后一个item位置
                int firstVisiblePosition = binding.gridView.getFirstVisiblePosition();
                int lastVisiblePosition = binding.gridView.getLastVisiblePosition();

                // 判断是否滚动到底部
                boolean isAtBottom = !view.canScrollVertically(1);

                // At the bottom the last tab is forced because the first visible item of the final
                // screen can still belong to an earlier group when the last group is short.
                // Otherwise the group is the first visible item divided by 30, so item 65 selects
                // tab 2.
                if (isAtBottom) {
                    // 选中最后一个tab
                    binding.tabLayout
                            .getTabAt(binding.tabLayout.getTabCount() - 1)
                            .select();
                } else {
                    // 根据第一个可见位置计算当前集页索引
                    int newGroupIndex = firstVisibleItem / 30;
                    // 选中对应的tab
                    binding.tabLayout
                            .getTabAt(newGroupIndex)
                            .select();
                }
            }
        });

        // 设置GridView的点击事件
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                Episode episode = episodes.get(position);

                // A tap at a position above 0 whose preceding episode has getIsUnlock() equal to 1
                // shows a toast and returns, so the dialog stays open and no listener is called.
                if (position > 0 &&
                        episodes
                        .get(position - 1)
                        .getIsUnlock() == 1) {
                    ToastUtils.showToast(R.string.please_unlock_in_order);
                    return;
                }

                // 通知监听器
                if (listener != null) {
                    // The tracking event is sent only when a listener is set, and it carries the
                    // current time in milliseconds along with the drama and episode ids.
                    listener.onEpisodeSelected(episode.getEpisodeId());
                    //埋点
                    Map<String, String> param = new HashMap<>();
                    param.put("key", "player_7");
                    param.put("date", String.valueOf(System.currentTimeMillis()));
                    param.put("dramaId", String.valueOf((episode.getDramaId())));
                    param.put("episodeId", String.valueOf((episode.getEpisodeId())));
                    BuriedTracker.getInstance().track(param);
                }
                // The refresh and the dismiss happen whether or not a listener is set.
                episodeAdapter.notifyDataSetChanged();
                // 关闭对话框
                dismiss();
            }
        });

        //找到正在播放的剧集，滚动到该位置并选中对应标签页
        for (int i = 0; i < episodes.size(); i++) {
            Episode episode = episodes.get(i);
            // Only the first playing episode is used, and its page becomes currentTab, so index 45
            // gives tab 1 while the grid scrolls smoothly to it.
            if (episode.isPlaying()) {
                currentTab = i / 30;
                binding.gridView.smoothScrollToPosition(i);
                break;
            }

        }
        // This check is needed because an empty episode list leaves no tab to select.
        if (binding.tabLayout.getTabCount() > 0) {
            binding.tabLayout.getTabAt(currentTab).select();
        }
    }

    /**
     * 标签页触摸监听器，处理标签页的手势事件
     *
     * 功能说明：
     * 1. 处理标签页的触摸事件
     * 2. 当手指抬起时，更新选中的标签页
     * 3. 同时滚动到对应的集页位置
     */
    public View.OnTouchListener tabTouchListener = new View.OnTouchListener() {
        // Relies on the int tag that buildTabs sets on each tab's parent view. Returning true
        // consumes every event, so the TabLayout's own tap handling never runs and selection is
        // done here by hand on ACTION_UP.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取标签页的索引，用于识别当前操作的是哪个标签
            final int index = (int) v.getTag();

            // 处理MotionEvent事件，当手指抬起时执行操作
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 获取对应索引的标签页并选中它
                TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
                // getTabAt returns null for an index outside the tab range.
                if (tab != null) {
                    tab.select();
                }

                // 滚动到对应的集页，实现标签页与内容的联动
                scrollToGroup(index);
            }

            // 返回true表示消费了该事件
            return true;
        }
    };

    /**
     * 滚动到指定的集页
     *
     * @param groupIndex 集页索引，从0开始
     */
    public final void scrollToGroup(int groupIndex) {
        // 每组30个item
        int startPos = groupIndex * 30 + 1 ;
        // Group 1 gives setSelection(31) and group 2 gives 61, and setSelection jumps without
        // animation, unlike the smooth scroll used for the playing episode.
        binding.gridView.setSelection(startPos);
    }

    /**
     * 配置对话框窗口属性
     *
     * @param context 上下文
     */
    public final void configureWindow(Context context) {
        // 获取屏幕宽度
        int screenWidth = context
                .getResources()
                .getDisplayMetrics().widthPixels;
        int screenHeight = context
                .getResources()
                .getDisplayMetrics().heightPixels;

        // 设置窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On a display 2400 pixels tall the dialog is 1200 pixels tall, spans the full width and
        // sits at the bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = screenHeight / 2; // 设置为屏幕高度的1/2
        params.gravity = Gravity.BOTTOM;

        getWindow().setWindowAnimations(R.style.mystyle);
        getWindow().setAttributes(params);
    }

    /**
     * 显示剧集对话框
     *
     * @param item 剧集项目
     * @param episodes 剧集列表
     */
    public void showEpisodes(BeanHomeBanner item,
                             List<Episode> episodes) {
        // The caller's list replaces the initial empty list, and the grid's click and scroll
        // handlers index into it afterward.
        this.episodes = episodes;
        // A completedStatus of 1 selects the serializing label and any other value selects the
        // completed label, and both are formatted into the list_status string.
        binding.completedStatus.setText(item.completedStatus == 1?
                String.format(AppUtils.getString(R.string.list_status), AppUtils.getString(R.string.serializing)) :
                String.format(AppUtils.getString(R.string.list_status), AppUtils.getString(R.string.completed)));
        //初始化tabs
        buildTabs();
    }

    /**
     * 设置传给适配器的选中值
     *
     * @param episodeId 选中值
     */
    public void setSelectedEpisodeId(int episodeId) {
        // Must be called before showEpisodes, since buildTabs passes this value to the adapter
        // only once.
        this.selectedEpisodeId = episodeId;
    }

    /**
     * 设置剧集选择监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnEpisodeSelectedListener listener) {
        // Read at the moment an episode is tapped, so it can be set before or after showEpisodes.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.close){
            dismiss();
        }
    }

    /**
     * 剧集选择监听器接口
     */
    public interface OnEpisodeSelectedListener {
        /**
         * Receives the tapped episode's id, not its grid position.
         */
        void onEpisodeSelected(int episodeId);
    }
}

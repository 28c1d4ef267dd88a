/*
 * Lays out the home screen as a RecyclerView of six fixed rows, where position n gets view type n
 * and each type inflates its own layout and holder. onBindViewHolder takes the matching list from
 * the shared BaseHomeData and hands it to that row's holder, whose nested adapter draws the cards.
 * Clicks from the six rows are funnelled into one HomeListener, either tagged with a section
 * number equal to the row's view type or passed as a tab and item pair from the drama tab row. The
 * banner row also keeps a strip of indicator images in step with the selected page.
 */
package app.home;

import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import xyz.doikki.videoplayer.util.PlayerUtils;
import base.BaseRecyclerAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.HorizontalItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BaseHomeData;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.custom.ExpandableGridView;
import com.dalnelia.goshort.views.custom.ImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public BaseHomeData homeData;

    /**
     * Receives clicks from every row. For onSectionClick the section is the row's view type (0
     * banner, 1 continue watching, 2 new release, 3 upcoming reminder, 4 most trending) and
     * position is the item index within that row's list; onTabClick comes only from the drama tab
     * row.
     */
    public interface HomeListener {
        void onSectionClick(int section, int position);

        void onTabClick(int parentPosition, int position);
    }

    /**
     * Optional: each forwarding callback checks it for null, so clicks are dropped until
     * setListener is called.
     */
    public HomeListener listener;
    public int lastViewType = 0;      // 0 Banner, 1 ContinueWatching, 2 NewRelease, 3 Upcoming, 4 Most trending, 5 Drama tab
    // 6 Sweet revenge, 7 Dating my boss, 8 Most Popular
    public HomeAdapter(Context context, BaseHomeData data){
        this.context = context;
        this.homeData = data;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    /**
     * Maps positions 0 to 5 straight to the same view type and records it in lastViewType. Any
     * other position leaves lastViewType unchanged, so the method returns whatever type was
     * computed last; for example, a call with 7 right after a call with 3 returns 3.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                lastViewType = 0;
                break;
            case 1:
                lastViewType = 1;
                break;
            case 2:
                lastViewType = 2;
                break;
            case 3:
                lastViewType = 3;
                break;
            case 4:
                lastViewType = 4;
                break;
            case 5:
                lastViewType = 5;
                break;
        }
        return lastViewType;
    }

    /**
     * Fixed at six rows, one per section, whatever the list sizes in homeData; a section with an
     * empty list still gets its row.
     */
    @Override
    public int getItemCount(){
        return 6;
    }

    /**
     * Calls getItemViewType again for each check, which also refreshes lastViewType, and casts the
     * holder to the class onCreateViewHolder built for that same type; the casts hold only because
     * both methods use the same type-to-holder mapping.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((BannerViewHolder) holder).bindBanners(homeData.getBannerList());
        } else if (getItemViewType(position) == 2) {
            ((NewReleaseViewHolder) holder).bindItems(homeData.getNewReleaseList());
        } else if (getItemViewType(position) == 1) {
            ((ContinueWatchingViewHolder) holder).bindItems(homeData.getContinueWatchingList());
        } else if (getItemViewType(position) == 3) {
            ((UpcomingViewHolder) holder).bindItems(homeData.getUpcomingNextList());
        } else if (getItemViewType(position) == 4) {
            ((MostTrendingViewHolder) holder).bindItems(homeData.getMostTrendingList());
        } else if (getItemViewType(position) == 5) {
            ((DramaTabViewHolder) holder).bindItems(homeData.getDramaTabList());
        }
    }

    /**
     * Banner row: a gallery-style Banner plus a LinearLayout of indicator images. bannerList,
     * indicatorViews and currentPosition are shared by bindBanners, updateIndicators and the
     * page-change callback, and indicatorViews[i] is the indicator for bannerList[i].
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;
        public List bannerList = new ArrayList();
        public LinearLayout indicatorLayout;
        /**
         * Last page reported to onPageSelected; it starts at 0 to match updateIndicators drawing
         * indicator 0 as selected.
         */
        public int currentPosition = 0;
        public List<ImageView> indicatorViews = new ArrayList<>();

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            indicatorLayout =  itemView.findViewById(R.id.indicator);
            banner.setScrollTime(300);
            int width = PlayerUtils.getScreenWidth(context, false);
            // Read from the layout params, so this is the height the layout declares, scaled to 75
            // percent.
            int height = (int) (banner.getLayoutParams().height * 0.75);
            // Side margin of the gallery effect, at least 20
            int distance = AppUtils.px2dp(context, width - height) / 2;
            // Worked example: with a 1080 px screen and an 800 px declared height, height is 600
            // and the difference is 480 px; if px2dp turns that into 160, distance is 80 before
            // this line, 70 after it, and 70 is kept.
            distance = distance - 10;
            // A raw value of 35 becomes 25 on the line above and is then raised to 20 here, so the
            // final value is either 20 or at least 30.
            if (distance < 30) distance = 20;
            // Turns on the banner library's gallery mode with the side width computed above and 3
            // as its second argument.
            banner.setBannerGalleryEffect(distance, 3);
        }

        /**
         * Rebuilds the indicator strip from scratch. It removes the old views, then adds one
         * ImageView per banner, styling the first as selected and the rest as unselected, so
         * indicatorViews lines up index for index with bannerList. With no banners the strip is
         * hidden rather than left empty.
         */
        public final void updateIndicators() {
            indicatorLayout.removeAllViews();
            indicatorViews.clear();
            indicatorLayout.setVisibility(bannerList.size() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView indicatorImageView = new ImageView(context);

                if (i == 0) {
                    setSelectedIndicator(indicatorImageView);

                    indicatorViews.add(indicatorImageView);
                    indicatorLayout.addView(indicatorImageView);

                } else {
                    setUnselectedIndicator(indicatorImageView);

                    indicatorViews.add(indicatorImageView);
                    indicatorLayout.addView(indicatorImageView);

                }
            }
        }

        /**
         * Binds only once per holder: as soon as bannerList holds anything, later calls return at
         * once and the first banners stay. With an empty list nothing is kept and the strip is
         * hidden, so the next call tries again. The image adapter receives the holder's own
         * bannerList, not the list passed in.
         */
        public void bindBanners(List data){
            if (this.bannerList.size() > 0) return;
            this.bannerList.clear();
            this.bannerList.addAll(data);
            banner.setAdapter(new ImageAdapter(context, this.bannerList));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // A banner click goes out as section 0 with the page position the banner
                    // library reports.
                    if (listener != null)
                        listener.onSectionClick(0, position);
                }
            });
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resets the indicator of the previous page. Adding the size before the modulo
                    // keeps the index within 0 to size-1 for any position from -size upward; for
                    // example, with 3 banners, position 4 gives (4 + 3) % 3 = 1.
                    ImageView oldIndicator = indicatorViews.get((currentPosition + bannerList.size()) % bannerList.size());
                    setUnselectedIndicator(oldIndicator);

                    ImageView newIndicator = indicatorViews.get((position + bannerList.size()) % bannerList.size());
                    setSelectedIndicator(newIndicator);
                    // Recorded so that the next page change knows which indicator to reset.
                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Update indicators
            updateIndicators();
        }
    }

    /**
     * Styles an indicator as a 40 by 10 pixel bar using the border_gray_indicator50 drawable. The
     * margins are written after setLayoutParams but still take effect, because the view keeps this
     * same params object.
     */
    public final void setUnselectedIndicator(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 10);
        imageView.setImageResource(R.drawable.border_gray_indicator50);
        imageView.setLayoutParams(params);
        params.leftMargin = 13;
        params.rightMargin = 13;
    }

    /**
     * Selected counterpart of setUnselectedIndicator: same height, scale type and 13 pixel side
     * margins, but 70 pixels wide with the border_white50 drawable, so a page change alters the
     * bar's width as well as its drawable.
     */
    public final void setSelectedIndicator(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 10);
        imageView.setImageResource(R.drawable.border_white50);
        imageView.setLayoutParams(params);
        params.leftMargin = 13;
        params.rightMargin = 13;
    }

    /**
     * Row 1: a horizontal list spaced by HorizontalItemDecoration with 15 dp converted to pixels;
     * item clicks go out as section 1.
     */
    public class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;
        public ContinueWatchingAdapter adapter;
        public List items = new ArrayList();

        public ContinueWatchingViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recycleView);
            String language = CCApplication.getInstance().getSystemLanguage();
            // For the language codes ar and fa the title is aligned to the end side. The single |
            // evaluates both comparisons, which changes nothing here because equals has no side
            // effects.
            if (language.equals("ar") | language.equals("fa")) title.setGravity(Gravity.END);
            recyclerView.addItemDecoration(new HorizontalItemDecoration(Integer.MAX_VALUE, DensityUtil.dip2px(context, 15f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new ContinueWatchingAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long rowId) {
                    if (listener != null)
                        listener.onSectionClick(1, position);
                }
            });
        }

        /**
         * Copies the data into the holder's own list and gives that list to the adapter. The title
         * is only ever made visible here and never hidden, so its starting visibility comes from
         * the layout, and a row that once had items keeps its title even when rebound with an
         * empty list.
         */
        public void bindItems(List data) {
            items.clear();
            items.addAll(data);
            adapter.setData(items);
            if (items.size() > 0)
                title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row 4: follows the continue watching row, but with a vertical list and
     * SpacingItemDecoration; item clicks go out as section 4.
     */
    public class MostTrendingViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;
        public TrendingAdapter adapter;
        public List items = new ArrayList();

        public MostTrendingViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recycleView);
            String language = CCApplication.getInstance().getSystemLanguage();
            if (language.equals("ar") | language.equals("fa")) title.setGravity(Gravity.END);
            recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(context, 15)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            adapter = new TrendingAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long rowId) {
                    if (listener != null)
                        listener.onSectionClick(4, position);
                }
            });
        }

        public void bindItems(List data) {
            items.clear();
            items.addAll(data);
            adapter.setData(items);
            if (items.size() > 0)
                title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row 3: a horizontal list in which the adapter's reminder callback is forwarded as section 3
     * with the item position.
     */
    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;
        public UpcomingAdapter adapter;
        public List items = new ArrayList();

        public UpcomingViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recycleView);
            String language = CCApplication.getInstance().getSystemLanguage();
            if (language.equals("ar") | language.equals("fa")) title.setGravity(Gravity.END);
            recyclerView.addItemDecoration(new HorizontalItemDecoration(Integer.MAX_VALUE, DensityUtil.dip2px(context, 15f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new UpcomingAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new UpcomingAdapter.ReminderClickListener() {
                @Override
                public void onRemindClick(int position) {
                    if (listener != null)
                        listener.onSectionClick(3, position);
                }
            });
        }

        public void bindItems(List data) {
            items.clear();
            items.addAll(data);
            adapter.setData(items);
            if (items.size() > 0)
                title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row 2: a horizontal list of CardPlaysAdapter cards with the same spacing, title alignment
     * and binding as the continue watching row; item clicks go out as section 2.
     */
    public class NewReleaseViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;
        public CardPlaysAdapter adapter;
        public List items = new ArrayList();

        public NewReleaseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recycleView);
            recyclerView.addItemDecoration(new HorizontalItemDecoration(Integer.MAX_VALUE, DensityUtil.dip2px(context, 15f)));
            String language = CCApplication.getInstance().getSystemLanguage();
            if (language.equals("ar") | language.equals("fa")) title.setGravity(Gravity.END);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new CardPlaysAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long rowId) {
                    if (listener != null)
                        listener.onSectionClick(2, position);
                }
            });
        }

        public void bindItems(List data) {
            items.clear();
            items.addAll(data);
            adapter.setData(items);
            if (items.size() > 0)
                title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row 5: a vertical list of tabs with no title view. DramaTabAdapter reports a tab position
     * and an item position, and these go to onTabClick rather than onSectionClick.
     */
    public class DramaTabViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public DramaTabAdapter adapter;
        public List items = new ArrayList();

        public DramaTabViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            adapter = new DramaTabAdapter(context);
            adapter.setTabListener(new DramaTabAdapter.TabClickListener() {
                @Override
                public void onTabItemClick(int tabPosition, int itemPosition) {
                    if (listener != null)
                        listener.onTabClick(tabPosition, itemPosition);
                }
            });
            recyclerView.setAdapter(adapter);
        }

        /**
         * Unlike the titled rows, this one changes no visibility: the data is copied into items
         * and handed to the adapter.
         */
        public void bindItems(List data) {
            items.clear();
            items.addAll(data);
            adapter.setData(items);
        }
    }
    public class SweetRevengeViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public CardImageAdapter adapter;
        public List items = new ArrayList();

        public SweetRevengeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycleView);
            recyclerView.addItemDecoration(new HorizontalItemDecoration(Integer.MAX_VALUE, DensityUtil.dip2px(context, 15f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new CardImageAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long rowId) {
                }
            });
        }
    }

    public class DatingBossViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public BannerCardAdapter adapter;
        public List items = new ArrayList();

        public DatingBossViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycleView);
            recyclerView.addItemDecoration(new HorizontalItemDecoration(Integer.MAX_VALUE, DensityUtil.dip2px(context, 15f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new BannerCardAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long rowId) {
                }
            });
        }
    }

    public class MostPopularViewHolder extends RecyclerView.ViewHolder {
        public ExpandableGridView gridView;
        public MostPopularAdapter adapter;
        public List items = new ArrayList();

        public MostPopularViewHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridView);
            adapter = new MostPopularAdapter(context, items);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        }
    }


    /**
     * Inflates the layout for the requested type and wraps it in the matching holder; types 0 to 5
     * line up with the casts in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case 0:
                view = inflater.inflate(R.layout.layout_home_banner, parent, false);
                return new BannerViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.layout_continue_watching, parent, false);
                return new ContinueWatchingViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.layout_new_release, parent, false);
                return new NewReleaseViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.layout_upcoming_next, parent, false);
                return new UpcomingViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.layout_most_trending, parent, false);
                return new MostTrendingViewHolder(view);
            case 5:
                view = inflater.inflate(R.layout.layout_drama_tab, parent, false);
                return new DramaTabViewHolder(view);
            case 6:
                view = inflater.inflate(R.layout.layout_sweet_revenge, parent, false);
                return new SweetRevengeViewHolder(view);
            case 7:
                view = inflater.inflate(R.layout.layout_dating_my_boss, parent, false);
                return new DatingBossViewHolder(view);
            case 8:
                view = inflater.inflate(R.layout.layout_most_popular, parent, false);
                return new MostPopularViewHolder(view);
        }
        return null;
    }
}

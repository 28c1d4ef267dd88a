/*
 * Shows promoted dramas as a gallery-style banner in a full-width dialog and plays the selected
 * page's video inline on a loop. One VideoView is shared: onPlayItem releases it, removes it from
 * its old parent, inserts it into the container of the adapter holder whose position matches the
 * index, starts it and records currentIndex. Playback of selectedIndex first starts from a message
 * sent 500 ms after the view is created, and later page selections move it. Tapping a page or the
 * play button saves a play record and opens PlayerVerticalActivity for that drama's trailer or
 * episode. The banner list is kept across recreation as JSON in the saved state.
 */
package app.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.TrailerService;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.dalnelia.goshort.views.widget.component.PromoteDramaView;
import com.dalnelia.goshort.views.widget.render.controller.TikTokController;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.binding.PromoteDramaDialogBinding;

import app.player.ProgressManagerImpl;
import app.player.RenderFactory;
import preload.PreloadManager;

import xyz.doikki.videocontroller.component.TiktokVodControlView;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import app.player.PlayerUtils;

public class PromoteVideoFragment extends DialogFragment implements TiktokVodControlView.OnProgressListener {


    public VideoView videoView;
    public TikTokController controller;

    public PreloadManager preloadManager;

    /**
     * Index of the banner now playing. onPageSelected ignores a selection equal to it, and
     * startPlayer reads the live playback position only for it.
     */
    public int currentIndex;
    public BeanHomeBanner currentBanner;

    public PromoteDramaDialogBinding binding;

    public PromoteAdapter adapter;
    public List<BeanHomeBanner> banners = new ArrayList<>();


    public DramaService dramaService;
    public TrailerService trailerService;

    public PromoteVideoFragment(List<BeanHomeBanner> datas){
        banners = datas;
    }

    /** The system recreates the dialog with this (after a rotation) and hands back its dramas. */
    public PromoteVideoFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Picture_Theme_Dialog);
        dramaService = new DramaService();
        trailerService = new TrailerService();
        if (savedInstanceState != null) {
            // On recreation the list is parsed back from the JSON written by onSaveInstanceState,
            // replacing the empty default.
            banners = JSON.parseArray(savedInstanceState.getString("banners"), BeanHomeBanner.class);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("banners", JSON.toJSONString(banners));
    }

    @Override
    public @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PromoteDramaDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The gallery effect leaves the neighbouring pages visible at the sides.
        binding.banner.setBannerGalleryEffect(40, 20);

        binding.btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whichever page was last selected; before any page change selectedIndex is
                // 0, the first banner.
                onItemClick(selectedIndex);
            }
        });


        // The page-change listener registered here calls onPlayItem and preloadManager, so the
        // player and preloadManager are set up before any later page or scroll callback can use
        // them.
        initBanner();
        initVideoView();
        preloadManager = PreloadManager.getInstance(getContext());
        // Any message plays selectedIndex. The delay gives the banner time to create and bind its
        // holders, since onPlayItem plays nothing until a holder carries that index.
        handler.sendEmptyMessageDelayed(1, 500);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void initBanner(){
        adapter = new PromoteAdapter(getActivity(), banners);
        binding.banner.setAdapter(adapter);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                onItemClick(position);
            }
        });
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            private boolean scrollingLeft;
            // Kept across callbacks: lastPosition is the page where a drag starts, and
            // scrollingLeft records whether the reported pages lie below it.
            private int lastPosition;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == lastPosition){
                    return;
                }
                // Example: a drag that starts on page 3 and reports page 2 sets scrollingLeft to
                // true; reports equal to lastPosition keep the previous direction.
                scrollingLeft = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
               // Skips the page already playing, so settling back onto it does not restart the
               // video.
               if (position == currentIndex){
                   return;
               }
                selectedIndex = position;
                onPlayItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Preloading around currentIndex pauses through the drag and settle and resumes
                // once the banner is idle, passing the direction seen during the drag.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING){
                    lastPosition = binding.banner.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE){
                    preloadManager.resumePreload(currentIndex,scrollingLeft);
                }else{
                    preloadManager.pausePreload(currentIndex,scrollingLeft);
                }
            }
        });
    }

    public final void initVideoView() {
        videoView = new VideoView(getContext());
        videoView.setRenderViewFactory(RenderFactory.create());
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        videoView.setProgressManager(new ProgressManagerImpl());
        // The inline preview starts again from the beginning each time it ends.
        videoView.setLooping(true);
        controller = new TikTokController(getContext());
        TiktokVodControlView tiktokVodControlView = new TiktokVodControlView(getContext());
        // Progress and seek reports from the control view go to onProgress and onSeek, which take
        // no action.
        tiktokVodControlView.setOnProgressListener(this);
        controller.addControlComponent(tiktokVodControlView);
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {

            @Override
            public void onPlayStateChanged(int playState) {

            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * fragment; the message's what value and contents are ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
           onPlayItem(selectedIndex);
        }
    };



    private void onPlayItem(int index){
        // With an empty banner list there is nothing to play.
        if (adapter.getItemCount()==0){
            return;
        }
        int size = adapter.getHolders().size();
        for (int i=0;i<size;i++) {
            PromoteAdapter.PromoteViewHolder holder = adapter.getHolders().get(i);
            // A null entry ends the search without playing anything.
            if (holder == null)return;
            // Only the holder whose last-bound position equals index receives the player.
            if (holder.position != index)continue;

            // Release and detach come first because the same VideoView may still sit in another
            // page's container, and a view can have only one parent.
            videoView.release();
            PlayerUtils.removeViewFromParent(videoView);
            currentBanner = banners.get(index);
            BeanHomeBanner bannerInfo = banners.get(index);
            String playUrl;
            // The trailer's download URL is used when getIsTrailer() is 1, and the episode's
            // otherwise; PreloadManager turns it into the URL actually played.
            if (bannerInfo.getIsTrailer() == 1) {
                playUrl = preloadManager.getPlayUrl(bannerInfo.getTrailerInfo().getVideoDownloadUrl());
            } else {
                playUrl = preloadManager.getPlayUrl(bannerInfo.getEpisode().getVideoDownloadUrl());
            }
            videoView.setUrl(playUrl);
            // Double click and long press take no action; a single tap on the playing page opens
            // the full player, just like a banner click.
            holder.dramaView.setOnDoubleClickListener(new PromoteDramaView.OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {

                }

                @Override
                public void onLongPress() {

                }

                @Override
                public void onSingleClick() {
                    onItemClick(index);
                }
            });
            controller.addControlComponent(holder.dramaView,true);
            // Index 0 places the video beneath the page's other children in the container.
            holder.container.addView(videoView, 0);
            videoView.start();
            // currentIndex changes only when a holder matched, and the break stops the search at
            // the first matching holder.
            currentIndex = index;
            break;
        }
    }

    private void onItemClick(int position){
        startPlayer(position);
    }

    public final void startPlayer(int position){
        BeanHomeBanner bannerInfo = banners.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("dramaId", bannerInfo.getDramaId());
        if (bannerInfo.getIsTrailer() ==1){
            // The live playback position is saved only when the tapped item is the one playing;
            // any other item is recorded at 0, and the episode branch below follows the same rule.
            trailerService.updateTrailerPlayRecord(bannerInfo.getDramaId(),bannerInfo.getTrailerInfo().getTrailerId(), position == currentIndex ? videoView.getCurrentPosition() : 0);
            bundle.putInt("trailerId",bannerInfo.getTrailerInfo().getTrailerId());
        }else{
            dramaService.updateDramaPlayRecord(bannerInfo.getDramaId(),bannerInfo.getEpisode().getEpisodeId(),0, position == currentIndex ? videoView.getCurrentPosition() : 0);
            bundle.putInt("episodeId",bannerInfo.getEpisode().getEpisodeId());
        }
        Intent intent = new Intent(getActivity(), PlayerVerticalActivity.class);
        intent.putExtras(bundle);
        // The bundle carries dramaId plus either trailerId or episodeId, chosen by the same
        // getIsTrailer() test.
        startFragmentActivity(PromoteVideoFragment.this, intent);
    }

    /**
     * Page chosen by the user. It starts at 0, is set on page selection and is read by the play
     * button and the delayed handler message.
     */
    public int selectedIndex;

    @Override
    public void onResume() {
        super.onResume();
        // Only a paused player is resumed, so a player in any other state is left as it is.
        if (videoView.getCurrentPlayState() == VideoView.STATE_PAUSED){
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending delayed play message so it cannot call onPlayItem after the view is
        // gone, then frees the player.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
    }

    @Override
    public void onSeek(long position, long duration) {

    }


    @Override
    public void onProgress(int progress, int position) {

    }

    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        // Logs the call before starting the activity; a null intent is ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}

/*
 * Builds the stacked home-screen sections, one row per HomePageModelGlobal, and picks each row's
 * content from its type string. A Banner row fills a ViewPager with BannerSliderGlobalMallAdapter
 * and advances it automatically: a Timer ticks and posts each tick to a Handler. Every other known
 * type fills the row's inner RecyclerView with a type-specific child adapter, built over that
 * section's entries and the shared cart list. The timer, handler and current page are fields of
 * the whole adapter, so only one banner pager is auto-scrolled. Each position is its own view
 * type, so holders never move between positions.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.model.globalmallmodel.HomePageModelGlobal;
import com.welnonor.model.grocerypojo.CartListModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeMainAdapterGlobal extends RecyclerView.Adapter<HomeMainAdapterGlobal.ViewHolder> {

    /**
     * Section list held by reference; getItemCount and every bind read from it directly.
     */
    List<HomePageModelGlobal> homePageModelList;
    Context mContext;

    /**
     * Position of the banner row that received the auto-swipe timer, set in the same bind that
     * creates the handler.
     */
    int posti = 0;

    /**
     * Overwritten by the constructor argument; each child adapter built in onBindViewHolder gets
     * this same list reference.
     */
    List<CartListModel> cartListModelList = new ArrayList<CartListModel>();
    /**
     * Index of the next page the swipe runnable shows. It starts at 0 and goes back to 0 when it
     * reaches the page count of the banner section that started the timer.
     */
    private int currentPage;
    /**
     * Non-null only while auto-swipe is running; the attach listener tests for null to decide
     * whether to start it again.
     */
    private Timer swipeTimer;
    /**
     * Created on the first banner bind and never set back to null. Because it stays non-null,
     * later banner binds take the branch that skips the timer.
     */
    private Handler handler;


    public HomeMainAdapterGlobal(List<HomePageModelGlobal> homePageModelList, Context mContext, List<CartListModel> cartListModelList) {

        this.mContext = mContext;
        this.homePageModelList = homePageModelList;
        this.cartListModelList = cartListModelList;

    }


    /**
     * Every row inflates one shared layout that holds both a banner pager block and an inner list;
     * the bind decides which part is visible.
     */
    @NonNull
    @Override
    public HomeMainAdapterGlobal.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_global_adapter_layout, parent, false);
        return new HomeMainAdapterGlobal.ViewHolder(view);
    }

    /**
     * Type matching ignores case, so "banner" and "BANNER" both take the banner branch, and a null
     * type throws at the first comparison. Each section branch builds a new layout manager and
     * child adapter on every bind, so the inner list starts again from its first entry after a
     * rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeMainAdapterGlobal.ViewHolder holder, int position) {
        HomePageModelGlobal homePageModel = homePageModelList.get(position);

        // The heading starts hidden, and only branches that have entries to show make it visible
        // again.
        holder.card_heading_name.setVisibility(View.GONE);
        if (homePageModelList.get(position).getType().equalsIgnoreCase("Banner")) {

            holder.card_heading_name.setVisibility(View.GONE);
            // A banner section with no entries hides the whole pager block instead of showing an
            // empty slider.
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {


                holder.relative_viewpager.setVisibility(View.VISIBLE);
                // Only the first banner bound starts the timer. Later binds only
                // rebuild the pager and indicator.
                if (handler == null) {
                    posti = position;
                    // The row position becomes the pager's view id, so pagers in different rows do
                    // not share one id.
                    holder.viewPager.setId(position);
                    holder.viewPager.setAdapter(new BannerSliderGlobalMallAdapter(mContext, homePageModelList.get(position).getMasterPagedataList()));
                    // With autoRefresh set to true, the TabLayout rebuilds its tabs whenever the
                    // pager's adapter changes, giving one indicator tab per banner page.
                    holder.indicator.setupWithViewPager(holder.viewPager, true);
                    // A Handler built with no arguments uses the calling thread's Looper;
                    // RecyclerView binds on the main thread, so runnables posted to it change the
                    // pager there.
                    handler = new Handler();

                    // Advances the banner pager, wrapping back to the first page
                    final Runnable Update = new Runnable() {
                        @Override
                        public void run() {
                            // This runnable captures position and holder, so it keeps driving the
                            // first banner's pager. The wrap check runs before the increment: with
                            // 3 banners, pages 0, 1 and 2 are shown, then currentPage reaches 3,
                            // is reset, and page 0 is shown again.
                            if (currentPage == homePageModelList.get(position).getMasterPagedataList().size()) {
                                currentPage = 0;
                            }
                            // Post-increment: the current index is shown, and the next index is
                            // stored for the following tick.
                            holder.viewPager.setCurrentItem(currentPage++, true);
                        }
                    };

                    startSwipe(Update);
                    // The timer is stopped while the pager is off screen and started again when it
                    // returns, so no ticks are posted for a detached pager.
                    holder.viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // The null check stops a repeated attach from starting a second timer
                            // on top of one that is already running.
                            if (swipeTimer == null) {
                                startSwipe(Update);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (swipeTimer != null) {
                                swipeTimer.cancel();
                                swipeTimer = null;
                            }
                            // Removing the callback also drops any tick already posted to the
                            // handler but not yet run.
                            handler.removeCallbacks(Update);
                        }
                    });
                } else {
                    // Later banner binds get a new slider adapter and indicator but no timer, so
                    // these pagers change page only when the user swipes them.
                    holder.viewPager.setId(position);
                    holder.viewPager.setAdapter(new BannerSliderGlobalMallAdapter(mContext, homePageModelList.get(position).getMasterPagedataList()));
                    holder.indicator.setupWithViewPager(holder.viewPager, true);
                }

            } else {
                holder.relative_viewpager.setVisibility(View.GONE);
            }

        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category")) {

            // Non-banner rows hide the pager block, leaving only the heading and the inner list.
            holder.relative_viewpager.setVisibility(View.GONE);


            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    // Category-style sections lay out their entries in a two-column grid.
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeCategoryAdapterGlobal homeCategoryAdapter = new HomeCategoryAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Sub_Category")) {

            holder.relative_viewpager.setVisibility(View.GONE);


            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeSubCategoryAdapterGlobal homeCategoryAdapter = new HomeSubCategoryAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Sub_Sub_Category")) {

            holder.relative_viewpager.setVisibility(View.GONE);


            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeSubSubCategoryAdapterGlobal homeSubSubCategoryAdapterGlobal = new HomeSubSubCategoryAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeSubSubCategoryAdapterGlobal);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category_Discount")) {

            holder.relative_viewpager.setVisibility(View.GONE);


            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeCategoryDiscountAdapterGlobal homeCategoryAdapter = new HomeCategoryDiscountAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Brand")) {
            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeBrandAdapterGlobal homeCategoryAdapter = new HomeBrandAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Popular_Category")) {

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomePopularCategoryAdapterGlobal homeCategoryAdapter = new HomePopularCategoryAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Products")) {
            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    // Products, Recent_Order and Recommendations use a single-column vertical
                    // LinearLayoutManager instead of the two-column grid.
                    holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                    HomeProductAdapterGlobal homeProductAdapter = new HomeProductAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeProductAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }

        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Recent_Order")) {
            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                    HomeRecentOrderAdapterGlobal homeCategoryAdapter = new HomeRecentOrderAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else if (homePageModelList.get(position).getType().equalsIgnoreCase("Recommendations")) {
            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList != null) {
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                    HomeRecommendationAdapterGlobal homeCategoryAdapter = new HomeRecommendationAdapterGlobal(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(homeCategoryAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }
        } else {
            // An unrecognised type hides this row's pager block and heading and leaves the inner
            // list as it was.
            holder.relative_viewpager.setVisibility(View.GONE);
            holder.card_heading_name.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per section in the model list.
        return homePageModelList.size();
    }

    /**
     * Starts a new Timer whose first tick fires after 3000 ms and then every 1500 ms. Ticks run on
     * the timer's own background thread, so each tick only posts the runnable to handler rather
     * than touching the pager. The handler must already be set, and callers check that swipeTimer
     * is null before calling.
     */
    private void startSwipe(final Runnable update) {
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 3000, 1500);
    }


    /**
     * Returning the position makes every row its own view type. RecyclerView pools holders by view
     * type, so a holder is never reused for another position, and the holder captured by the swipe
     * runnable stays with its banner row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView home_adapter_recycler;
        ViewPager viewPager;
        CardView card_heading_name;
        TextView heading_name;
        TabLayout indicator;
        RelativeLayout relative_viewpager;
        LinearLayout see_all_linear, line;
        ImageView food_type_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            home_adapter_recycler = (RecyclerView) itemView.findViewById(R.id.home_adapter_recycler);
            // Marks the inner list's own size as independent of its adapter's content, so
            // RecyclerView can skip a full layout pass when items change.
            home_adapter_recycler.setHasFixedSize(true);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            card_heading_name = (CardView) itemView.findViewById(R.id.card_heading_name);
            heading_name = (TextView) itemView.findViewById(R.id.heading_name);
            indicator = (TabLayout) itemView.findViewById(R.id.indicator);
            relative_viewpager = (RelativeLayout) itemView.findViewById(R.id.relative_viewpager);

        }
    }
}

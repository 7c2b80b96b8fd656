/*
 * Builds the grocery home screen as a vertical list of sections, one row per HomePageModel, and
 * picks each row's content by its type string, compared without case. A Banner row fills a
 * ViewPager slider with a page indicator. The first Banner row bound also gets a Handler and a
 * Timer that page it automatically, and its attach listener stops the timer when the row leaves
 * the window and restarts it when the row returns. Every other known type shows its heading and a
 * nested RecyclerView, laid out as a two-column grid or a vertical list. The nested adapter is
 * chosen by the type and is given the same cart list this adapter received. A row with no items,
 * or with an unknown type, hides its heading.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.HomePageModel;
import com.welnonor.model.grocerypojo.CartListModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SubHomeMainAdapterGrocery extends RecyclerView.Adapter<SubHomeMainAdapterGrocery.ViewHolder> {

    /**
     * Section rows in display order. getItemCount and every bind read this list directly, so its
     * size and order define the rows.
     */
    List<HomePageModel> homePageModelList;
    Context mContext;
    /**
     * Created on the first Banner bind and shared by the timer and the detach listener. While it
     * is null, auto-scroll has not been set up yet.
     */
    private Handler handler;
    /**
     * Background timer that drives the auto-scroll. It is null whenever it is stopped, which lets
     * the attach listener tell whether to start a new one.
     */
    private Timer swipeTimer;
    /**
     * Next page index for the auto-scrolled slider. It persists across timer ticks and goes back
     * to 0 once it reaches the page count.
     */
    private int currentPage;
    int posti = 0;

    /**
     * Cart list passed unchanged to every nested adapter. The empty list created here is replaced
     * by the constructor argument.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();

    public SubHomeMainAdapterGrocery(List<HomePageModel> homePageModelList, Context mContext, List<CartListModel> cartListModelList) {
        this.mContext = mContext;
        this.homePageModelList = homePageModelList;
        this.cartListModelList = cartListModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subhome_adapter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        HomePageModel homePageModel = homePageModelList.get(position);

        // Types are tested in a fixed order, ignoring case. The first match wins, and any type not
        // listed falls through to the final branch.
        if (homePageModelList.get(position).getType().equalsIgnoreCase("Banner")) {

            // Banner rows never show a heading card.
            holder.card_heading_name.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.relative_viewpager.setVisibility(View.VISIBLE);
                // Auto-scroll is set up only while handler is still null. posti then takes this
                // row's position, and once the handler exists, later banner binds get a pager and
                // indicator but no new timer.
                if (handler == null) {

                    posti = position;

                holder.viewPager.setId(position);

                // The slider adapter gets this row's page list. Passing true to setupWithViewPager
                // makes the indicator rebuild its dots when that adapter's content changes.
                holder.viewPager.setAdapter(new SubHomeBannerSliderAdapter(mContext, homePageModelList.get(position).getMasterPagedataList()));
                holder.indicator.setupWithViewPager(holder.viewPager, true);


                // A no-argument Handler binds to the calling thread's Looper, which is the UI
                // thread during binding. It must exist before startSwipe runs, because the timer
                // task posts to it.
                handler = new Handler();

                // Advances the banner slider, wrapping back to the first page
                final Runnable Update = new Runnable() {
                    @Override
                    public void run() {
                        // With 3 pages, ticks show pages 0, 1 and 2, leaving currentPage at 3.
                        // That equals the size, so the next tick shows page 0 again. The size is
                        // read fresh on each tick from the position and holder captured at setup.
                        if (currentPage == homePageModelList.get(position).getMasterPagedataList().size()) {
                            currentPage = 0;
                        }
                        holder.viewPager.setCurrentItem(currentPage++, true);
                    }
                };


                // Auto-scroll starts at bind. The attach listener below only restarts it after a
                // detach has cleared swipeTimer.
                startSwipe(Update);
                // The timer runs only while the pager is attached to the window.
                holder.viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The null check stops the first attach after a bind from starting a
                        // second timer alongside the one just started.
                        if (swipeTimer == null) {
                            startSwipe(Update);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Cancelling stops future ticks, and setting the field to null lets the
                        // next attach restart it. removeCallbacks then drops any Update that was
                        // posted but has not yet run, so the pager is not moved while detached.
                        if (swipeTimer != null) {
                            swipeTimer.cancel();
                            swipeTimer = null;
                        }
                        handler.removeCallbacks(Update);
                    }
                });
            }else{
                    // Later Banner rows get a working slider and indicator but are not
                    // auto-scrolled. The timer and Update stay tied to the first Banner row.
                    holder.viewPager.setId(position);

                    holder.viewPager.setAdapter(new SubHomeBannerSliderAdapter(mContext, homePageModelList.get(position).getMasterPagedataList()));
                    holder.indicator.setupWithViewPager(holder.viewPager, true);

                }
            }else{
                // A Banner with no pages hides the slider container entirely.
                holder.relative_viewpager.setVisibility(View.GONE);
            }
        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category")){

            // Non-banner rows hide the slider container, because one item layout holds both the
            // slider and the nested list.
            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                // Category, Sub_Category, Sub_Sub_Category, Category_Discount, Brand and
                // Popular_Category all lay out their items in a two-column grid.
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

                SubHomeCategoryAdapterGrocery ordersAdapter = new SubHomeCategoryAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                // An empty list hides the heading and leaves the nested list without a new
                // adapter.
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Sub_Category")){

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

                SubHomeSubCategoryAdapterGrocery ordersAdapter = new SubHomeSubCategoryAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Sub_Sub_Category")){

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

                SubHomeSubSubCategoryAdapterGrocery ordersAdapter = new SubHomeSubSubCategoryAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category_Discount")){

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

                SubHomeCategoryDiscountAdapterGrocery ordersAdapter = new SubHomeCategoryDiscountAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Brand")){

            holder.relative_viewpager.setVisibility(View.GONE);

            // Brand, like Products, also tests the list for null first. A null list is treated
            // like an empty one and hides the heading.
            if (homePageModelList.get(position).getMasterPagedataList() != null) {

                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

                    SubHomeBrandAdapterGrocery ordersAdapter = new SubHomeBrandAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(ordersAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Popular_Category")){

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

                SubHomePopularCategoryAdapterGrocery ordersAdapter = new SubHomePopularCategoryAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Products")){

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList() != null) {

                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    // Products, Recent_Order and Recommendations use a single-column vertical list
                    // instead of a grid.
                    holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                    SubHomeProductAdapterGrocery ordersAdapter = new SubHomeProductAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(ordersAdapter);

                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }

            }else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Recent_Order")){

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                SubHomeRecentOrderAdapterGrocery ordersAdapter = new SubHomeRecentOrderAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Recommendations")) {

            holder.relative_viewpager.setVisibility(View.GONE);

            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {

                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                SubHomeRecommendationAdapterGrocery ordersAdapter = new SubHomeRecommendationAdapterGrocery(homePageModelList.get(position).getMasterPagedataList(), mContext, cartListModelList);
                holder.home_adapter_recycler.setAdapter(ordersAdapter);

            } else {
                holder.card_heading_name.setVisibility(View.GONE);
            }

        }else {

            // Unknown types show neither the slider nor a heading.
            holder.relative_viewpager.setVisibility(View.GONE);
            holder.card_heading_name.setVisibility(View.GONE);
        }
    }

    /**
     * Timer runs its task on its own background thread, so each tick only posts update to handler,
     * which runs it on the handler's thread where the ViewPager can be changed. The first tick
     * comes 3000 ms after scheduling and then one follows every 1500 ms. handler must already be
     * set before this is called.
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

    @Override
    public int getItemCount() {
        // One row per section. A row whose type matches nothing still counts and renders with both
        // parts hidden.
        return homePageModelList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position. Visibility set by one section's type therefore never carries into another
        // section's row.
        return position;
    }

    /**
     * Looks up the item's views once. The slider and the nested list live in the same item, and
     * binding decides which one to show.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView food_type_image;
        TextView food_price;
        RecyclerView home_adapter_recycler;
        ViewPager viewPager;
        CardView card_heading_name;
        TextView heading_name;
        TabLayout indicator;
        RelativeLayout relative_viewpager;

        public ViewHolder(View itemView) {
            super(itemView);

            home_adapter_recycler = (RecyclerView) itemView.findViewById(R.id.home_adapter_recycler);
            // Tells RecyclerView that the nested list's own size does not change with its adapter
            // contents.
            home_adapter_recycler.setHasFixedSize(true);

            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            card_heading_name = (CardView) itemView.findViewById(R.id.card_heading_name);
            heading_name = (TextView) itemView.findViewById(R.id.heading_name);
            indicator = (TabLayout) itemView.findViewById(R.id.indicator);
            relative_viewpager = (RelativeLayout) itemView.findViewById(R.id.relative_viewpager);
        }
    }
}

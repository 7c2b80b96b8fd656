/*
 * Renders the grocery home screen as a vertical list of sections. Each row's HomePageModel type
 * string decides which child panels show and which nested adapter fills them. onCreateViewHolder
 * inflates the same layout for every row. onBindViewHolder then toggles the banner pager, the main
 * list, the horizontal list, the brand grid and the basket icon, and passes the row's
 * MasterPagedataList and the shared cart list to a type-specific child adapter. The first banner
 * row bound starts a Timer whose ticks are posted through a Handler to advance the pager, and an
 * attach listener stops and restarts that timer.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.activity.grocery.ShopByBrand;
import com.welnonor.activity.grocery.ShoppingList;
import com.welnonor.model.grocerymodel.HomePageModel;
import com.welnonor.model.grocerypojo.CartListModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeMainAdapterGrocery extends RecyclerView.Adapter<HomeMainAdapterGrocery.ViewHolder> {
    /**
     * Rows in display order. getItemCount returns its size, and each entry's getType selects the
     * branch taken in onBindViewHolder.
     */
    List<HomePageModel> homePageModelList;
    Context mContext;
    /**
     * Drives the banner auto-swipe. It is null while stopped: the detach listener nulls it and the
     * attach listener recreates it only when null, so at most one timer is kept in this field.
     */
    private Timer swipeTimer;
    /**
     * Created on the first Banner bind, so a non-null value also means the timer setup has been
     * done. The no-argument constructor binds it to the binding thread's Looper, which lets
     * background TimerTask ticks run Update there.
     */
    private Handler handler;
    /**
     * Next page index for the auto-swipe, shared across ticks. With 3 pages the ticks show 0, 1,
     * 2; then it equals 3, is reset to 0, and the cycle repeats.
     */
    private int currentPage;
    int  posti=0;
    /**
     * The same list reference is handed to every child adapter and serialised when the basket icon
     * is tapped, so all sections see one cart. The constructor replaces this initial empty list.
     */
    List<CartListModel> cartListModelList= new ArrayList<>();
    /**
     * Stores the three references as given; the lists are not copied, so later changes made by the
     * caller are seen at the next bind.
     */
    public HomeMainAdapterGrocery(List<HomePageModel> homePageModelList, Context mContext, List<CartListModel> cartListModelList) {
        this.mContext = mContext;
        this.homePageModelList = homePageModelList;
        this.cartListModelList=cartListModelList;
    }
    @Override
    public HomeMainAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row type uses this one layout. Each holder therefore has all panels, and
            // onBindViewHolder decides which are visible.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_adapter_layout, parent, false);
            return new HomeMainAdapterGrocery.ViewHolder(view);

    }
    @Override
    public void onBindViewHolder(HomeMainAdapterGrocery.ViewHolder holder, final int position) {
        HomePageModel driverDataModel = homePageModelList.get(position);

        // Types are compared ignoring case, so "banner" also matches. A type that matches no
        // branch falls through to the final else.
        if (homePageModelList.get(position).getType().equalsIgnoreCase("Banner")) {
            // Each branch sets the visibility of every panel explicitly, so only the panels for
            // this row's type remain shown.
            holder.card_heading_name.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.brand_linear.setVisibility(View.GONE);
            // With no banner pages the pager container is hidden and no timer is started.
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.relative_viewpager.setVisibility(View.VISIBLE);
                // posti records the banner row's position after the first full setup. While handler
                // is null, the next Banner bind builds the pager and also starts the auto-swipe timer.
                // Later binds only reattach the adapter in the else branch.
                if(handler==null) {
                    posti=position;
                    holder.viewPager.setId(position);
                    holder.viewPager.setAdapter(new BannerSliderAdapter(mContext, homePageModelList.get(position).getMasterPagedataList()));
                    // Passing true makes the TabLayout refresh its dots when the pager adapter's
                    // content changes, so there is one dot per banner page.
                    holder.indicator.setupWithViewPager(holder.viewPager, true);
                    handler = new Handler();
                    // Runs on the handler's thread. It wraps currentPage first, then shows the
                    // current value and post-increments it, so the page shown is the value before
                    // the increment.
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // The page count is read again on every tick from the row captured by
                            // the final position, so a changed list size affects where the wrap
                            // happens.
                            if (currentPage == homePageModelList.get(position).getMasterPagedataList().size()) {
                                currentPage = 0;
                            }
                            holder.viewPager.setCurrentItem(currentPage++, true);
                        }
                    };
                    // First tick fires 3000 ms after scheduling, then every 1500 ms. TimerTask
                    // runs on the Timer's own background thread, which is why it only posts Update
                    // rather than touching the pager.
                    swipeTimer = new Timer();
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 3000, 1500);
                    // The timer runs only while the pager is attached to the window.
                    holder.viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // The null check stops a second timer being created on top of the one
                            // scheduled just above when the pager is first attached. After a
                            // detach it restarts with the same Update.
                            if (swipeTimer == null) {
                                startSwipeTimer(Update);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (swipeTimer != null) {
                                // cancel stops future ticks, and nulling the field lets the next
                                // attach start a new timer. removeCallbacks then drops an Update
                                // that was already posted but has not yet run.
                                swipeTimer.cancel();
                                swipeTimer = null;
                            }
                            handler.removeCallbacks(Update);
                        }
                    });
                }
                else
                {
                    // Only the pager adapter and dots are rebuilt here. The running Update still
                    // refers to the holder captured at the first Banner bind.
                    holder.viewPager.setId(position);
                    holder.viewPager.setAdapter(new BannerSliderAdapter(mContext, homePageModelList.get(position).getMasterPagedataList()));
                    holder.indicator.setupWithViewPager(holder.viewPager, true);
                }
            }
            else
            {
                holder.relative_viewpager.setVisibility(View.GONE);
            }
        }
        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category")) {
            // Category rows: two-column grid in the main list, filled by
            // HomeCategoryAdapterGrocery.
            holder.brand_linear.setVisibility(View.GONE);
            holder.relative_viewpager.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.shopping_basket.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created on every bind of this row.
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomeCategoryAdapterGrocery paymentAdapterGrocery = new HomeCategoryAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                // When the row has no items, only the heading card is hidden; linear_home stays
                // visible.
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }
        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Sub_Category")) {
            // Same panel setup as Category, but the grid is filled by
            // HomeSubCategoryAdapterGrocery.
            holder.brand_linear.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomeSubCategoryAdapterGrocery paymentAdapterGrocery = new HomeSubCategoryAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }
        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Sub_Sub_Category")) {
            // Same panel setup as Category, with HomeSubSubCategoryAdapterGrocery filling the
            // grid.
            holder.brand_linear.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomeSubSubCategoryAdapterGrocery paymentAdapterGrocery = new HomeSubSubCategoryAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }
        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category_Discount")) {
            // Same panel setup as Category, with HomeCategoryDiscountAdapterGrocery filling the
            // grid.
            holder.brand_linear.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomeCategoryDiscountAdapterGrocery paymentAdapterGrocery = new HomeCategoryDiscountAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }

        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Brand")) {
            // Brand rows use their own panel and recycler, in a four-column grid. The heading card
            // is still the shared one.
            holder.brand_linear.setVisibility(View.VISIBLE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.GONE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler_brand.setLayoutManager(new GridLayoutManager(mContext, 4));
                HomeBrandAdapterGrocery paymentAdapterGrocery = new HomeBrandAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler_brand.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }

        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Popular_Category")) {
            holder.brand_linear.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomePopularCategoryAdapterGrocery paymentAdapterGrocery = new HomePopularCategoryAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }

        else if (homePageModelList.get(position).getType().equalsIgnoreCase("ShopingBasket")) {
            // The type string must be spelled exactly as here, apart from case. It shows the
            // basket icon and reuses HomePopularCategoryAdapterGrocery for the items.
            holder.brand_linear.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomePopularCategoryAdapterGrocery paymentAdapterGrocery = new HomePopularCategoryAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }
        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Deals")) {
                holder.brand_linear.setVisibility(View.GONE);
                holder.linear_homenew.setVisibility(View.GONE);
                holder.linear_home.setVisibility(View.VISIBLE);
                holder.shopping_basket.setVisibility(View.GONE);
                holder.relative_viewpager.setVisibility(View.GONE);
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    // Deals rows hide the heading card even when items exist, although the heading
                    // text is still set.
                    holder.card_heading_name.setVisibility(View.GONE);
                    holder.home_adapter_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeDealsAdapterGrocery paymentAdapterGrocery = new HomeDealsAdapterGrocery(homePageModelList.
                            get(position).getMasterPagedataList(), mContext,cartListModelList);
                    holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
                }  else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }
        }
        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Products")) {
                holder.brand_linear.setVisibility(View.GONE);
                holder.shopping_basket.setVisibility(View.GONE);
            // A null view mode takes the vertical path in the outer else. A value of "HORIZONTAL"
            // in any case uses the horizontal panel, and any other value uses the vertical list.
            if(homePageModelList.get(position).getViewMode()!=null) {
                if (homePageModelList.get(position).getViewMode().equalsIgnoreCase("HORIZONTAL")) {
                    holder.relative_viewpager.setVisibility(View.GONE);
                    holder.linear_homenew.setVisibility(View.VISIBLE);
                    holder.linear_home.setVisibility(View.GONE);
                    if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                        holder.heading_name.setText(homePageModelList.get(position).getHeading());
                        // Horizontal product rows show their heading in heading_name_new inside
                        // linear_homenew, and hide the shared heading card.
                        holder.heading_name_new.setText(homePageModelList.get(position).getHeading());
                        holder.card_heading_name.setVisibility(View.GONE);
                        holder.heading_name_new.setVisibility(View.VISIBLE);
                        // Horizontal, non-reversed list, so items scroll left to right.
                        holder.home_adapter_recycler_horizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        HomeProductMorningAdapterGrocery paymentAdapterGrocery = new HomeProductMorningAdapterGrocery(homePageModelList.
                                get(position).getMasterPagedataList(), mContext,cartListModelList);
                        holder.home_adapter_recycler_horizontal.setAdapter(paymentAdapterGrocery);
                    } else {
                        holder.card_heading_name.setVisibility(View.GONE);
                    }
                } else {
                    holder.linear_homenew.setVisibility(View.GONE);
                    holder.linear_home.setVisibility(View.VISIBLE);
                    holder.relative_viewpager.setVisibility(View.GONE);
                    if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                        holder.heading_name.setText(homePageModelList.get(position).getHeading());
                        holder.card_heading_name.setVisibility(View.VISIBLE);
                        holder.heading_name_new.setVisibility(View.GONE);
                        // A default LinearLayoutManager gives a vertical single-column product
                        // list.
                        holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                        HomeProductAdapterGrocery paymentAdapterGrocery = new HomeProductAdapterGrocery(homePageModelList.
                                get(position).getMasterPagedataList(), mContext, cartListModelList);
                        holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
                    }
                    else
                    {
                        holder.card_heading_name.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // Behaves like the non-horizontal branch, except that heading_name_new is left
                // untouched.
                holder.brand_linear.setVisibility(View.GONE);
                holder.shopping_basket.setVisibility(View.GONE);
                holder.linear_homenew.setVisibility(View.GONE);
                holder.linear_home.setVisibility(View.VISIBLE);
                holder.relative_viewpager.setVisibility(View.GONE);
                if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                    holder.heading_name.setText(homePageModelList.get(position).getHeading());
                    holder.card_heading_name.setVisibility(View.VISIBLE);
                    holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                    HomeProductAdapterGrocery paymentAdapterGrocery = new HomeProductAdapterGrocery(homePageModelList.
                            get(position).getMasterPagedataList(), mContext, cartListModelList);
                    holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
                } else {
                    holder.card_heading_name.setVisibility(View.GONE);
                }
            }
        }

        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Recent_Order")) {
            // Recent orders appear as a vertical single-column list.
            holder.brand_linear.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                HomeRecentOrderAdapterGrocery paymentAdapterGrocery = new HomeRecentOrderAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext,cartListModelList);
                holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
            }  else {
                holder.card_heading_name.setVisibility(View.GONE);
            }


        }

        else if (homePageModelList.get(position).getType().equalsIgnoreCase("Recommendations")) {
            // Recommendations appear as a vertical single-column list.
            holder.brand_linear.setVisibility(View.GONE);
            holder.shopping_basket.setVisibility(View.GONE);
            holder.linear_homenew.setVisibility(View.GONE);
            holder.linear_home.setVisibility(View.VISIBLE);
            holder.relative_viewpager.setVisibility(View.GONE);
            if (homePageModelList.get(position).getMasterPagedataList().size() > 0) {
                holder.heading_name.setText(homePageModelList.get(position).getHeading());
                holder.card_heading_name.setVisibility(View.VISIBLE);
                holder.home_adapter_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                HomeRecommendationAdapterGrocery paymentAdapterGrocery = new HomeRecommendationAdapterGrocery(homePageModelList.
                        get(position).getMasterPagedataList(), mContext, cartListModelList);
            holder.home_adapter_recycler.setAdapter(paymentAdapterGrocery);
        }  else {
            holder.card_heading_name.setVisibility(View.GONE);
        }


    }
        else
    {
        // Unknown types show the main panel with no heading, and no adapter is set here.
        holder.brand_linear.setVisibility(View.GONE);
        holder.shopping_basket.setVisibility(View.GONE);
        holder.linear_homenew.setVisibility(View.GONE);
        holder.linear_home.setVisibility(View.VISIBLE);
        holder.relative_viewpager.setVisibility(View.GONE);
        holder.card_heading_name.setVisibility(View.GONE);
    }

        // Attached on every bind for every row, although the icon is only visible on ShopingBasket
        // rows. The cart is serialised at tap time, so the current contents are passed under the
        // "rules" extra.
        holder.shopping_basket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson= new Gson();
                mContext.startActivity(new Intent(mContext, ShoppingList.class).putExtra("rules",gson.toJson(cartListModelList)));
            }
        });

        holder.brand_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShopByBrand with no extras.
                mContext.startActivity(new Intent(mContext, ShopByBrand.class));
            }
        });
    }

    /**
     * Schedules the same 3000 ms delay and 1500 ms period as the first start. It relies on handler
     * already being set, which holds because the attach listener is registered only after handler
     * is created.
     */
    private void startSwipeTimer(final Runnable update) {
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
        return homePageModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView only reuses a
        // holder for the same view type, so a holder is reused only for the same position.
        return position;
    }


    /**
     * Looks up every panel once per holder, whatever the row's type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView home_adapter_recycler,home_adapter_recycler_horizontal,home_adapter_recycler_brand;
        ViewPager viewPager;
        TabLayout indicator;
        LinearLayout linear_home,linear_homenew;
        CardView card_heading_name;
        TextView heading_name,heading_name_new;
        RelativeLayout relative_viewpager;
        ImageView shopping_basket;
        LinearLayout brand_linear;
        TextView brand_view_all;

        public ViewHolder(View view) {
            super(view);
            home_adapter_recycler = view.findViewById(R.id.home_adapter_recycler);
            home_adapter_recycler_horizontal = view.findViewById(R.id.home_adapter_recycler_horizontal);
            home_adapter_recycler_brand = view.findViewById(R.id.home_adapter_recycler_brand);
            // Tells each nested RecyclerView that adapter content changes do not change its own
            // size, so it can skip a full relayout.
            home_adapter_recycler_brand.setHasFixedSize(true);
            home_adapter_recycler.setHasFixedSize(true);
            home_adapter_recycler_horizontal.setHasFixedSize(true);
            viewPager = view.findViewById(R.id.viewPager);
            card_heading_name=view.findViewById(R.id.card_heading_name);
            heading_name=view.findViewById(R.id.heading_name);
            indicator =  view.findViewById(R.id.indicator);
            relative_viewpager = view.findViewById(R.id.relative_viewpager);
            linear_home = view.findViewById(R.id.linear_home);
            heading_name_new = view.findViewById(R.id.heading_name_new);
            linear_homenew = view.findViewById(R.id.linear_homenew);
            shopping_basket = view.findViewById(R.id.shopping_basket);
            brand_linear = view.findViewById(R.id.brand_linear);
            brand_view_all = view.findViewById(R.id.brand_view_all);

        }
    }

}

/*
 * Shows a profile screen of swipeable tabs plus a navigation drawer with contact actions. onCreate
 * configures the layout through the intent builder, looks up the views, wires the toolbar and
 * drawer toggle, then attaches a TabAdapter that reads the tab list from resources. Each tab
 * travels as a Parcelable ProfileTab holding a title and an items array ID; the pager builds one
 * ProfileTabFragment per tab with the tab in its arguments, and the fragment loads that tab's
 * items into a RecyclerView whose rows open the item's URI.
 */
package bratania.android.hbprofile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bratania.android.fad7.ActivityWithFragments;
import bratania.android.fad7.fragments.WideRecyclerViewFragment;
import bratania.android.fad7.utils.Themes;
import bratania.android.fad7.utils.Views;
import bratania.android.res.intents.EmailBuilder;
import bratania.android.underdogs.ArrayRes;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class HbpActivity extends ActivityWithFragments {

    private static final String CLASSNAME = HbpActivity.class.getName();

    /***********
     * WIDGETS *
     ***********/

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * One tab: a title plus the array resource listing its items. Only those two values go into a
     * Parcel, so a tab rebuilt from a Parcel starts with an empty cache and reloads its items from
     * resources.
     */
    private static class ProfileTab implements Parcelable {

        /**
         * Reads the top-level tab array; each entry is a resource ID passed to
         * obtainStyledAttributes, whose title and content attributes become one ProfileTab, kept
         * in array order. An entry without a content attribute gets items array ID 0.
         */
        public static List<ProfileTab> parseTabs(@NonNull final Context context) {
            final List<ProfileTab> result = new ArrayList<>();

            final TypedArray tabsArray = context.getResources().obtainTypedArray(R.array.hbp_487c6ec2__hbp_activity__tabs);
            try {
                for (int i = 0; i < tabsArray.length(); i++) {
                    final TypedArray tabInfo = context.obtainStyledAttributes(tabsArray.getResourceId(i, 0),
                            R.styleable.Hbp_487c6ec2__ProfileTab);
                    try {
                        result.add(new ProfileTab(
                                tabInfo.getString(R.styleable.Hbp_487c6ec2__ProfileTab_android_title),
                                tabInfo.getResourceId(R.styleable.Hbp_487c6ec2__ProfileTab_android_content, 0)));
                    } finally {
                        // Recycled inside the loop so each per-tab TypedArray is released even
                        // when building the ProfileTab throws; the outer array is released only
                        // after all entries are read.
                        tabInfo.recycle();
                    } // try...finally
                } // for
            } finally {
                tabsArray.recycle();
            } // try...finally

            return result;
        }

        @Nullable
        public final String title;

        @ArrayRes
        private final int itemsArrayId;

        /**
         * Cache of the parsed items: holds null until getItems first finishes, then the same list
         * for the life of this object.
         */
        @Nullable
        private final AtomicReference<List<ProfileItem>> items = new AtomicReference<>();

        public ProfileTab(@Nullable final String title, @ArrayRes final int itemsArrayId) {
            this.title = title;
            this.itemsArrayId = itemsArrayId;
        }

        /**
         * Returns the cached list when present, else builds one ProfileItem per array element, in
         * order. compareAndSet publishes only the first finished list, so when two callers race
         * the loser discards its own list and returns the winner's, and every caller gets the same
         * instance.
         */
        @NonNull
        public List<ProfileItem> getItems(@NonNull final Context context) {
            List<ProfileItem> items = this.items.get();
            if (items != null) return items;

            items = new ArrayList<>();

            final TypedArray array = context.getResources().obtainTypedArray(itemsArrayId);
            try {
                // Each element's resource ID, or 0 when the element is not a resource, is handed
                // to ProfileItem together with the context.
                for (int i = 0; i < array.length(); i++) items.add(new ProfileItem(context, array.getResourceId(i, 0)));
            } finally {
                array.recycle();
            }

            if (this.items.compareAndSet(null, items)) return items;

            return this.items.get();
        }

        /*****************************
         * METHODS OF {@link Parcelable} *
         *****************************/

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Write order is title then ID; createFromParcel must read in exactly this order or
            // the fields come back wrong.
            dest.writeString(title);
            dest.writeInt(itemsArrayId);
        }

        public static final Creator<ProfileTab> CREATOR = new Creator<ProfileTab>() {
            @Override
            public ProfileTab createFromParcel(final Parcel source) {
                return new ProfileTab(source.readString(), source.readInt());
            }

            @Override
            public ProfileTab[] newArray(final int size) {
                return new ProfileTab[size];
            }
        };

    }// ProfileTab

    /**
     * Page fragment for one tab; EXTRA_PROFILE_TAB must be in its arguments before its view is
     * created, or onViewCreated fails on a null tab.
     */
    public static class ProfileTabFragment extends WideRecyclerViewFragment {

        private static final String CLASSNAME = ProfileTabFragment.class.getName();

        @Param(
                type = Param.Type.INPUT,
                dataTypes = ProfileTab.class,
                required = true)
        public static final String EXTRA_PROFILE_TAB = CLASSNAME
                + ".PROFILE_TAB";

        /*************
         * WIDGETS   *
         *************/
        private ProfileItemsAdapter profileItemsAdapter;

        /*************
         * METHODS   *
         *************/

        public ProfileTabFragment() {
            super();
        }

        @SuppressWarnings("unchecked")
        public <T extends ProfileTabFragment> T setProfileTab(@NonNull final ProfileTab tab) {
            // Stores the tab in the existing arguments bundle; if getArguments() returned null
            // this line would throw NullPointerException, so a bundle must already be present.
            getArguments().putParcelable(EXTRA_PROFILE_TAB, tab);

            return (T) this;
        }

        /********************************
         * METHODS OF {@link Fragment} *
         ********************************/

        @Override
        public void onViewCreated(final View view,
                @Nullable final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // When the arguments are restored from a Parcel, the ProfileTab is rebuilt through
            // CREATOR, so its item cache starts empty and getItems reloads from resources.
            final ProfileTab tab = getArguments().getParcelable(EXTRA_PROFILE_TAB);

            profileItemsAdapter = new ProfileItemsAdapter(tab.getItems(getContext()));
            // Stable IDs hold because each ID is the row position and the shown code never changes
            // the item list after the adapter is built.
            profileItemsAdapter.setHasStableIds(true);
            setAdapter(profileItemsAdapter);
        }

        /*************
         * INNER/NESTED CLASSES  *
         *************/
        private class ProfileItemsAdapter extends
                RecyclerView.Adapter<ProfileItemsAdapter.ViewHolder> {

            private final List<ProfileItem> profileItems;

            public ProfileItemsAdapter(@NonNull final List<ProfileItem> profileItems) {
                this.profileItems = profileItems;
            }

            @Override
            public int getItemCount() {
                return profileItems.size();
            }

            @Override
            public long getItemId(final int position) {
                return position;
            }

            @Override
            public ViewHolder onCreateViewHolder(final ViewGroup parent,
                    final int viewType) {
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // the parent is still passed so the row's layout params are resolved.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.hbp_487c6ec2__fragment__profile_tab__list_item,
                        parent, false));
            }

            /**
             * Every branch below sets both content and visibility because holders are reused; a
             * row would otherwise keep the previous item's image, license, URI or downloads.
             */
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final ProfileItem profileItem = profileItems.get(position);

                if (profileItem.drawableId != 0) {
                    holder.image.setImageResource(profileItem.drawableId);
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    // A drawableId of 0 means no image; the bitmap is cleared as well as hidden so
                    // the reused view drops the old picture.
                    holder.image.setImageBitmap(null);
                    holder.image.setVisibility(View.GONE);
                }

                holder.textTitle.setText(profileItem.title);
                holder.textSubTitle.setText(profileItem.subtitle);

                if (TextUtils.isEmpty(profileItem.license)) {
                    holder.textLicense.setVisibility(View.GONE);
                } else {
                    // The license is inserted into a format string, so an empty or null license
                    // hides the view instead of showing the bare label.
                    holder.textLicense.setText(getString(R.string.hbp_487c6ec2__ptext__license_x, profileItem.license));
                    holder.textLicense.setVisibility(View.VISIBLE);
                }

                if (profileItem.uri != null) {
                    holder.textUri.setText(profileItem.uri.toString());
                    holder.textUri.setVisibility(View.VISIBLE);
                } else {
                    holder.textUri.setText(null);
                    holder.textUri.setVisibility(View.GONE);
                }

                // Only a positive count is shown, e.g. 5000 is formatted into the downloads
                // string; 0 or a negative count hides the view, whose old text stays but is not
                // visible.
                if (profileItem.downloads > 0) {
                    holder.textDownloads.setText(getString(R.string.hbp_487c6ec2__ptext__x_plus_downloads,
                            profileItem.downloads));
                    holder.textDownloads.setVisibility(View.VISIBLE);
                } else {
                    holder.textDownloads.setVisibility(View.GONE);
                }

                // A new listener per bind captures this row's item, replacing the one from the
                // view's previous item; taps on items without a URI do nothing.
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (profileItem.uri != null) {
                            try {
                                // Any failure to start the viewer, such as no app handling the
                                // URI, is logged under the library tag instead of propagating.
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(profileItem.uri));
                            } catch (final Throwable t) {
                                Log.e(Hbp.TAG, t.getMessage(), t);
                            }
                        }
                    }
                });
            }

            public class ViewHolder extends RecyclerView.ViewHolder {

                @NonNull
                public final View content;
                @NonNull
                public final ImageView image;
                @NonNull
                public final TextView textTitle;
                @NonNull
                public final TextView textSubTitle;
                @NonNull
                public final TextView textLicense;
                @NonNull
                public final TextView textUri;
                @NonNull
                public final TextView textDownloads;

                public ViewHolder(@NonNull final View itemView) {
                    super(itemView);
                    content = itemView.findViewById(R.id.hbp_487c6ec2__content);
                    image = Views.findById(itemView, R.id.hbp_487c6ec2__image);
                    textTitle = Views.findById(itemView, R.id.hbp_487c6ec2__text__title);
                    textSubTitle = Views.findById(itemView, R.id.hbp_487c6ec2__text__subtitle);
                    textLicense = Views.findById(itemView, R.id.hbp_487c6ec2__text__license);
                    textUri = Views.findById(itemView, R.id.hbp_487c6ec2__text__uri);
                    textDownloads = Views.findById(itemView, R.id.hbp_487c6ec2__text__downloads);
                }
            }
        }// ProfileItemsAdapter

    }// ProfileTabFragment

    /****************
     * CONSTRUCTOR  *
     ****************/

    public HbpActivity() {
    }

    /************************************
     * METHODS OF {@link Activity} *
     ************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The builder is set before super.onCreate runs, and all views are looked up after it,
        // from the layout named here.
        assignIntentBuilder()
                .setUseToolbarAsActionBar(false)
                .setLayoutId(R.layout.hbp_487c6ec2__activity__hbp);

        super.onCreate(savedInstanceState);

        drawerLayout = Views.findById(this, R.id.hbp_487c6ec2__drawer);
        viewPager = Views.findById(this, R.id.hbp_487c6ec2__pager);
        navigationView = Views.findById(this, R.id.hbp_487c6ec2__navigation);
        tabLayout = Views.findById(this, R.id.hbp_487c6ec2__tab_layout);

        final Toolbar toolbar = Views.findById(this, R.id.hbp_487c6ec2__toolbar);
        // Because the builder turned off toolbar-as-action-bar, the toolbar is themed and
        // installed as the support action bar here, before the drawer toggle is attached to it.
        Themes.applyActionBarTheme(this, toolbar);
        setSupportActionBar(toolbar);

        navigationView.setNavigationItemSelectedListener(navigationViewOnNavigationItemSelectedListener);

        // The toggle drives the toolbar's drawer indicator; registering it as a drawer listener
        // makes the indicator follow drawer slides, and syncState matches it to the drawer's
        // current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.hbp_487c6ec2__text__open_drawer,
                R.string.hbp_487c6ec2__text__close_drawer);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Building the adapter parses all tab definitions from resources at once;
        // setupWithViewPager then creates one tab per page using getPageTitle.
        tabAdapter = new TabAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (actionBarDrawerToggle != null) actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (actionBarDrawerToggle != null && actionBarDrawerToggle.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer on the start edge when it is open; only with the drawer
        // closed does Back reach the superclass.
        if (drawerLayout.isDrawerOpen(NAVIGATION_VIEW_DRAWER_GRAVITY)) drawerLayout.closeDrawer(NAVIGATION_VIEW_DRAWER_GRAVITY);
        else super.onBackPressed();
    }

    /*************
     * CONSTANTS  *
     *************/

    private static final int NAVIGATION_VIEW_DRAWER_GRAVITY = Gravity.START;

    /*************
     * CALLBACKS  *
     *************/

    private final NavigationView.OnNavigationItemSelectedListener navigationViewOnNavigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
        // One menu item starts an email to a fixed contact address, another opens a fixed web
        // profile page, and other IDs do nothing. Failures are logged rather than thrown, and true
        // is returned for every item, so each tapped item is shown as selected.
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            final int itemId = menuItem.getItemId();
            if (itemId == R.id.hbp_487c6ec2__action__contact_via_email) {
                try {
                    new EmailBuilder(getContext())
                            .addRecipients("contact@developer.example")
                            .start();
                } catch (final Throwable t) {
                    Log.e(Hbp.TAG, t.getMessage(), t);
                }
            } else if (itemId == R.id.hbp_487c6ec2__action__view_upwork_profile) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://www.upwork.com/o/profiles/users/_~0123456789abcdef00/")));
                } catch (final Throwable t) {
                    Log.e(Hbp.TAG, t.getMessage(), t);
                }
            }

            return true;
        }
    };

    /**
     * Pager adapter over the tabs parsed once at construction; count, pages and titles all index
     * that same list, so position n maps to the nth entry of the tab resource array.
     */
    private class TabAdapter extends FragmentStatePagerAdapter {

        private final List<ProfileTab> tabs;

        public TabAdapter(@NonNull final Context context, @NonNull final FragmentManager fragmentManager) {
            super(fragmentManager);

            tabs = ProfileTab.parseTabs(context);
        } // TabAdapter()

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is built on each call; FragmentStatePagerAdapter calls this only
            // when it has no existing fragment for the position.
            return new ProfileTabFragment().setProfileTab(tabs.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

    }// TabAdapter

    /*************
     * ADAPTERS  *
     *************/
    private TabAdapter tabAdapter;
}

/*
 * Binds a user's app tiles into a RecyclerView grid and picks a holder per tile: gallery tiles
 * show a remote image, weather tiles show city and temperature from the adapter's weather field,
 * and all others are grid tiles with icon, label, badges and edit-mode controls. The apps list is
 * the single source for counts, ids, view types and binding. padWithPlaceholders rewrites that
 * list with blank tiles and refreshes the view, and removeApp pushes a deletion to the
 * AppsFragment view model before re-padding. Taps go through the holders' openApp, which applies
 * edit-mode blocking and hands the app to the AppsFragment passed in as listener.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.braintreepayments.api.e5;
import com.braintreepayments.api.j6;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DrawableHelper;
import com.lanlenex.oscar.model.AppCard;
import com.lanlenex.oscar.model.AppData;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.model.weather.WeatherCondition;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.WeatherImageLoader;
import com.lanlenex.oscar.util.touchHelper.SwipeMarker;
import com.lanlenex.oscar.util.uicomponents.SvgImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter implements SwipeMarker {

    /**
     * Divisor for the last-group check in padWithPlaceholders; the apps left over after whole
     * groups of six form the partial group.
     */
    private static final int LEFT_COLUMN_APP_COUNT = 6;

    /**
     * When true, tiles show remove buttons and availability instead of badges, and most taps are
     * blocked for the current user.
     */
    public boolean editMode;
    public Callbacks listener;
    public List<UserApp> apps;
    public LayoutInflater inflater;
    public Context context;
    public AppLauncher statusHelper;
    public UserPreferences permissionChecker;
    public ProjectConfigHolder configProvider;
    public DisplayImageOptions imageOptions;
    public String userId;
    /**
     * Must be nonzero before padWithPlaceholders runs, since it divides LEFT_COLUMN_APP_COUNT
     * there.
     */
    public int columnCount;
    /**
     * While null, photos apps fall back to the default grid tile instead of the gallery tile.
     */
    public String imageUrl;
    public Weather weather;
    public WeatherRepository repository;
    public LiveData<Weather> weatherData;
    public Observer<Weather> observer;

    public AppListAdapter(Context context, WeatherRepository repository, AppLauncher statusHelper, UserPreferences permissionChecker,
                          ProjectConfigHolder configProvider, Callbacks listener, String userId, boolean editMode) {
        this.context = context;
        this.statusHelper = statusHelper;
        this.listener = listener;
        this.permissionChecker = permissionChecker;
        this.configProvider = configProvider;
        this.editMode = editMode;

        inflater = LayoutInflater.from(context);

        apps = new ArrayList<>();
        this.userId = userId;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.NONE_SAFE);

        builder.showImageOnLoading(R.drawable.transparent);

        builder.showImageOnFail(2131231081);
        builder.considerExifParams(true);
        // The built options are shared by every gallery tile bind through imageOptions.
        imageOptions = builder.build();

        this.repository = repository;
        Observer<Weather> ob = new com.braintreepayments.api.d(this, 4);
        observer = ob;

        weatherData = repository.weatherLiveData;

        weatherData.observeForever(ob);
    }

    public final void padWithPlaceholders() {
        boolean debugMode = OscarApplication.debugMode;
        List<UserApp> emptyApps = new ArrayList<>();
        // Placeholders are collected first and removed in a second pass, because removing from
        // apps while iterating it would throw ConcurrentModificationException; clearing old ones
        // also keeps repeated calls from piling them up.
        for (UserApp app : apps)
            if ("empty_app_placeholder".equals(app.getId()))
                emptyApps.add(app);

        for (UserApp app : emptyApps)
            apps.remove(app);

        // in case there is fewer items on the last column in android tablet, let's make sure all the columns are the same size
        int appCount = apps.size() % LEFT_COLUMN_APP_COUNT;
        // When isLandscape() is true, both the threshold and the number of blanks grow by 2.
        int tabletCount = OscarApplication.getInstance().isLandscape() ? 2 : 0;

        int shouldBeCount = 0;
        // A zero remainder means the last group is full, so no blanks are added.
        if (appCount != 0) {
            int maxItems = LEFT_COLUMN_APP_COUNT / columnCount;

            if (appCount <= maxItems + tabletCount) {
                // Example: 8 apps and columnCount 2 give appCount 2 and maxItems 3; with isLandscape()
                // false, 2 <= 3 adds 3 - 2 + 0 + 1 = 2 blanks for 10 items, and with it true, 2 <=
                // 5 adds 4 for 12. With 5 left over and columnCount 2 (g() false), 5 > 3 adds
                // none.
                shouldBeCount = maxItems - appCount + tabletCount + 1;
            }
        }

        for (int i = 0; i < shouldBeCount; i++) {
            // Each blank carries the placeholder id, a white card and a placeholder URL;
            // GridViewHolder.bind matches that id to draw the tile empty.
            UserApp app = new UserApp();
            app.setId("empty_app_placeholder");
            AppCard card = new AppCard();
            card.setColor("#ffffffff");
            app.setCard(card);
            AppData appData = new AppData();
            appData.setUrl("oscar://app-open?type=empty_app_placeholder");
            app.setAppData(appData);
            apps.add(app);
        }

        // Refreshes the whole list, which is why removeApp needs no separate notify call.
        notifyDataSetChanged();
    }

    /**
     * Negative positions count as movable; any other position is decided by that app's
     * reordering-disabled flag.
     */
    public boolean isPositionFixed(int position) {
        if (position < 0)
            return false;

        UserApp uapp = apps.get(position);
        return uapp.getAppData().isReorderingDisabled();
    }

    /**
     * Sizes a tile to a third of the parent's width when isLandscape() is true and half otherwise; a
     * 900px parent gives 300 or 450. Each branch of onCreateViewHolder calls it right after
     * inflation.
     */
    public final void setItemWidth(View rowView, View parent) {
        boolean debugMode = OscarApplication.debugMode;
        int width = OscarApplication.getInstance().isLandscape() ? parent.getWidth() / 3 : parent.getWidth() / 2;
        ViewGroup.LayoutParams layoutParams = rowView.getLayoutParams();
        layoutParams.width = width;
        rowView.setLayoutParams(layoutParams);
    }

    public void removeApp(UserApp app) {
        // listener must be an AppsFragment; the cast throws ClassCastException otherwise.
        AppsFragment appsFragment = ((AppsFragment) listener);

        // The view model's list is changed and saved first, then the local copy, so the stored
        // apps match what is shown after re-padding.
        appsFragment.appsViewModel.userToApps.removeApp(app);
        appsFragment.appsViewModel.userToAppsState.postValue(appsFragment.appsViewModel.userToApps);
        appsFragment.appsViewModel.saveUserApps(appsFragment.appsViewModel.getUserApps());

        apps.remove(app);
        // Re-pads because the removal can leave the last group short, and this call also notifies
        // the change.
        padWithPlaceholders();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }



    @Override
    public long getItemId(int position) {
        // Ids come from the app id's hashCode, so equal id strings give equal item ids.
        return apps.get(position).getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        UserApp app = apps.get(position);

        // The folder check comes first, so a folder always gets the folder type whatever its app
        // type; a null app type falls to the default.
        if (app.isFolder())
            return AppViewHolder.FOLDER_TYPE;
        else if (app.getAppType() == null)
            return AppViewHolder.defaultType;

        switch (app.getAppType()) {
            case "weather":
                boolean debugMode = OscarApplication.debugMode;
                // In debug mode weather apps use the default grid tile.
                if (debugMode)
                    return AppViewHolder.defaultType;
                return AppViewHolder.WEATHER_TYPE;
            case "photos":
                // A photos app gets the gallery tile only once imageUrl is set.
                return imageUrl == null ? AppViewHolder.defaultType : AppViewHolder.PHOTOS_TYPE;
            default:
                return AppViewHolder.defaultType;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        // Each holder type overrides bind, so this one call draws placeholder, grid, weather and
        // gallery tiles.
        holder.bind(apps.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        boolean debugMode = OscarApplication.debugMode;

        if (viewType == AppViewHolder.PHOTOS_TYPE) {     // gallery app
            View rowView = inflater.inflate(R.layout.item_list_app_gallery, viewGroup, false);

            setItemWidth(rowView, viewGroup);

            return new GalleryViewHolder(rowView);
        } else if (viewType == AppViewHolder.WEATHER_TYPE && !debugMode) {     // weather app
            View rowView = inflater.inflate(R.layout.item_list_app_weather, viewGroup, false);

            setItemWidth(rowView, viewGroup);

            return new WeatherViewHolder(rowView);
        } else if (viewType == AppViewHolder.FOLDER_TYPE || viewType == AppViewHolder.WEATHER_TYPE) {
            View rowView = inflater.inflate(R.layout.item_mobile_app, viewGroup, false);
            setItemWidth(rowView, viewGroup);
            return new MobileAppViewHolder(rowView);

        }

        // our default app - standard grid item
        View rowView = androidx.appcompat.app.u.inflate(viewGroup, R.layout.item_mobile_app, viewGroup, false);

        setItemWidth(rowView, viewGroup);

        return new GridViewHolder(rowView);
    }

    /**
     * Base holder: bind attaches a click listener for the app, and openApp delegates to
     * AppsFragment unless blocked.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public static final int PHOTOS_TYPE = 1;
        public static final int WEATHER_TYPE = 2;
        public static final int FOLDER_TYPE = 3;


        public AppViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final UserApp app) {

            androidx.activity.j.attachPressAnimation(itemView);

            itemView.setOnClickListener(new j6(this,
                    app, 1));
        }

        public void openApp(UserApp app) {

            // For example, in edit mode with userId belonging to the current user, a news tile
            // still opens but a weather tile does nothing.
            boolean shouldBlock = editMode && permissionChecker.isCurrentUser(userId) &&
                    !app.isAppType("appstore") && !app.isAppType("news");


            if (shouldBlock)
                return;

            ((AppsFragment) listener).openApp(app);
        }
    }

    /**
     * Draws a standard tile from the app's card and data, or a blank one for a placeholder.
     */
    public class GridViewHolder extends AppViewHolder {
        public static final int defaultType2 = 0;
        public ImageView imageView;
        public TextView labelView;
        public Guideline topGuide;
        public Guideline bottomGuide;
        public ConstraintLayout backgroundLayout;
        public ImageView removeButton;
        public ImageView lockIcon;

        public ImageView newIndicator;
        public TextView countIndicator;
        public TextView unavailableLabel;


        public GridViewHolder(View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.grid_item_label);
            imageView = itemView.findViewById(R.id.grid_item_image);
            topGuide = itemView.findViewById(R.id.gImageTop);
            bottomGuide = itemView.findViewById(R.id.gImageBottom);
            backgroundLayout = itemView.findViewById(R.id.ll_background);
            removeButton = itemView.findViewById(R.id.ivRemove);

            newIndicator = itemView.findViewById(R.id.ivNewIndicator);
            countIndicator = itemView.findViewById(R.id.ivCountIndicator);

            unavailableLabel = itemView.findViewById(R.id.not_available_label);
            lockIcon = itemView.findViewById(R.id.ivLock);
        }


        public void bind(final UserApp app) {
            super.bind(app);

            // A reused holder may have shown a real app before, so placeholders explicitly hide
            // every piece of content before returning.
            if (app.getId().equals("empty_app_placeholder")) {
                backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
                labelView.setText("");
                imageView.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                newIndicator.setVisibility(View.GONE);
                countIndicator.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                unavailableLabel.setVisibility(View.GONE);
                setDimmed(false);
                return;
            }

            androidx.activity.j.attachPressAnimation(itemView);
            itemView.setOnClickListener(new UserAppClickListener(this, app, 0));

            // Default apps and the app whose id is appstore can never be removed, even in edit
            // mode.
            boolean canRemove = editMode && !app.getAppData().isDefault() && !"appstore".equals(app.getId());

            if (canRemove) {
                androidx.core.content.res.a.attachPressAnimation(removeButton);
                removeButton.setOnClickListener(new e5(this, app, 2));
                removeButton.setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.GONE);
            }

            // Badges are hidden in edit mode; the count badge also stays hidden at zero or below.
            newIndicator.setVisibility(!editMode && app.isHasNewDataIndicator() ? View.VISIBLE : View.GONE);
            if (!editMode && app.getCountIndicator() > 0) {
                countIndicator.setText(String.valueOf(app.getCountIndicator()));
                countIndicator.setVisibility(View.VISIBLE);
            } else {
                countIndicator.setVisibility(View.GONE);
            }

            Drawable bg = DrawableHelper.createBackground(context, app.getCard().getParsedColor());
            backgroundLayout.setBackground(bg);
            labelView.setTextColor(app.getCard().getParsedTitleColor());
            labelView.setText(app.getCard().getTitle());
            imageView.setVisibility(View.VISIBLE);

            // Shrinks the icon band between the guides to 0.7 times the configured image size and
            // splits the rest evenly. Example: a size of 0.5 gives margin (0.7 - 0.35) / 2 =
            // 0.175, so the guide values become 0.275 and 0.625, a span of 0.35; a size of 1
            // leaves them at 0.1 and 0.8.
            double marginPercent = (0.7000000000000001 - configProvider.getConfig().getAppImageSizePercent() * 0.7000000000000001) / 2.0;

            ConstraintSet set = new ConstraintSet();
            set.clone(backgroundLayout);
            set.setGuidelinePercent(topGuide.getId(), (float) (0.1 + marginPercent));
            set.setGuidelinePercent(bottomGuide.getId(), (float) (0.8 - marginPercent));
            TransitionManager.beginDelayedTransition(backgroundLayout, null);
            set.applyTo(backgroundLayout);

            // The loader is created on first bind and then reused through the static instance.
            if (SvgImageLoader.instance == null)
                SvgImageLoader.instance = new SvgImageLoader();
            SvgImageLoader.instance.load(app.getCard().getIconUrl(), imageView);

            itemView.setOnClickListener(new UserAppClickListener(this, app, 1));

            // When ConnectivityHelper.isConnected(context) returns false, an app flagged disabled
            // offline has its open handler replaced by the shared ContextClickListener.
            if (!ConnectivityHelper.isConnected(context) && app.getAppData().isDisabledOffline()) {
                setDimmed(true);
                itemView.setOnClickListener(ContextClickListener.INSTANCE);
            } else {
                setDimmed(false);
            }

            if (!editMode) {
                unavailableLabel.setVisibility(View.GONE);
            } else {
                statusHelper.showAvailability(unavailableLabel, app);
            }

            if ((editMode && !app.getAppData().isAvailable())
                    || (!ConnectivityHelper.isConnected(context) && app.getAppData().isDisabledOffline())) {
                setDimmed(true);
            } else {
                setDimmed(false);
            }

            // The lock is tinted with the title color so it matches the label on any card color.
            if (app.getAppData().hasPassword()) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setColorFilter(app.getCard().getParsedTitleColor());
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void openApp(UserApp app) {
            // -1 means the holder has no current adapter position, so the tap is ignored.
            if (getAdapterPosition() == -1)
                return;

            // Reads the app at the current adapter position rather than the one passed in, so the
            // tap follows the list after reordering.
            UserApp mApp = apps.get(getAdapterPosition());

            boolean shouldBlock = editMode && permissionChecker.isCurrentUser(userId) &&
                    !mApp.isAppType("appstore") && !mApp.isAppType("news");

            if (shouldBlock)
                return;

            // In edit mode for another user, folders are not opened; other apps reaching here
            // still open.
            boolean shouldTriggerFolderOpen = editMode && !permissionChecker.isCurrentUser(userId);
            if (shouldTriggerFolderOpen && mApp.isFolder())
                return;

            ((AppsFragment) listener).openApp(mApp);
        }

        public final void setDimmed(boolean isDimmed) {
            // Half alpha marks a tile as dimmed; full alpha restores it.
            float alpha = isDimmed ? 0.5f : 1f;
            itemView.setAlpha(alpha);
        }
    }

    /**
     * Weather tile: city, temperature and icon are drawn only after onboarding is done and the
     * adapter's weather field is non-null; otherwise city and temperature are hidden.
     */
    public class WeatherViewHolder extends AppViewHolder {

        public ImageView iconView;
        public TextView cityView;
        public TextView tempView;
        public View backgroundView;

        public WeatherViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.icon);
            tempView = (TextView) itemView.findViewById(R.id.temp);
            cityView = (TextView) itemView.findViewById(R.id.city);
            backgroundView = itemView.findViewById(R.id.rl_background);
        }

        public void bind(UserApp app) {
            super.bind(app);

            int colorCode = app.getCard().getParsedColor();

            backgroundView.setBackground(DrawableHelper.createBackground(context, colorCode));

            if (AppsFragment.onboardingDone && AppListAdapter.this.weather != null) {
                cityView.setVisibility(View.VISIBLE);
                tempView.setVisibility(View.VISIBLE);

                cityView.setText(AppListAdapter.this.weather.getLocation().getCity());
                // The temperature text uses the repository's current temperature unit.
                tempView.setText(AppListAdapter.this.weather.getCurrentTemperature(repository.getTemperatureUnit()));

                tempView.setTextColor(app.getCard().getParsedTitleColor());
                cityView.setTextColor(app.getCard().getParsedTitleColor());

                WeatherCondition wc = AppListAdapter.this.weather.getCurrent().getCondition();
                WeatherImageLoader.loadWeatherIcon(iconView, wc.getIconCode(), wc.getIconUrl());
            } else {
                cityView.setVisibility(View.GONE);
                tempView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Gallery tile: loads imageUrl into its image with the adapter's shared display options.
     */
    public class GalleryViewHolder extends AppViewHolder {
        public ImageView imageView;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            TextView textView = (TextView) itemView.findViewById(R.id.text);

            View backgroundView = itemView.findViewById(R.id.rl_background);

        }

        public void bind(UserApp app) {
            super.bind(app);

            // Any exception while loading is printed and swallowed so binding still completes.
            try {
                ImageViewAware imageAware = new ImageViewAware(imageView, true);
                ImageLoader.getInstance().displayImage(imageUrl, imageAware, imageOptions, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class MobileAppViewHolder extends GridViewHolder {

        public MobileAppViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Declares no methods; the adapter casts listener to AppsFragment when it removes or opens an
     * app.
     */
    public interface Callbacks {
    }
}

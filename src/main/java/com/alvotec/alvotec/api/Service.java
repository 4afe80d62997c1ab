/*
 * Wraps the server's REST paths in Retrofit proxies, built once per base URL, and turns each app
 * request into an RxJava Single. login talks to getBaseUrl and stores the owner it gets back.
 * Every other request goes through ownerApi and token, so it needs that owner, or one restored by
 * refreshOwner or setOwner, to be set first. Results pass through call, which splits errors by the
 * code in the server's error body: token_expired goes to the listener's expiry hook and everything
 * else to the request's own failure handler. Some successes also fill businessResponse or
 * dataContainer on this shared singleton.
 */
package com.alvotec.alvotec.api;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.BuildConfig;
import com.alvotec.alvotec.beans.AbstractResponse;
import com.alvotec.alvotec.beans.Constants;
import com.alvotec.alvotec.beans.DataContainer;
import com.alvotec.alvotec.beans.Owner;
import com.alvotec.alvotec.beans.OwnerResponse;
import com.alvotec.alvotec.beans.location.Business;
import com.alvotec.alvotec.beans.location.BusinessResponse;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.beans.orders.OrdersResponse;
import com.alvotec.alvotec.beans.orders.details.OrderDetailsResponse;
import com.alvotec.alvotec.beans.statistics.DailyStatistics;
import com.alvotec.alvotec.beans.statistics.DailyStatisticsResponse;
import com.alvotec.alvotec.beans.statistics.LocationStatisticsResponse;
import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.alvotec.alvotec.beans.usernotification.UserNotificationAuthorizationsResponse;
import com.alvotec.alvotec.beans.usernotification.UserNotificationCreatedResponse;
import com.alvotec.alvotec.beans.usernotification.UserNotificationRemovedResponse;
import com.alvotec.alvotec.beans.usernotification.UserNotificationsResponse;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.beans.users.UserStatisticsResponse;
import com.alvotec.alvotec.beans.users.UsersAndUserRolesResponse;
import com.alvotec.alvotec.beans.users.worktime.WorkTimeResponse;
import com.alvotec.alvotec.interfaces.AbstractInterface;
import com.alvotec.alvotec.interfaces.OnDailyStatisticsPulled;
import com.alvotec.alvotec.interfaces.OnLocationStatisticsPulled;
import com.alvotec.alvotec.interfaces.OnLocationsPulled;
import com.alvotec.alvotec.interfaces.OnLoginRequest;
import com.alvotec.alvotec.interfaces.OnOrderDetailsPulled;
import com.alvotec.alvotec.interfaces.OnOrderListPulled;
import com.alvotec.alvotec.interfaces.OnUsersAndUserRolesPulled;
import com.alvotec.alvotec.interfaces.OnUsersNotificationCreated;
import com.alvotec.alvotec.interfaces.OnUsersNotificationRemoved;
import com.alvotec.alvotec.interfaces.OnUsersNotificationsPulled;
import com.alvotec.alvotec.interfaces.OnUsersPulled;
import com.alvotec.alvotec.interfaces.OnWorkTimesPulled;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.Sentry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Client of the AlvoTec server: one instance at a time holds the logged-in owner, the chosen
 * location and the cached data. Every call returns the Disposable of its request and reports on
 * the main thread to the listener passed last.
 */
public class Service {
    /**
     * Full timestamp whose XXX part writes an ISO-8601 offset such as +02:00. The shared Gson uses
     * it for every Date field, and the filter and read_at strings are formatted with it too.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * Day-only form sent as the statistics date query; it carries no zone, so the day is the one
     * in the device's default time zone.
     */
    public static final String DAY_FORMAT = "yyyy-MM-dd";

    /**
     * The server's paths, one per call.
     */
    public interface Api {
        /**
         * Paths have no leading slash, so Retrofit resolves them under the base URL's own path;
         * each Single makes one HTTP request per subscription.
         */
        @POST("api/owner/login")
        Single<OwnerResponse> login(@Body Map<String, String> body);

        @GET("api/owner/businesses")
        Single<BusinessResponse> businesses(@Header("Authorization") String token);

        @GET("api/locations/{location}/statistics")
        Single<LocationStatisticsResponse> statistics(@Header("Authorization") String token, @Path("location") UUID location, @Query("date") String date);

        @GET("api/locations/{location}/orders")
        Single<OrdersResponse> orders(@Header("Authorization") String token, @Path("location") UUID location, @Query("page") int page);

        @GET("api/locations/{location}/orders/{order}")
        Single<OrderDetailsResponse> order(@Header("Authorization") String token, @Path("location") UUID location, @Path("order") UUID order);

        @GET("api/locations/{location}/users")
        Single<UserStatisticsResponse> users(@Header("Authorization") String token, @Path("location") UUID location);

        @GET("api/locations/{location}/users/{user}/work_times")
        Single<WorkTimeResponse> workTimes(@Header("Authorization") String token, @Path("location") UUID location, @Path("user") UUID user, @Query("page") int page);

        @GET("api/locations/{location}/users_and_roles")
        Single<UsersAndUserRolesResponse> usersAndRoles(@Header("Authorization") String token, @Path("location") UUID location);

        @GET("api/locations/{location}/notifications")
        Single<UserNotificationsResponse> notifications(@Header("Authorization") String token, @Path("location") UUID location, @Query("channel") String channel, @Query("page") int page);

        /**
         * QueryMap sends each map entry as its own query parameter, so a filter left out of the
         * map is not sent at all.
         */
        @GET("api/locations/{location}/authorizations")
        Single<UserNotificationAuthorizationsResponse> authorizations(@Header("Authorization") String token, @Path("location") UUID location, @QueryMap Map<String, String> filters);

        /**
         * Body maps are written by the Gson converter as one flat JSON object of string values.
         */
        @POST("api/locations/{location}/notifications")
        Single<UserNotificationCreatedResponse> send(@Header("Authorization") String token, @Path("location") UUID location, @Body Map<String, String> body);

        @DELETE("api/locations/{location}/notifications/{notification}")
        Single<UserNotificationRemovedResponse> remove(@Header("Authorization") String token, @Path("location") UUID location, @Path("notification") UUID notification);

        @POST("api/locations/{location}/timestamps")
        Single<AbstractResponse> createTimestamp(@Header("Authorization") String token, @Path("location") UUID location, @Body Map<String, String> body);

        @PUT("api/locations/{location}/timestamps/{timestamp}")
        Single<AbstractResponse> updateTimestamp(@Header("Authorization") String token, @Path("location") UUID location, @Path("timestamp") UUID timestamp, @Body Map<String, String> body);

        /**
         * location_ids is a single parameter holding comma-joined ids, built by
         * getDailyStatistics.
         */
        @GET("api/daily_statistics")
        Single<DailyStatisticsResponse> dailyStatistics(@Header("Authorization") String token, @Query("location_ids") String locationIds);
    }

    /**
     * Public and mutable: getInstance creates it lazily, getInstanceAndCreateDemo replaces it and
     * destroyInstance clears it, each under the class lock.
     */
    public static Service instance;

    /**
     * One Gson serves Retrofit bodies, the saved owner JSON, broadcast notifications and error
     * bodies, so all of them share DATE_FORMAT.
     */
    public final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    /**
     * Retrofit proxies keyed by the exact base URL string; a URL that differs only by a trailing
     * slash gets its own entry.
     */
    public final Map<String, Api> apis = new HashMap<>();
    /**
     * Set by login, refreshOwner or setOwner. ownerApi and token read it without a null check, so
     * a request method called before it is set throws NullPointerException at once, before any
     * subscription.
     */
    public Owner owner;
    /**
     * Replaced on each successful fetchLocations.
     */
    public BusinessResponse businessResponse;
    /**
     * Changed only through setCurrentLocation; no request here reads it, since each one takes its
     * Location as an argument.
     */
    public Location currentLocation;
    /**
     * Filled by getLocationStatistics, getUsers and getUsersAndUserRoles; every new Service starts
     * with a new container.
     */
    public DataContainer dataContainer = new DataContainer();

    /**
     * Synchronized so that two threads never both see null and build separate instances.
     */
    public static synchronized Service getInstance() {
        if (instance == null) {
            instance = new Service();
        }
        return instance;
    }

    /**
     * Always builds a fresh Service, even when one exists, dropping the previous owner, cached
     * data and Retrofit proxies.
     */
    public static synchronized Service getInstanceAndCreateDemo() {
        instance = new Service();
        return instance;
    }

    /**
     * After this, the next getInstance starts over with no owner. Disposables already returned
     * keep running, and their handlers still write to the old instance they captured.
     */
    public static synchronized void destroyInstance() {
        instance = null;
    }

    /**
     * The server's address: the system property alvotec.server_url, else the local default.
     */
    public static String getBaseUrl() {
        return System.getProperty("alvotec.server_url", "http://localhost:8080/");
    }

    /**
     * Puts the owner saved under owner_settings into the instance; null when none is saved.
     */
    public static Owner refreshOwner(Context context) {
        // Reads the app's private preferences file named after AlvoTecApp's class name; any writer
        // of the owner must use the same file name and key.
        String json = context.getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE)
                .getString(Constants.OWNER_SETTINGS, null);
        Owner owner = json == null ? null : getInstance().getGson().fromJson(json, Owner.class);
        if (owner != null) {
            // When nothing is saved, any owner already in memory is left untouched.
            getInstance().setOwner(owner);
        }
        return owner;
    }

    public static void prepareSentryClient(Owner owner) {
        io.sentry.protocol.User user = new io.sentry.protocol.User();
        user.setId(String.valueOf(owner.getId()));
        // The email is attached only when the owner carries a user record.
        if (owner.getUser() != null) {
            user.setEmail(owner.getUser().getEmail());
        }
        Sentry.setUser(user);
        // String.valueOf turns a null short id or domain into the text null rather than leaving
        // the tag out.
        Sentry.setTag("owner_short_id", String.valueOf(owner.getShortId()));
        Sentry.setTag("server_domain", String.valueOf(owner.getServerDomain()));
    }

    /**
     * Builds at most one Retrofit proxy per URL and reuses it. Retrofit rejects a base URL whose
     * path does not end in a slash, so server URLs must end with one.
     */
    public Api api(String url) {
        Api api = apis.get(url);
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build().create(Api.class);
            apis.put(url, api);
        }
        return api;
    }

    public Api ownerApi() {
        // After login, every request is served by the owner's own server, not by getBaseUrl.
        return api(owner.getServerUrl());
    }

    public String token() {
        // For an access token abc the header is Bearer abc; a null token yields Bearer null.
        return "Bearer " + owner.getAccessToken();
    }

    /**
     * The code of a refused request, read from its error body; null for any other failure.
     */
    public String codeOf(Throwable throwable) {
        // Network failures, parse errors and HTTP errors without a body all end up here and give
        // null.
        if (!(throwable instanceof HttpException) || ((HttpException) throwable).response() == null
                || ((HttpException) throwable).response().errorBody() == null) {
            return null;
        }
        try {
            // string() reads and closes the body, so an error body can be decoded only once per
            // throwable; call and login each invoke this once per error.
            AbstractResponse response = gson.fromJson(((HttpException) throwable).response().errorBody().string(), AbstractResponse.class);
            return response == null ? null : response.getCode();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs a request off the main thread; token_expired goes to checkExpiredToken, other errors
     * to failure.
     */
    public <T> Disposable call(Single<T> request, String tag, AbstractInterface listener, Consumer<T> success, Consumer<Throwable> failure) {
        // Subscribing starts the request at once. The io scheduler runs it, and both handlers run
        // on the main thread so they can update views.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success, throwable -> {
            String code = codeOf(throwable);
            // The constant comes first, so a null code simply compares false.
            if (Constants.LoginErrorCodes.TOKEN_EXPIRED.equals(code)) {
                // The tag is the calling method's name, which lets the listener tell which request
                // hit the expired token; failure is not called in this case.
                listener.checkExpiredToken(tag, code);
            } else {
                failure.accept(throwable);
            }
        });
    }

    public Disposable login(String login, String password, String clientId, String deviceInfo, String deviceName, String producerName, OnLoginRequest listener) {
        // Body keys come from Constants.Owner; the app's version name is sent along with the
        // device details.
        Map<String, String> body = new HashMap<>();
        body.put(Constants.Owner.EMAIL, login);
        body.put(Constants.Owner.PASSWORD, password);
        body.put(Constants.Owner.CLIENT_ID, clientId);
        body.put(Constants.Owner.DEVICE_INFO, deviceInfo);
        body.put(Constants.Owner.DEVICE_NAME, deviceName);
        body.put(Constants.Owner.PRODUCER_NAME, producerName);
        body.put(Constants.Owner.VERSION, BuildConfig.VERSION_NAME);
        // Uses getBaseUrl because no owner exists yet, and so no owner server URL.
        return api(getBaseUrl()).login(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only the in-memory owner is set here; ownerApi and token work from this
                    // point on.
                    owner = response.getOwner();
                    listener.success(owner);
                }, throwable -> {
                    String code = codeOf(throwable);
                    // Unlike call, any server code, token_expired included, goes to errorWithCode;
                    // only errors without a code reach failure.
                    if (code != null) {
                        listener.errorWithCode(code);
                    } else {
                        listener.failure(throwable);
                    }
                });
    }

    public Disposable fetchLocations(OnLocationsPulled listener) {
        return call(ownerApi().businesses(token()), "fetchLocations", listener, response -> {
            businessResponse = response;
            // Flattens every business's locations in business order. For example, businesses with
            // two and one locations give a list of three; no businesses give an empty list.
            List<Location> locations = new ArrayList<>();
            for (Business business : response.getBusinesses()) {
                locations.addAll(business.getLocations());
            }
            listener.success(locations);
        }, listener::failure);
    }

    public Disposable getLocationStatistics(Location location, Date date, OnLocationStatisticsPulled listener) {
        // A new SimpleDateFormat per call because the class is not thread-safe; Locale.US keeps
        // ASCII digits whatever the device language.
        String day = new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date);
        return call(ownerApi().statistics(token(), location.getId(), day), "getLocationStatistics", listener, response -> {
            // The cache is updated before the listener runs, so the listener already sees the new
            // statistics in the container.
            dataContainer.addLocationStatistics(response.getStatistics());
            listener.success(response.getStatistics());
        }, listener::failure);
    }

    public Disposable getOrdersForLocations(Location location, int page, OnOrderListPulled listener) {
        return call(ownerApi().orders(token(), location.getId(), page), "getOrdersForLocations", listener,
                response -> listener.success(response.getOrders()), listener::failure);
    }

    public Disposable getOrderDetails(Order order, Location location, OnOrderDetailsPulled listener) {
        return call(ownerApi().order(token(), location.getId(), order.getId()), "getOrderDetails", listener,
                response -> listener.success(response.getOrder()), listener::failure);
    }

    public Disposable getUsers(Location location, OnUsersPulled listener) {
        return call(ownerApi().users(token(), location.getId()), "getUsers", listener, response -> {
            // Replaces the cached user list before notifying the listener.
            dataContainer.setUserList(response.getUsers());
            listener.success(response.getUsers());
        }, listener::failure);
    }

    public Disposable getWorkTimesForUser(Location location, User user, int page, OnWorkTimesPulled listener) {
        return call(ownerApi().workTimes(token(), location.getId(), user.getId(), page), "getWorkTimesForUser", listener,
                response -> listener.success(response.getWorkTimes()), listener::failure);
    }

    public Disposable getUsersAndUserRoles(Location location, OnUsersAndUserRolesPulled listener) {
        return call(ownerApi().usersAndRoles(token(), location.getId()), "getUsersAndUserRoles", listener, response -> {
            dataContainer.setUsersAndUserRolesContainer(response.getUserAndUserRolesContainer());
            listener.success(response.getUserAndUserRolesContainer());
        }, listener::failure);
    }

    public Disposable getNotifications(Location location, String channel, int page, OnUsersNotificationsPulled listener) {
        return call(ownerApi().notifications(token(), location.getId(), channel, page), "getNotifications", listener,
                response -> listener.success(response.getUserNotificationsContainer().getUserNotifications(),
                        response.getUserNotificationsContainer().getUserNotificationTimestamp()), listener::failure);
    }

    public Disposable getAuthorizationNotifications(Location location, String action, String subject, Date startAt, Date endAt, UUID senderUserId, UUID cashierId, int limit, int offset, OnUsersNotificationsPulled listener) {
        // Uses DATE_FORMAT, not DAY_FORMAT, so the from and to filters carry a time and an offset.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Map<String, String> filters = new HashMap<>();
        putFilter(filters, Constants.Notifications.ACTION, action);
        putFilter(filters, Constants.Notifications.SUBJECT, subject);
        putFilter(filters, Constants.Notifications.FROM, startAt == null ? null : format.format(startAt));
        putFilter(filters, Constants.Notifications.TO, endAt == null ? null : format.format(endAt));
        putFilter(filters, Constants.Responses.SENDER_USER_ID, senderUserId);
        putFilter(filters, Constants.Notifications.CASHIER_ID, cashierId);
        // Limit and offset are always sent, even when zero; for example, limit 20 and offset 40
        // are sent as the strings 20 and 40.
        filters.put(Constants.Notifications.LIMIT, String.valueOf(limit));
        filters.put(Constants.Notifications.OFFSET, String.valueOf(offset));
        return call(ownerApi().authorizations(token(), location.getId(), filters), "getAuthorizationNotifications", listener,
                response -> listener.success(response.getUserNotifications(), null), listener::failure);
    }

    public static void putFilter(Map<String, String> filters, String key, Object value) {
        if (value != null) {
            // toString gives the text form, for example a UUID's hyphenated string; a null value,
            // and so an unset filter, is left out.
            filters.put(key, value.toString());
        }
    }

    public Disposable sendNotifications(Location location, String channel, String message, OnUsersNotificationCreated listener) {
        Map<String, String> body = new HashMap<>();
        body.put(Constants.UserNotification.CHANNEL, channel);
        body.put(Constants.UserNotification.MESSAGE, message);
        return call(ownerApi().send(token(), location.getId(), body), "sendNotifications", listener,
                response -> listener.successNotificationCreated(response.getUserNotification()), listener::failure);
    }

    public Disposable removeNotifications(Location location, UserNotification notification, OnUsersNotificationRemoved listener) {
        return call(ownerApi().remove(token(), location.getId(), notification.getId()), "removeNotifications", listener,
                response -> listener.successNotificationRemoved(notification), listener::failureNotificationRemoved);
    }

    public Disposable createNotificationTimestamp(Location location, String channel, Date readAt, AbstractInterface listener) {
        Map<String, String> body = new HashMap<>();
        body.put(Constants.UserNotificationTimestamp.CHANNEL, channel);
        body.put(Constants.UserNotificationTimestamp.READ_AT, new SimpleDateFormat(DATE_FORMAT, Locale.US).format(readAt));
        return call(ownerApi().createTimestamp(token(), location.getId(), body), "createNotificationTimestamp", listener,
                response -> { }, throwable -> { });
    }

    public Disposable updateNotificationTimestamp(Location location, UUID timestampId, Date readAt, AbstractInterface listener) {
        Map<String, String> body = new HashMap<>();
        // Unlike the create call, only read_at is sent, with no channel.
        body.put(Constants.UserNotificationTimestamp.READ_AT, new SimpleDateFormat(DATE_FORMAT, Locale.US).format(readAt));
        return call(ownerApi().updateTimestamp(token(), location.getId(), timestampId, body), "updateNotificationTimestamp", listener,
                response -> { }, throwable -> { });
    }

    public Disposable getDailyStatistics(List<Location> locations, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, OnDailyStatisticsPulled listener) {
        StringBuilder ids = new StringBuilder();
        for (Location location : locations) {
            // Joins ids with commas and no leading comma, so three locations give a,b,c; an empty
            // list sends an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(location.getId());
        }
        return call(ownerApi().dailyStatistics(token(), ids.toString()), "getDailyStatistics", listener, response -> {
            for (DailyStatistics statistics : response.getDailyStatistics()) {
                for (Location location : locations) {
                    // Matches each statistic to its location by id to fill in name and currency; a
                    // statistic that matches no location keeps them unset.
                    if (location.getId().equals(statistics.getLocationId())) {
                        statistics.setLocationName(location.getName());
                        statistics.setCurrency(location.getCurrency());
                    }
                }
            }
            // The widget context, manager and ids are passed through unchanged so the listener
            // receives them with the results.
            listener.success(response.getDailyStatistics(), context, appWidgetManager, appWidgetIds, locations);
        }, listener::failure);
    }

    public Gson getGson() {
        return gson;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getAssetsUrl() {
        // Returns null when no owner is set instead of throwing.
        return owner == null ? null : owner.getAssetsUrl();
    }

    public BusinessResponse getBusinessResponse() {
        return businessResponse;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public DataContainer getDataContainer() {
        return dataContainer;
    }

    public void setDataContainer(DataContainer dataContainer) {
        this.dataContainer = dataContainer;
    }
}

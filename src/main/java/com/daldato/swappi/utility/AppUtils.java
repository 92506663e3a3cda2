/*
 * Static helpers shared by the app's screens. They build and show modal dialogs whose buttons
 * dismiss the dialog and then run optional callbacks, clip bitmaps to rounded corners, read the
 * device location, format prices in the signed-in user's country currency, and build the fixed
 * list of swap categories. The category list is rebuilt on every call, and categories whose names
 * appear in the user's "swapCategories" app setting are marked enabled; findCategory and
 * getDefaultSettings both draw on that list. The only shared state is the cached currency
 * formatter, set by the first formatPrice call that finds a country code and reused after that.
 */
package com.daldato.swappi.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daldato.swappi.R;
import com.daldato.swappi.model.FilterState;
import com.daldato.swappi.model.User;
import com.parse.ParseGeoPoint;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Created lazily by formatPrice from the signed-in user's country code and never reset here,
     * so every later call formats with the locale it was first built with.
     */
    private static NumberFormat currencyFormat;

    /**
     * The returned dialog ignores the back key and outside taps, so the caller must show it and
     * also dismiss it itself.
     */
    public static ProgressDialog createProgressDialog(String title, Context context) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(title);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Returns a same-sized ARGB copy of the source whose corners are rounded by a fixed 12-pixel
     * radius, whatever the bitmap's size.
     */
    public static Bitmap toRoundedBitmap(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        final RectF r = new RectF(rect);
        float radius = 12f;

        final int color = 0xff424242;

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent so the clipped-away corners stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rectangle acts as a mask; only its opaque alpha matters, not its gray color.
        canvas.drawRoundRect(r, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask was drawn, so pixels outside the rounded
        // rectangle stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return output;
    }

    /**
     * Matches names case-insensitively against a freshly built list, so "Music" finds "music" and
     * the returned object is a new instance each time; a null or unknown name gives null.
     */
    public static FilterState findCategory(String name) {
        if (name != null) {
            List<FilterState> cats = getSwapCategories();
            for (FilterState cat : cats) {
                if (name.equalsIgnoreCase(cat.getName())) {
                    return cat;
                }
            }
        }

        return null;
    }

    /**
     * The point is returned at once, before any location arrives. The GPS callback, or the network
     * callback after a GPS timeout, later writes latitude and longitude into that same object, so
     * a caller reading it straight away sees an unset point.
     */
    public static ParseGeoPoint requestLocation(Context context) {
        LocationProvider locationUpdater = new LocationProvider(context);

        // Request a GPS location; the callback fills in the returned point
        // and falls back to the network provider if GPS gives no result.
        ParseGeoPoint promise = new ParseGeoPoint();

        // The callback holds both the provider and the point so that it can start the network
        // fallback itself.
        LocationCallback gpsCallback =
                new GpsLocationCallback(locationUpdater, promise);
        locationUpdater.requestLocation(LocationMode.GPS, gpsCallback);

        return promise;
    }

    /**
     * The device's last known location from any enabled provider, newest first; a point at 0,0
     * when the device knows none.
     */
    public static ParseGeoPoint getCurrentLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers; if none is enabled the loop does
        // nothing and the result is the 0,0 point.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp, e.g. a GPS fix at time 1000 beats a
            // network fix at time 900; on equal times the provider seen first wins.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        ParseGeoPoint point = new ParseGeoPoint();
        if (best != null) {
            point.setLatitude(best.getLatitude());
            point.setLongitude(best.getLongitude());
        }
        return point;
    }

    /**
     * Once the formatter exists, every call reuses it. Before that, a null country code gives the
     * plain form, e.g. 25 becomes "25$", without caching anything, so a later call that finds a
     * country code can still build the formatter.
     */
    public static String formatPrice(int price) {
        if (currencyFormat != null) {
            return formatWithCurrency(price);
        } else {
            // Requires a signed-in user, since the returned user is dereferenced directly.
            String countryCode = User.getSignedInUser().getCurrentCountryCode();

            if (countryCode != null) {
                // Combines the device language with the user's country, e.g. "en" and "US" give a
                // dollar format. Currency.getInstance throws IllegalArgumentException for a
                // country it does not support.
                Locale locale = new Locale(Locale.getDefault().getLanguage(), countryCode);
                Currency currency = Currency.getInstance(locale);
                currencyFormat = NumberFormat.getCurrencyInstance(locale);
                // Prices are whole numbers, so fraction digits are dropped: 25 shows as "$25"
                // rather than "$25.00" in an en-US locale.
                currencyFormat.setMaximumFractionDigits(0);
                return formatWithCurrency(price);
            } else {
                return price + "$";
            }
        }
    }

    /**
     * Requires currencyFormat to be set already; formatPrice calls it only after checking or
     * creating it.
     */
    private static String formatWithCurrency(int price) {
        return currencyFormat.format(price);
    }

    /**
     * Builds a fresh raw map of defaults on each call. The "swapCategories" entry holds the key
     * that getSwapCategories later reads back from the user's app settings.
     */
    public static HashMap getDefaultSettings() {
        HashMap ret = new HashMap();
        ret.put("searchDistance", 200);
        ret.put("autoSwapValue", 1);
        ret.put("minSwapValue", 10);
        ret.put("maxSwapValue", 5000);
        ret.put("messagesPush", 1);
        ret.put("offersPush", 1);
        ret.put("matchesPush", 1);
        ret.put("likesPush", 1);
        ret.put("distanceKM", 0);
        ret.put("appVibration", 0);

        // Only names are stored, so all 13 categories are included whatever their enabled flags.
        List<FilterState> cats = getSwapCategories();

        ArrayList<String> names = new ArrayList<>();

        for (FilterState cat : cats) {
            names.add(cat.getName());
        }

        ret.put("swapCategories", names);

        return ret;
    }

    /**
     * Gives a single "OK" button with no callback.
     */
    public static void showAlert(String title, String message, Context context) {
        showAlertWithAction(title, message, null, context, null);
    }

    /**
     * The dialog cannot be cancelled, so the single neutral button is the only way to close it;
     * the button dismisses the dialog and then runs the runnable if it is non-null.
     */
    public static void showAlertWithAction(String title, String message,
                                           String buttonText, Context context, Runnable runnable) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        AlertDialog dialog = alertDialog.create();
        dialog.setTitle(title);

        dialog.setCancelable(false);

        if (message != null) {
            dialog.setMessage(message);
        }

        String btnText = "OK";

        if (buttonText != null) {
            btnText = buttonText;
        }

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, btnText, new RunnableClickListener(runnable));


        dialog.show();
    }

    /**
     * The positive action sits in the neutral button slot and is labelled "OK" when positiveText
     * is null. The negative button appears only when negativeText is given, so a null negativeText
     * leaves one button. Each listener dismisses the dialog before running its runnable, and a
     * null runnable only dismisses.
     */
    public static void showConfirmDialog(String title, String message,
                                           String positiveText, String negativeText,
                                           Context context,
                                           final Runnable positiveRunnable,
                                           final Runnable negativeRunnable){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        AlertDialog dialog = alertDialog.create();
        dialog.setTitle(title);

        dialog.setCancelable(false);

        if (message != null) {
            dialog.setMessage(message);
        }

        String posButtonText = "OK";

        if (positiveText != null) {
            posButtonText = positiveText;
        }

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, posButtonText, new PositiveClickListener(positiveRunnable));

        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new NegativeClickListener(negativeRunnable));
        }

        dialog.show();
    }

    /**
     * Shows a custom-layout dialog with no title and a transparent window background. It returns
     * false every time, without waiting for the user's tap.
     */
    public static boolean showOkDialog(Context context, String text){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog_layout);
        // Sizes the window to wrap the layout's content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(text);

        // The ok button only dismisses the dialog; nothing else runs.
        ok.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
        return false;
    }


    /**
     * Null gives false; otherwise matches() requires the whole sequence to fit the platform email
     * pattern, not just a part of it.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target != null) {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
        return false;
    }

    /**
     * Builds 13 categories in a fixed order on every call; name is the key compared with the
     * user's settings and with findCategory.
     */
    public static List getSwapCategories() {
        List categories = new ArrayList();

        FilterState category = new FilterState();
        category.setName("gadgets");
        category.setCategory("Electronics & Gadgets");
        category.setKeyword("SmartPhones, Tablets, Cameras, Computers...");
        categories.add(category);

        category = new FilterState();
        category.setName("music");
        category.setCategory("Music");
        category.setKeyword("Guitars, Amplifiers, CD's, collections...");
        categories.add(category);

        category = new FilterState();
        category.setName("eGames");
        category.setCategory("E-Games");
        category.setKeyword("PC, XBOX, PlayStation, Wii Games");
        categories.add(category);


        category = new FilterState();
        category.setName("clothing");
        category.setCategory("Clothing and Accessories");
        category.setKeyword("Dresses, Shoes, HandBags, Jewelry...");
        categories.add(category);

        category = new FilterState();
        category.setName("sports");
        category.setCategory("Sports");
        category.setKeyword("Sport Equipment, Football, Tennis, Golf...");
        categories.add(category);

        category = new FilterState();
        category.setName("babys");
        category.setCategory("Babies");
        category.setKeyword("Games, Clothing,  Baskets...");
        categories.add(category);

        category = new FilterState();
        category.setName("kids");
        category.setCategory("Kids");
        category.setKeyword("Games, Clothing, Equipment...");
        categories.add(category);

        category = new FilterState();
        category.setName("books");
        category.setCategory("Books");
        category.setKeyword("All kind of books!");
        categories.add(category);

        category = new FilterState();
        category.setName("hobby");
        category.setCategory("Hobby");
        category.setKeyword("RC Models, Fishing Equipment, Board Games...");
        categories.add(category);


        category = new FilterState();
        category.setName("motor");
        category.setCategory("Vehicle");
        category.setKeyword("Cars, Motorcycles, Boats, Parts...");
        categories.add(category);

        category = new FilterState();
        category.setName("forniture");
        category.setCategory("Furniture");
        category.setKeyword("Sofas, Tables, Carpets, Lamps...");
        categories.add(category);

        category = new FilterState();
        category.setName("services");
        category.setCategory("Services");
        category.setKeyword("Private lessons, Personal trainers...");
        categories.add(category);



        category = new FilterState();
        category.setName("general");
        category.setCategory("General");
        category.setKeyword("All others...");
        categories.add(category);

        // update according to userSettings:

        if((User.getSignedInUser() == null) || User.getSignedInUser().getAppSettings() == null) return categories;

        if(User.getSignedInUser().getAppSettings().get("swapCategories") == null) return categories;

        // The stored value must be an ArrayList whose elements are Strings, or the casts here and
        // below throw ClassCastException.
        ArrayList list = (ArrayList) User.getSignedInUser().getAppSettings().get("swapCategories");

        // A category is enabled if any listed name matches it case-insensitively, e.g.
        // ["Music","books"] enables music and books. Unlisted categories are never set to false
        // here, and listed names with no matching category are ignored.
        for(int i=0; i<categories.size(); i++){
            FilterState c = (FilterState) categories.get(i);

            for(Object name : list){
                String ts = (String) name;

                if(c.getName().equalsIgnoreCase(ts)){
                    c.setEnabled(true);
                    break;
                }
            }

        }

        return categories;
    }


    /**
     * Loads the font from assets again on each call, so each call creates a new Typeface object.
     */
    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/SNELLROUNDHAND-BOLDSCRIPT.OTF");
    }

}
